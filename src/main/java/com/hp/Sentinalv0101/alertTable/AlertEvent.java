package com.hp.Sentinalv0101.alertTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsEntry;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.communications.IdsCommunicationEvent;
import com.hp.Sentinalv0101.util.Trace;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Represents an alert event.
 * it also implements the methods to parse a IdsCommunicationEvent or to parse
 * the string representaion of an alert event.
 * 
 *@see IdsCommunicationEvent
 */
public class AlertEvent extends AbsEntry implements TableEntryObject {
    /**
     * Table column indices in display order. They differ from the *_FIELD positions used in the
     * '%'-separated text, and getColumnData maps one onto the other.
     */
    public static final int ACKNOWLEDGED_COLUMN = 0;
    public static final int SEVERITY_COLUMN = 1;
    public static final int ATTACKER_COLUMN = 2;
    public static final int TYPE_COLUMN = 3;
    public static final int LOCAL_DATE_COLUMN = 4;
    public static final int TARGET_HOST_COLUMN = 5;
    public static final int TARGET_IP_COLUMN = 6;
    public static final int TARGET_ID_COLUMN = 7;
    public static final int CODE_COLUMN = 8;
    public static final int VERSION_COLUMN = 9;
    public static final int UTC_COLUMN = 10;
    public static final int DETAIL_COLUMN = 11;
    // Note: this is a hidden column used for sort purposes
    public static final int DATE_SORT_COLUMN = 13;
    
    /**
     * Visible columns are 0 to 11. DATE_SORT_COLUMN (13) lies outside this range.
     */
    private static final int MAX_COLUMNS = 12;

    /**
     * Positions of fields in a stored text line. Position 0 is the seen flag ("1" or "0"), which
     * only file lines carry; strings from an IDS start at TARGET_HOST_FIELD.
     */
    private static final int OLD_ALERT_FIELD = 0;
    private static final int TARGET_HOST_FIELD = 1;
    private static final int TARGET_IP_FIELD = 2;
    private static final int LOCAL_TIME_FIELD = 3;
    private static final int CODE_FIELD = 4;
    private static final int VERSION_FIELD = 5;
    private static final int SEVERITY_FIELD = 6;
    private static final int TIME_FIELD = 7;
    private static final int SOURCE_FIELD = 8;
    private static final int TARGET_ID_FIELD = 9;
    private static final int ATTACK_TYPE_FIELD = 10;
    private static final int DETAILS_FIELD = 11;
    private static final int MAX_FIELDS = 12;

    private boolean alertSeen;
    private String targetHost;
    private String targetIP;
    private String localTime;
    private String code;
    private String version;
    private String severity;
    private String utcTime;
    private String attackSource;
    private String targetID;
    private String attackType;
    private String details;
    private String dateSortString;
    private boolean newAlert;               // Obtained straight from an IDS
    private boolean isSelected;
    private boolean isResyncedAlert;        // during a resync: obtained from an IDS

    /**
     * Turns the local time text into a 14-digit, year-first string (yyyyMMddHHmmss), so plain
     * string order equals time order. Day and month names are read in the default locale.
     */
    private static final SimpleDateFormat simpleDateFormatFrom = new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy");
    private static final SimpleDateFormat simpleDateFormatTo = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Base constructor: creates an AlertEvent object from a corresponding string.
     * This string must represent a valid alert event.
     * 
     * @param eventString String representation of the alert event.
     */
    public AlertEvent(String eventString) {
        // Must be set before parsing, because parseEvent reads newAlert to decide whether the
        // first token is the seen flag.
        newAlert = false;
        parseEvent(eventString);
    }

    /**
     * Creates an AlertEvent object from an IdsCommunicationEvent.
     * 
     * @see IdsCommunicationEvent
     * @param event IdsCommunicationEvent with the alert information.
     */
    public AlertEvent(IdsCommunicationEvent event) {
        // NOTE: the order of these statements depends on newAlert
        newAlert = true;
        // This replaces any IP parsed from the string with the event's address, so it has to
        // follow parseEvent.
        parseEvent(event.getOtherString());
        targetIP = event.getIPAddress();
    }

    /**
     * Sets the corresponding column information (which in the case of AlertEvent
     * only pertains to the alertSeen status).
     * 
     * @param column Index of the column modified.
     * @param value Value of the column modified.
     */
    public void setColumnData(int column, Object value) {        
        // --** NOTE: only the alertSeen status is kept track of in the table **--
            switch(column) {
                case ACKNOWLEDGED_COLUMN:
                    // A non-Boolean value leaves alertSeen unchanged.
                    if(value instanceof Boolean)
                        alertSeen = ((Boolean)value).booleanValue();
                    break;
                default:
                // do nothing
            }
    }

