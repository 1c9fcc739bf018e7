package com.hp.sentinal.idsmon;

import com.hp.sentinal.nodetable.NodeElement;
import com.hp.sentinal.util.Trace;

import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

/**
 * Descendant of NodeElement that contains the value for the column data in
 * the CheckBoxTable.
 * Contains the host and IP for an alert, which is parsed from the 
 * IdsMonEvent.other_str field.
 * The host and IP are NOT stored in the NodeElement object, therefore
 * updates must be made directly here.
 */
public class AlertEvent extends NodeElement implements Cloneable {
	// field positions when parsing an alert event line
	static public final int OLD_ALERT = -1; 
	static public final int TARGET_HOST = 0;
	static public final int TARGET_IP = 1;
	static public final int LOCAL_TIME = 2;
	static public final int CODE = 3;
	static public final int VERSION = 4;
	static public final int SEVERITY = 5;
	static public final int TIME = 6;
	static public final int SOURCE = 7;
	static public final int TARGET_ID = 8;
	static public final int ATTACK_TYPE = 9;
	static public final int DETAILS = 10;

	private String targetHost;
	private String targetIP;
	private String code;
	private String version;
	private String targetID;
	private String details;			// all remaining fields, joined by "%"

    private boolean newAlert;  	// true if this is a real-time alert, false if reading from file
    private boolean alertSeen;	// seen state
    private boolean isSelected;

    public static final SimpleDateFormat in_date_fmt = new SimpleDateFormat("yyyyMMddHHmmss");
    public static final SimpleDateFormat out_date_fmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	
	public AlertEvent() {
		super(6);  // num of cols to create
	}
	
	public AlertEvent(String data_line) {
		super(6);  // num of cols to create
		newAlert = false;  // alert is being instantiated by reading from file
		parseEvent(data_line);
	}
	
	public AlertEvent(IdsMonEvent ims_event) {
		super(6);
		newAlert = true;  // alert is being instantiated by real-time alert
		parseEvent(ims_event.other_str);
	}
	
	public String getHostName() { return targetHost; }
	public String getTargetIP() { return targetIP; }
	public boolean isNewAlert() { return newAlert; }
	public boolean getAlertSeen() { return alertSeen; }
	public void setAlertSeen(boolean alertSeen) { 
		this.alertSeen = alertSeen; 
		// Column 0 is kept in step with the flag.
		colv[0] = new Boolean(this.alertSeen);
	}
	public void setSelected(boolean selected) { this.isSelected = selected; }
	public boolean isSelected() { return this.isSelected; }
	public int getSeverity() {
		int severity;
		try {
			// A missing or non-numeric severity becomes Integer.MAX_VALUE, since parseInt throws
			// NumberFormatException on null too.
			severity = Integer.parseInt((String)colv[1]); 
		} catch (NumberFormatException nfe) {
			severity = Integer.MAX_VALUE;
		}
		return severity;
	}
	
	public String getColumnData(int col) {
		switch (col) {
			case 0:
				return colv[0].toString();
				
			case 1:
				return (String) colv[1];
				
			case 2:
				return (String) colv[2];
				
			case 3:	
				return (String) colv[3];
				
			// Columns 4 and 5 both return colv[5], the TIME field.
			case 4:
			case 5:
				return (String) colv[5];
							
			default:
				return null;
		}
	}

