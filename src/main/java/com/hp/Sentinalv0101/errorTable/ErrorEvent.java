/*
 * Holds one agent-reported error, built either from a communications event or from one line of the
 * error log. toString writes the same %-separated form that the line constructor reads, so the
 * file manager can read back what it saved. The table sees four columns, while host and address
 * appear only in the detail string and the log line.
 */
package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsEntry;
import com.hp.Sentinalv0101.communications.IdsCommunicationEvent;

/**
 * An error (103) an agent reported. Its line in the error log is
 * seen%host%address%date%code%message; the message keeps any further '%'.
 */
public class ErrorEvent extends AbsEntry
{
	public static final int SEEN_COLUMN = 0;
	public static final int DATE_COLUMN = 1;
	public static final int CODE_COLUMN = 2;
	public static final int MESSAGE_COLUMN = 3;

	private boolean seen;
	private String host;
	private String address;
	private String date;
	private String code;
	private String message;

	/**
	 * An error built from an event starts unseen, because seen defaults to false.
	 */
	public ErrorEvent(IdsCommunicationEvent event)
	{
		host = event.getHostError();
		address = event.getIPAddress();
		date = event.getErrorDate();
		code = String.valueOf(event.getErrorCode());
		message = event.getErrorMessage();
	}

	/**
	 * Reads a line of the error log.
	 */
	public ErrorEvent(String line)
	{
		// The limit of 6 keeps any later '%' inside fields[5]; for example, "0%h%a%d%7%50% done"
		// gives the message "50% done".
		String[] fields = line.split("%", 6);
		// Any first field other than "1" reads as unseen, matching toString, which writes "1" or
		// "0".
		seen = fields[0].equals("1");
		host = fields[1];
		address = fields[2];
		date = fields[3];
		code = fields[4];
		message = fields[5];
	}

	public Object getColumnData(int column)
	{
		switch (column)
		{
			case SEEN_COLUMN:
				return Boolean.valueOf(seen);
			case DATE_COLUMN:
				return date;
			case CODE_COLUMN:
				return code;
			case MESSAGE_COLUMN:
				return message;
		}
		// A column index outside 0 to 3 returns null.
		return null;
	}

	/**
	 * Only the seen flag can be changed.
	 */
	public void setColumnData(int column, Object value)
	{
		if (column == SEEN_COLUMN)
			seen = ((Boolean)value).booleanValue();
	}

	public boolean getEntrySeen()
	{
		return seen;
	}

	public String getDetailString()
	{
		return "Host: " + host + " (" + address + ")  Date: " + date + "  Code: " + code + "\n"
			+ "Message: " + message + "\n";
	}

	public String toString()
	{
		return (seen ? "1" : "0") + "%" + host + "%" + address + "%" + date + "%" + code + "%" + message;
	}
}
