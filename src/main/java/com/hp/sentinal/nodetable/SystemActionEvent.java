package com.hp.sentinal.nodetable;

import java.awt.event.ActionEvent;

/**
 * An action event that identifies a system subject to an operation.
 */
public class SystemActionEvent extends ActionEvent
{


	/**
	 * Array containg system node addresses associated with the event.
	 */
	String[] nodes = null;


	/**
	 * Public event constructor.
	 */
	public SystemActionEvent( Object source, int id, String command, String[] nodes )
	{
		super( source, id, command );
		// The array is kept by reference, so later changes by the caller show through getNodes.
		this.nodes = nodes;
	}


	/**
	 * Get the system node addresses.
	 */
	public String[] getNodes() {
		return nodes;
	}
}
