/*
 * Keeps one shared table of NetworkNode objects keyed by address, reached through getInstance, and
 * runs operations across all of them. A node is added at most once per address and can be made
 * visible on request. Deleting a node removes its entry and then closes the node. The aggregate
 * queries walk every node: two return the smallest severity value reported, and one tells whether
 * every node has finished its initial alert load.
 */
package com.hp.Sentinalv0101.commonComponents;

import java.util.Enumeration;

/**
 * Manages all the nodes in the system. A singleton class
 * 
  */

public class NetworkNodeManager 
{
	/**
	 * Created lazily by the first getInstance call and kept from then on.
	 */
	private static NetworkNodeManager theInstance = null;
	
	private GenericHashTable nodeList = new GenericHashTable(); 
	
	// This class should not be instantiated. The getInstance is the factory method.
	private NetworkNodeManager()
	{
	}
	
	public static NetworkNodeManager getInstance()
	{
		if( theInstance == null )
			theInstance = new NetworkNodeManager();
		return theInstance;
	}
		
	public Enumeration elements()
	{
		return nodeList.elements();
	}
	
	
	public void addAndDisplayNewNetworkNode( String address, String name )
	{
		// Only add it if we haven't already added it to the list
		if( !nodeList.contains(address) )
		{
			addNetworkNode(address, name);
		}
		// Always display the node
		displayNetworkNode( address );
	}
	
	/**
	 * An address already in the table keeps its existing node, and the name passed here is
	 * ignored.
	 */
	public void addNetworkNode( String address, String name )
	{
		if( !nodeList.contains(address) )
			nodeList.add(address, new NetworkNode(name));
	}
	
	public NetworkNode getNetworkNode( String address )
	{
		return (NetworkNode)nodeList.get( address );
	}
	
	public void displayNetworkNode( String address )
	{
		NetworkNode node = getNetworkNode( address );
		if( node != null )
			node.setVisible( true );
	}
	public void deleteEntry( String address ) {
		// The node is fetched before its entry is removed so that it can still be closed
		// afterwards.
		NetworkNode node = getNetworkNode( address );
		nodeList.remove( address );
		if (node != null) {
			node.close();
			node = null;
		}
	}
	
	public void updateDisplayableColumns()
	{
		Enumeration e = this.elements();
		
		while( e.hasMoreElements() )
		{
			NetworkNode node = (NetworkNode) e.nextElement();
			node.updateDisplayableColumns();
		}
	}
	
	public int getMaximumSeverity()
	{
		// Keeps the smallest getMaxSeverity value over all nodes, so with no nodes the result is
		// Integer.MAX_VALUE, and for nodes reporting 3 and 1 it is 1.
		int maximum = Integer.MAX_VALUE;
		Enumeration e = this.elements();
		
		while( e.hasMoreElements() )
		{
			NetworkNode node = (NetworkNode) e.nextElement();
			int currentSeverity = node.getMaxSeverity();
			if( currentSeverity < maximum )
				maximum = currentSeverity;
		}
		return maximum;
	}
	public int getMaximumUnseenAlertSeverity(){
		int maximum = Integer.MAX_VALUE;
			Enumeration e = this.elements();
			
			while( e.hasMoreElements() )
			{
			NetworkNode node = (NetworkNode) e.nextElement();
			int currentSeverity = node.getMaxUnseenSeverity();
			if( currentSeverity < maximum )
			maximum = currentSeverity;
		}
		return maximum;
	}
	
	public boolean getIsOkToResync(){
		//make sure all nodes have loaded there initial load	
		Enumeration e = this.elements();
		while( e.hasMoreElements() )
		{
			NetworkNode node = (NetworkNode) e.nextElement();
			// Stops at the first node not yet loaded; with no nodes the result is true.
			if(!node.getIsAlertsLoaded())
			return false;
		}
		return true;
	}

}
