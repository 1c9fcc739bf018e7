/*
 * Holds one row of the system manager table for a host: its status, name, address, schedule name
 * and tag, read and written by column index through the column constants. The two alert-count
 * columns are not read from stored fields; they are looked up live from NetworkNodeManager by host
 * address. Error text, error code and polled status are set through setters, and the transient
 * ones are left out of Java serialization.
 */
package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsEntry;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.hostTable.HostElement;

public class SystemElement extends AbsEntry implements TableEntryObject {

	/**
	 * Column indexes for getColumnData and setColumnData; SystemManagerBrowser uses TAG_COLUMN to
	 * select rows by tag.
	 */
	public static final int STATUS_COLUMN = 0;
	public static final int HOST_COLUMN = 1;
	public static final int ADDRESS_COLUMN = 2;
	public static final int PROGRAM_COLUMN = 3;
	public static final int TAG_COLUMN = 4;
	public static final int TOTAL_ALERTS_COLUMN = 5;
	public static final int UNSEEN_ALERTS_COLUMN = 6;
	/**
	 * Defaults to 10001 and changes only through setErrorCode.
	 */
	private transient int errorCode = 10001;
	public transient String hostError, ipError, errorMessage, polledStatus;
	private String status = "Status Unknown", hostName, hostAddress, scheduleName = "None";
	private String tag;
	/**
	 * setColumnData writes these, but getColumnData reports counts from the network node instead.
	 */
	private int totalAlerts = 0, unseenAlerts = 0;
	private boolean hasError = false;

	public SystemElement() {
		super();
	}

	/**
	 * Copies columns 1, 2 and 3 of the host row as the name, address and tag, which must be
	 * Strings. Status and schedule keep their defaults.
	 */
	public SystemElement(HostElement initFromHost) {
		this();
		this.hostName = (String)initFromHost.getColumnData(1);
		this.hostAddress = (String)initFromHost.getColumnData(2);
		this.tag = (String)initFromHost.getColumnData(3);
	}

	/**
	 * Returns null for a column index outside 0 to 6. The alert columns return Strings, not
	 * Integers.
	 */
	public Object getColumnData(int columnNum) {
		Object returnObject = null;

		switch(columnNum) {
			case STATUS_COLUMN:
				returnObject = this.status;
				break;
			case HOST_COLUMN:
				returnObject = hostName;
				break;
			case ADDRESS_COLUMN:
				returnObject = hostAddress;
				break;
			case PROGRAM_COLUMN:
				returnObject = this.scheduleName;
				break;
			case TAG_COLUMN:
				returnObject = this.tag;
				break;
			case TOTAL_ALERTS_COLUMN:
			        NetworkNode node;
                                // If no node is registered for this address, the count is "0"; a
                                // node with 12 alerts gives "12".
                                if ((node = NetworkNodeManager.getInstance().getNetworkNode(hostAddress)) == null)
                                	return "0";
                                else {
					return String.valueOf(node.getAlertCount());
                                }				
			case UNSEEN_ALERTS_COLUMN:
                                // node is reused from the previous case's declaration, since both
                                // cases share one switch scope.
                                if ((node = NetworkNodeManager.getInstance().getNetworkNode(hostAddress)) == null)
                                	return "0";
                                else
					return String.valueOf(node.getUnseenAlertCount());
		}
		return returnObject;
	
	}

	/**
	 * Columns 0 to 4 require a String and columns 5 and 6 an Integer. A wrong type throws
	 * ClassCastException, and a null Integer throws NullPointerException. Other indexes are
	 * ignored.
	 */
	public void setColumnData(int columnToChange, Object newData) {

		switch(columnToChange) {
			case STATUS_COLUMN:
				this.status = (String)newData;
				break;
			case HOST_COLUMN:
				this.hostName = (String)newData;
				break;
			case ADDRESS_COLUMN:
				this.hostAddress = (String)newData;
				break;
			case PROGRAM_COLUMN:
				this.scheduleName = (String)newData;
				break;
			case TAG_COLUMN:
				this.tag = (String)newData;
				break;
			case TOTAL_ALERTS_COLUMN:
				this.totalAlerts = ((Integer)newData).intValue();
				break;
			case UNSEEN_ALERTS_COLUMN:
				this.unseenAlerts = ((Integer)newData).intValue();
				break;
			default:
				break;
		}
	}

	public boolean getErrorStatus() {
		return this.hasError;
	}

	public void setErrorStatus(boolean errorStatus) {
		this.hasError = errorStatus;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setHostError(String errorMessage) {
		this.hostError = errorMessage;
	}

	public void setIPError(String errorMessage) {
		this.ipError = errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setPolledStatus(String status) {
		this.polledStatus = status;
	}


        // returns element attributes, space delimited except between schedule name and tag
	public String toString() {
		// With schedule "None" and tag "lab", the string ends in "Nonelab". A null field prints as
		// "null".
		return status + " " + this.hostName + " " + hostAddress + " " + this.scheduleName + this.tag;
	}
}
