package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.util.Trace;

import java.util.StringTokenizer;

/**
  * Represents an IDSMon event as a single
  * programmatic object.
  */
public final class IdsCommunicationEvent
{

  ////////////////////////////////////////////////
  // PRIVATE MEMBERS
  // ////////////////////////////////////////////

  private int errorCode;
  private String ipAddress;
  private int responseCommand;
  private String surveillanceSchedule;
  private String otherString;
  private String hostError;
  private String ipAddressError;
  private String messageError;
  private String dateError;


    // PROGRAM STATUS TOKENS
    private static final int PROGRAM_TOKEN = 0;
    private static final int STRATEGY_TOKEN = 1;
    private static final int PATTERN_TOKEN = 2;
    private static final int FINAL_TOKEN = 3;

    // ERROR EVENT TOKENS
    private static final int HOST_ERROR_TOKEN = 0;
    private static final int IP_ERROR_TOKEN = 1;
    private static final int DATE_ERROR_TOKEN = 2;
    private static final int MSG_ERROR_TOKEN = 3;

    // Response commands
    public static final int ALERT = 102;
    public static final int ERROR = 103;
    public static final int RUNNING_RESPONSE = 104;
    public static final int STOPPING_RESPONSE = 105;
    public static final int START_RESPONSE = 121;
    public static final int STOP_RESPONSE = 122;
    public static final int DOWNLOAD_RESPONSE = 123;
    public static final int REMOVE_RESPONSE = 124;
    public static final int STATQUICK_RESPONSE = 125;
    public static final int NOPROGRAM_RESPONSE = 126;
    public static final int PROGLOADED_RESPONSE = 127;
    public static final int PROGSCHED_RESPONSE = 128;
    public static final int PROGRUNNING_RESPONSE = 129;
    public static final int IS_ALIVE_RESPONSE = 131;
    public static final int RESYNC_RESPONSE = 132;
    public static final int RESYNC_DONE_RESPONSE = 133;



    // IDS Monitor return values
  public static final int IDSMON_OK = 10001;
  public static final int IDSMON_ERR = 10002;


  /**
    * Constructor method for an IDS event. This packages a
    * response up for consumption within the application.
    * @param event The token that describes the event that has been initiated.
    * @param ipAddress The IP address is identified with the event.
    * @param errorCode Any errors that may result from requesting the event.
    * @param otherString An extra String that includes details about the event.
    */
  public IdsCommunicationEvent(final int event, final String ipAddress, final int errorCode,
    final String otherString)
  {

    this.ipAddress = ipAddress;
    this.responseCommand = event;
    this.errorCode = errorCode;
    this.otherString = otherString;
    this.initialize();
  }



  /**
    * Based on the event, initialize the other private members.
    */
  private void initialize()
  {
    switch (responseCommand)
    {
        case RUNNING_RESPONSE:
            break;
        case STOPPING_RESPONSE:
            break;
        case ALERT:
            break;
        case ERROR:
            parseError(otherString);
            break;
        case DOWNLOAD_RESPONSE:
            break;
        case REMOVE_RESPONSE:
            break;
        case START_RESPONSE:
            break;
        case STOP_RESPONSE:
            break;
        case STATQUICK_RESPONSE:
            break;
        case NOPROGRAM_RESPONSE:
            this.surveillanceSchedule = null;
            break;
        case PROGLOADED_RESPONSE:
            this.surveillanceSchedule = this.otherString;
            break;
        case PROGSCHED_RESPONSE:

            this.surveillanceSchedule = this.otherString;

            break;
        case PROGRUNNING_RESPONSE:
            this.surveillanceSchedule = this.otherString;
            break;
        case IS_ALIVE_RESPONSE:
            break;
        case RESYNC_RESPONSE:
            break;
        case RESYNC_DONE_RESPONSE:
            break;
        default:
          Trace.getInstance().println("IdsCommunicationEvent", Trace.INFO,
              "initialize(): " + "unknown response command found: " +
              responseCommand);
    }
  }

