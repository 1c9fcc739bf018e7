package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsEntry;

/**
 * One host of the host list: the monitored flag, host name, address and tag, in that column
 * order. Its line in the host list file is monitored%host%address%tag.
 */
public class HostElement extends AbsEntry {

	private boolean monitored;
	private String host;
	private String address;
	private String tag;

	public HostElement(boolean monitored, String host, String address, String tag) {
		this.monitored = monitored;
		this.host = host;
		this.address = address;
		this.tag = tag;
	}

	/**
	 * Reads a line of the host list file; returns null for a line of another form.
	 */
	public static HostElement parse(String line) {
		String[] fields = line.split("%", -1);
		if (fields.length != 4)
			return null;
		return new HostElement(fields[0].equals("true"), fields[1], fields[2], fields[3]);
	}

	public Object getColumnData(int column) {
		switch (column) {
			case 0:
				return Boolean.valueOf(monitored);
			case 1:
				return host;
			case 2:
				return address;
			case 3:
				return tag;
		}
		return null;
	}

	public void setColumnData(int column, Object value) {
		switch (column) {
			case 0:
				monitored = ((Boolean)value).booleanValue();
				break;
			case 1:
				host = (String)value;
				break;
			case 2:
				address = (String)value;
				break;
			case 3:
				tag = (String)value;
				break;
		}
	}

	public Object clone() {
		return new HostElement(monitored, host, address, tag);
	}

	public String toString() {
		return monitored + "%" + host + "%" + address + "%" + tag;
	}
}