    /**
     * Returns an object with the corresponding column information at
     * the specified column index.
     * 
     * @param column Column index of the object requested.
     * @returns Object at the specified colum index.
     */
    public Object getColumnData(int column) {
        // Unknown column indices return null. The acknowledged column yields a Boolean and all
        // others yield a String.
        Object returnValue = null;

        switch(column) {
            case ACKNOWLEDGED_COLUMN: returnValue = new Boolean(alertSeen);
                break;
            case SEVERITY_COLUMN: returnValue = severity;
                break;
            case ATTACKER_COLUMN: returnValue = attackSource;
                break;
            case TYPE_COLUMN: returnValue = attackType;
                break;
            case LOCAL_DATE_COLUMN: returnValue = localTime;
                break;
            case TARGET_HOST_COLUMN: returnValue = targetHost;
                break;
            case TARGET_IP_COLUMN: returnValue = targetIP;
                break;
            case TARGET_ID_COLUMN: returnValue = targetID;
                break;
            case CODE_COLUMN: returnValue = code;
                break;
            case VERSION_COLUMN: returnValue = version;
                break;
            case UTC_COLUMN: returnValue = utcTime;
                break;
            case DETAIL_COLUMN: returnValue = details;
                break;
            // Hidden sort key built by setDateSortField. It stays null if no local time field was
            // parsed.
            case DATE_SORT_COLUMN: returnValue = dateSortString;
            default: break;
        }
        return returnValue;
     }

    /**
     * Method to retrieve the newAlert status of this AlertAvebt (true if the
     * corresponding alert was received directly from an IDS).
     * 
     * @return newAlert status of this AlertEvent.
     */
    public boolean isNewAlert() {
        return newAlert;
    }

    /**
     * Sets the alertSeen status of this AlertEvent (true if this alert was
     * marked as seen).
     * 
     * @param alertSeen AlertSeen status of this AlertEvent.
     */
    public void setAlertSeen(boolean alertSeen) {
        this.alertSeen = alertSeen;
    }

    /**
     * Gets the alertSeen status of this AlertEvent.
     * 
     * @return AlertSeen status of this AlertEvent.
     */
    public boolean getEntrySeen() {
        return alertSeen;
    }
    
    /**
     * Sets the isSelected status of this AlertEvent (true if this alert is
     * selected).
     * 
     * @param isSelected IsSelected status of this AlertEvent.
     */    
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
    
    /**
     * Gets the isSelected status of this AlertEvent.
     * 
     * @return IsSelected status of this AlertEvent.
     */
    public boolean getSelected() {
        return isSelected;
    }

    /**
     * Sets the isResyncedAlert status of this AlertEvent (true if this alert 
     * was received from an IDS during a resync).
     * 
     * @param isResyncedAlert IsResyncedAlert status of this AlertEvent.
     */
    public void setIsResyncedAlert(boolean isResyncedAlert) {
        this.isResyncedAlert = isResyncedAlert;
    }

    /**
     * Gets the isResyncedAlert status of this AlertEvent.
     * 
     * @return IsResyncedAlert status of this AlertEvent.
     */
    public boolean getIsResyncedAlert() {
        return isResyncedAlert;
    }