    /**
     * return the response received
     */
    public int getResponseCommand()
    {
        return this.responseCommand;
    }

  public String getHostError()
  {
    return this.hostError;
  }

    public String getIPAddress()
    {
        return this.ipAddress;
    }

  /**
    * Return the error detected during the operation of this request.
    * @return An integer representing an error.
    */
  public int getErrorCode()
  {
    return this.errorCode;
  }



    /**
     * get the error ip address
     */
    public String getErrorIP()
    {
        return this.ipAddressError;
    } // end getErrorIP



  public String getProgram()
  {
      return this.surveillanceSchedule;
  } // end getProgram

  public String getOtherString()
    {
  return this.otherString;
    } // end getOtherString


    /**
     * This method returns a programmatically formatted String containing an error message.
     * @return A programmatically formatted String containing an error message.
     */
  public String getErrorMessage()
  {
      return this.messageError;
  } // end getErrorMessage



  public String getErrorDate()
  {
      return this.dateError;
  } // end getErrorDate



  /**
    * Parse the status string.
    */
    private String parseProgramStatus(String stat_str)
    {
  final int START_TOKEN = 0;
  final int NAME_TOKEN = 1;
  final int VALUE_TOKEN = 2;
  final int END_TOKEN = 3;

  int token = START_TOKEN;
  int label_cnt = 0;
  String program_name = null;
  StringTokenizer st = new StringTokenizer(stat_str, "%:", true);

  while ( st.hasMoreTokens() && (token != END_TOKEN) )
  {
        String s = st.nextToken();

        if ( s.equals("%") )
        {
      if ( token == VALUE_TOKEN )
      {
    }

    label_cnt++;
    token = END_TOKEN;
    }
        else if ( s.equals(":") )
      continue;
        else
    {
      switch (token)
      {
          case START_TOKEN:
        program_name = s;
        token = NAME_TOKEN;
        break;
          case NAME_TOKEN:
        token = VALUE_TOKEN;
        break;
          case VALUE_TOKEN:
        token = VALUE_TOKEN;
        break;
          default:
        Trace.getInstance().println("IdsMonEvent", Trace.MAJOR, "IdsMonEvent::parseStatus: " +
      "event format error: " + stat_str);
        token = END_TOKEN;
        break;
      }
      }
      }

  if( label_cnt == 0 )
    program_name = "";
  return (program_name);


    } // end parseProgramStatus






    /**
      * Parse an IDS formatted error message into its
      * component parts.
      */
    private void parseError(String err_str)
    {

  int token = HOST_ERROR_TOKEN;
  StringTokenizer st = new StringTokenizer(err_str, "%");

  Trace.getInstance().println("parseError", Trace.MAJOR, "Entering parseError: " +
      "err_str=" + err_str);

  while ( (token < FINAL_TOKEN) && (st.hasMoreTokens()) )
  {
      switch (token)
      {
    case HOST_ERROR_TOKEN:
        hostError = st.nextToken();
        break;
    case IP_ERROR_TOKEN:
        // The IP field holds the address reported for the failing host.
        ipAddressError = st.nextToken();
        break;
    case DATE_ERROR_TOKEN:
        dateError = st.nextToken();
        break;
    default:
            Trace.getInstance().println(this, Trace.MAJOR, "IdsMonEvent::parseError: "
        + "event format error: "
              + err_str);
        st.nextToken();
        break;
    }
      token++;
  }


  if (token != FINAL_TOKEN)
  {
      // incorrect number of fields
      Trace.getInstance().println(this, Trace.MAJOR,"IdsMonEvent::parseError: invalid "
      + "number of error event fields");
  }


  // the remaining text is the error description
  if ( st.hasMoreTokens() )
  {
      messageError = st.nextToken();

      while ( st.hasMoreTokens() )
      messageError = messageError + "%" + st.nextToken();
  } // end if error string tokenizer has more tokens



    } // end parseError




} // end IdsCommunicationEvent
