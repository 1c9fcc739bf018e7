package com.hp.sentinal.nodetable;

import com.hp.sentinal.idsmon.IdsMonComm;

/**
 * <p>Alert Event Table data row structure.</p>
 */


public class SystemElement extends NodeElement
{



	/**
	 * Constuct a system row.
	 */
	public SystemElement()
	{
		// super(7) already runs this class's initColData, so columns 0 and 3 are set twice.
		super( 7 );  // 7 display columns
		colv[0] = "Status Unknown";
		colv[3] = "None";
		hasError = false;
	}


	/**
	 * Constuct a system row.
	 */
	public SystemElement( HostElement hn_element )
	{
		super( 7 );   // 7 display columns
		colv[0] = "Status Unknown";
		colv[3] = "None";
		colv[1] = hn_element.colv[HostTableModel.HOST_COL];  // host name
		colv[2] = hn_element.colv[HostTableModel.ADDRESS_COL];  // address
		colv[4] = hn_element.colv[HostTableModel.TAG_COL];  // tag
		hasError = false;
	}

	public void initColData()
	{
		for ( int i = 0; i < colv.length; i++ )
		{
			// status unknown
			if ( i == 0 )
			{
				colv[i] = "Status Unknown";
			} // ack none
			else if ( i == 3 )
			{
				colv[i] = "None";
			}
			else
			{
				colv[i] = "";
			}
		}
		hasError = false;
	}


	/**
	 * Transient fields are not serialized. A deserialized row has 0 or null here, not 106 or "".
	 */
	public transient int err_code = IdsMonComm.IDSMON_OK;

	public transient String host_err = "";

	public transient String ip_err = "";

	/**
	 * Error indentifier message.
	 */
	public transient String msg_err = "";



	public transient int notice_code = IdsMonComm.IDSMON_OK;

	/**
	 * Node notifier message.
	 */
	public transient String notice_msg = null;

	public transient String polled_status = null;


	/**
	 * User saved alerts status.
	 */
	public transient String saved_status = "";


	/**
	 * Event Alert flag.
	 */
	private boolean hasError;
	
	
	
	/**
	 * Get the current event error status.
	 */
	public boolean getErrorStatus()
	{
		return hasError;
	}
	

	/**
	 * Set the current event error status.
	 */
	public void setErrorStatus( boolean hasError )
	{
		this.hasError = hasError;
	}



	
	
	
}