    /**
     * Parses a string representation of a an alert event.
     * 
     * @param event String representing the alert event.
     */
    public void parseEvent(String event) {
        // File lines begin with the seen flag and IDS strings do not, so parsing skips
        // OLD_ALERT_FIELD for the latter.
        int field = (newAlert) ? TARGET_HOST_FIELD : OLD_ALERT_FIELD;
        // The '%' delimiters are returned as tokens, so two adjacent '%' produce an empty field and
        // every later value keeps its position.
        StringTokenizer strTkn = new StringTokenizer(event, "%", true);

        // Reset here. A file line then restores it from its first field, while an IDS alert stays
        // unseen.
        alertSeen = false;

        // The loop stops before DETAILS_FIELD. Details are read after the loop so that everything
        // left, including any '%' inside the text, goes into them.
        while(field < DETAILS_FIELD  && strTkn.hasMoreTokens()) {           
            switch(field) {
                case TARGET_HOST_FIELD: targetHost = nextField(strTkn);
                    break;
                case TARGET_IP_FIELD: targetIP = nextField(strTkn).trim();
                    if(targetIP == null)
                        targetIP = "";
                    break;
                case LOCAL_TIME_FIELD: localTime = nextField(strTkn).trim();
                    setDateSortField(localTime);
                    break;
                case CODE_FIELD: code = nextField(strTkn).trim();
                    break;
                case VERSION_FIELD: version = nextField(strTkn).trim();
                    break;
                case SEVERITY_FIELD: severity = nextField(strTkn).trim();
                    break;
                case TIME_FIELD: utcTime = nextField(strTkn).trim();
                    break;
                case SOURCE_FIELD: attackSource = nextField(strTkn).trim();
                    break;
                case TARGET_ID_FIELD: targetID = nextField(strTkn).trim();
                    break;
                case ATTACK_TYPE_FIELD: attackType = nextField(strTkn).trim();
                    break;
                case DETAILS_FIELD: details = strTkn.nextToken();
                    break;
                // Only the exact value 1 means seen. A non-numeric flag throws
                // NumberFormatException out of the constructor.
                case OLD_ALERT_FIELD: setAlertSeen(Integer.parseInt(nextField(strTkn)) == 1);
                    break;
                default:
                    Trace.getInstance().println(this, Trace.MAJOR, "AlertEvent::parseEvent: event format error: " + event);
                    strTkn.nextToken();
                    break;
            }

            field++;
        }

        // With fewer tokens than fields the remaining members stay null. The event is still kept
        // and the mismatch is only traced.
        if (field != DETAILS_FIELD)
            Trace.getInstance().println(this, Trace.MAJOR, "AlertEvent::parseEvent: invalid number of alert event fields: " + field);

        // this is needed because the alert details field may contain a '%' character
        if(strTkn.hasMoreTokens()) {
            details = strTkn.nextToken();
            while(strTkn.hasMoreTokens())
                details += strTkn.nextToken();
        }
    }

    private static String nextField(StringTokenizer strTkn) {
        String token = strTkn.nextToken();
        if(token.equals("%"))
            return "";
        if(strTkn.hasMoreTokens())
            strTkn.nextToken();
        return token;
    }

    /**
     * This will set the date field used for sorting the alerts. An invalid
     * date is sorted as the minimum date.
     * 
     * @param dateText Date of the alert event.
     */ 
    private void setDateSortField(String dateText) {
        // Text that does not match the pattern falls back to an all-zero key, which sorts before
        // every parsed date.
        try{
            Date date = simpleDateFormatFrom.parse(dateText);
            dateSortString = simpleDateFormatTo.format(date);
        }
        catch(ParseException e) {
            // set the date to the minimum date
            dateSortString = "00000000000000";
            Trace.getInstance().println(this, Trace.MAJOR, "AlertEvent::setDateSortField: invalid date: " + dateText);
        }
    }

    /**
     * String representaion of this AlertEvent, consisting of:
     *      Acknowledged Status
     *      Remote Host Name
     *      Remote Host IP address
     *      Local time
     *      IDS Alert Code
     *      IDS Alert Version
     *      Alert Severity
     *      Alert UTC
     *      Attack Source
     *      Target Subsystem ID.
     *      Attack Type
     *      Details
     * 
     * @return String representation of this AlertEvent.
     */
    public String toString() {
        // Writes the fields in the order parseEvent reads them with OLD_ALERT_FIELD first, so
        // AlertEvent(String) can read the line back. The flag is written as "1" or "0" to match
        // the == 1 test, and a null member becomes the text "null".
        return ((alertSeen) ? "1" : "0") + "%" + targetHost + "%" + targetIP + "%" + localTime + "%" + code + "%" + version
               + "%" + severity + "%" + utcTime + "%" + attackSource + "%" + targetID + "%" + attackType + "%" + details ;
    }

    /**
     * Returns a String containing detailed information about this AlertEvent.
     * 
     * @returns String detailed information about this AlertEvent.
     */
    public String getDetailString() {
        return "Type: " + attackType + "  "
             + "Date: " + localTime + "  "
             + "Severity: " + severity + "\n"
             + "Code: " + code + "  "
             + "Version: " + version + "  "
             + "Target Subsystem: " + targetID + "\n"
             + "Attacker: " + attackSource + "  "
             + "Attacked: " + targetHost + " (" + targetIP + ")" + "\n"
             + "Details: " + details + "\n";
    }
}