	public void parseEvent(String line) {
		// Lines read from file start with a seen flag, so parsing begins one slot earlier at
		// OLD_ALERT (-1). Real-time alert text begins at the target host.
		int token_num = (this.newAlert) ? TARGET_HOST : OLD_ALERT;
		// The '%' delimiters come back as tokens, so "a%%b" gives an empty field and every later
		// field keeps its slot.
		StringTokenizer st = new StringTokenizer(line, "%", true);
		alertSeen = false;
		
		// The loop stops before DETAILS, so all tokens after the attack type are gathered below.
		while (token_num < DETAILS) {
			if (!st.hasMoreTokens())  {
				break;
			}
			switch (token_num) {
				case OLD_ALERT:
					// A non-numeric seen flag throws NumberFormatException out of the constructor.
					// Only "1" counts as seen.
					setAlertSeen((Integer.parseInt(nextField(st)) == 1));
					break;
					
				case TARGET_HOST:
					targetHost = nextField(st);
					break;
				
				case TARGET_IP:
					targetIP = nextField(st).trim();
					if (targetIP == null) {
						targetIP = "";
					}
					break;

				case LOCAL_TIME:
					colv[4] = nextField(st).trim();
					break;

				case CODE:
					code = nextField(st).trim();
					break;
				
				case VERSION:
					version = nextField(st).trim();
					break;
					
				case SEVERITY:
					colv[1] = nextField(st).trim();
					break;

				case TIME:
					colv[5] = nextField(st).trim();
					break;
				
				case SOURCE:
					colv[2] = nextField(st).trim();
					break;
				
				case TARGET_ID:
					targetID = nextField(st).trim();
					break;
				
				case ATTACK_TYPE:
					colv[3] = nextField(st).trim();
					break;
					
				case DETAILS:
					details = st.nextToken();
					break;
				
				default:
					Trace.println(this, Trace.MAJOR, "AlertEvent::parseEvent: event format error: " + line);
					st.nextToken();
					break;
			}
			token_num++;
		}
		
		// A short line leaves the unread fields null, and toString then writes them as "null".
		if (token_num != DETAILS) {
			Trace.println(this, Trace.MAJOR, "AlertEvent::parseEvent: invalid number of alert event fields: " + token_num);
		}
		
		// The details field takes all remaining tokens, delimiters included,
		// so it may itself contain separator characters.
		if (st.hasMoreTokens()) {
			details = st.nextToken();
			
			// loop through any remaining tokens, append each to details
			while (st.hasMoreTokens()) {
				details += st.nextToken();
			}
		}
	}
    
	/** Returns the next field, "" for an empty one, and skips the '%' after it. */
	private static String nextField(StringTokenizer st) {
		String token = st.nextToken();
		if (token.equals("%"))
			return "";
		if (st.hasMoreTokens())
			st.nextToken();
		return token;
	}

	/**
	 * The seen flag comes first, in the file-line order parsed with newAlert false, so this string
	 * can be read back by AlertEvent(String).
	 */
	public String toString() {
		StringBuffer evt_line = new StringBuffer();
		evt_line.append(alertSeen ? "1" : "0").append("%");
		evt_line.append(targetHost).append("%");
		evt_line.append(targetIP).append("%");
		evt_line.append(colv[4]).append("%");
		evt_line.append(code).append("%");
		evt_line.append(version).append("%");
		evt_line.append(colv[1]).append("%");
		evt_line.append(colv[5]).append("%");
		evt_line.append(colv[2]).append("%");
		evt_line.append(targetID).append("%");
		evt_line.append(colv[3]).append("%");
		evt_line.append(details);

		return evt_line.toString();
	}
	
	/**
	 * Returns a non-HTML multi-line string describing this event
	 * suitable for tooltip or other display.
	 */
	public String getDetailString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Type: ").append(colv[3]);
		buf.append("  ").append("Date: ").append(colv[4]);
		buf.append("  ").append("Severity: ").append(colv[1]);

		buf.append("\n").append("Code: ").append(code);
		buf.append("  ").append("Version: ").append(version);
		buf.append("  ").append("Target Subsystem: ").append(targetID);

		buf.append("\n").append("Attacker: ").append(colv[2]);
		buf.append("  ").append("Attacked: ").append(targetHost);
		buf.append(" ").append("(").append(targetIP).append(")");

		buf.append("\n").append("Details: ").append(details);
		buf.append("\n");

		return buf.toString();
	}
}
