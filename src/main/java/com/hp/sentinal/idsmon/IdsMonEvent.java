/*
 * Holds one response or alert from idsmon: its command code, error code, address and raw payload
 * string. The four-argument constructor stores these, then reads the payload by command code.
 * Program-status responses keep it as the program name. Known replies and alerts leave it
 * untouched. Any other code, NOTICE among them, is split into error fields by parseError.
 * parseProgramStatus is a separate static helper that pulls a program name from a status string.
 */
package com.hp.sentinal.idsmon;

import com.hp.sentinal.util.Trace;

import java.util.StringTokenizer;

public final class IdsMonEvent {

  public int resp_cmd;
  public int err_code;
  public String ip_addr_str;
  public String other_str;
  public String program;
  public String sig_group;
  public String sig;

  /**
   * Set only by parseError, from the payload fields in host, IP, date, message order; left null
   * for recognised command codes.
   */
  public String ip_err;
  public String host_err;
  public String date_err;
  public String msg_err;

  /* constructor */
  public IdsMonEvent() {
  }

  /* constructors */
  public IdsMonEvent(int cmd, String ip_addr_str, int err, String o_str) {

    this.ip_addr_str = ip_addr_str;
    this.resp_cmd = cmd;
    this.err_code = err;
    this.other_str = o_str;
    Trace.println("IdsMonEvent", Trace.MAJOR, "Entering IdsMonEvent constructor: " +
    		"resp_cmd = " + cmd + " err_code = " + err + " other_str = " + o_str);

    switch (cmd) {
      case IdsMonComm.PROGLOADED_RESP:
      case IdsMonComm.PROGSCHED_RESP:			
      case IdsMonComm.PROGRUNNING_RESP:
        program = other_str;
        break;
      // No program is loaded, so program stays null even if a payload came with the response.
      case IdsMonComm.NOPROGRAM_RESP:			
        program = null;
        break;
      case IdsMonComm.DOWNLOAD_RESP:
      case IdsMonComm.REMOVE_RESP:
      case IdsMonComm.START_RESP:
      case IdsMonComm.STOP_RESP:
      case IdsMonComm.RUNNING_RESP:
      case IdsMonComm.STOPPING_RESP:
      case IdsMonComm.RESYNC_RESP:
	  case IdsMonComm.RESYNC_DONE_RESP:
      case IdsMonComm.ALERT: 
      case IdsMonComm.IDSMON_OK:
        // null op
        break;
      default:
        parseError(other_str);
        break;
    }

    return;
  }

  /**
   * Returns the text before the first ':' or '%' once a '%' is reached, e.g. "prog:3%x" gives
   * "prog". With no '%' it returns "", and a leading '%' returns null.
   */
  static public String parseProgramStatus(String s) {
    String prog = null;
    int curr_tok = 0;
    int token_id = 0;
    StringTokenizer st = new StringTokenizer(s, "%:", true);
    while (st.hasMoreTokens() && curr_tok != 3) {
      String tok = st.nextToken();
      if (tok.equals("%")) {
        token_id++;
        curr_tok = 3;
        break;
      }
      if (tok.equals(":")) {
        continue;
      }
      switch (curr_tok) {
      case 0:
        prog = tok;
        curr_tok = 1;
        break;
      case 1:
        curr_tok = 2;
        break;
      case 2:
        curr_tok = 2;
        break;
      default:
        Trace.println ("IdsMonEvent", Trace.MAJOR, "IdsMonEvent::parseStatus: event format error: " + s);
        curr_tok = 3;
      }
    }
    if (token_id == 0)
      prog = "";
    return prog;
  }

  public void parseError (String s) {

    // Delimiters are dropped here, so empty fields collapse: "h%%d" yields two tokens and "d"
    // lands in ip_err.
    StringTokenizer st = new StringTokenizer(s, "%");
    int token_id = 0;
    Trace.println("parseError", Trace.MAJOR, "Entering parseError: err_str=" + s);

    while(st.hasMoreTokens()) {
      switch(token_id) {
        case HOST_ERR_TOK:
          host_err = st.nextToken();
          break;

        case IP_ERR_TOK:
          ip_err = st.nextToken();
          break;

        case DATE_ERR_TOK:
          date_err = st.nextToken();
          break;

        case MSG_ERR_TOK:
          msg_err = st.nextToken();
          break;

        // Tokens beyond the fourth are logged and discarded.
        default:
          Trace.println(this, Trace.MAJOR, "IdsMonEvent::parseError: event format error: " + s);
          st.nextToken();
          break;
      }
      token_id++;
    }

    if(token_id != 4) {
      Trace.println(this, Trace.MAJOR, "IdsMonEvent::parseError: invalid number of error event fields");
    }

    return;
  }

  static final int PROGRAM_TOK      = 0;
  static final int STRATEGY_TOK     = 1;
  static final int PATTERN_TOK      = 2;
  static final int FINAL_TOK        = 3;

  static final int HOST_ERR_TOK     = 0;
  static final int IP_ERR_TOK       = 1;
  static final int DATE_ERR_TOK     = 2;
  static final int MSG_ERR_TOK      = 3;
}
