/*
 * Keeps one shared, ordered list of NetworkNodeState records and finds them by address with a
 * linear scan. Adding does not check for an existing address, so several records may share one.
 * get and remove(String) act only on the first match, while getAll collects every match.
 */
package com.hp.Sentinalv0101.commonComponents;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Generic list of network node states
 * 
  */
public class NetworkNodeStateList {
	private static NetworkNodeStateList theInstance = null;
	
	private ArrayList list = new ArrayList();
	
	// This class should not be instantiated externally. 
	// The getInstance is the factory method.
	private NetworkNodeStateList()
	{}
	
	public static NetworkNodeStateList getInstance()
	{
		if( theInstance == null )
			theInstance = new NetworkNodeStateList();
		return theInstance;
	}
		
	public synchronized void add( NetworkNodeState eachState )
	{
		list.add( eachState );
	}
	
	public synchronized void remove( String suppressedAddr )
	{
		NetworkNodeState node = get( suppressedAddr );
		if( node != null )
			list.remove( node );
	}

	public synchronized void remove( NetworkNodeState node )
	{
		list.remove( node );
	}

	public boolean contains( String address )
	{
		// Relies on get, so an address with no match gives false.
		return (get( address ) != null);
	}
	
	public synchronized NetworkNodeState get( String address )
	{
		ListIterator i = this.listIterator();
		while (i.hasNext()) 
		{
			NetworkNodeState eachEntry = (NetworkNodeState) i.next();
			// The stored address calls equals, so a null argument never matches and get returns
			// null.
			if( eachEntry.getAddress().equals( address ) )
				return eachEntry;
			}
		return null;
	}

	public synchronized ArrayList getAll( String address )
	{
		ArrayList allInstances = new ArrayList();
	
		ListIterator i = this.listIterator();
		while (i.hasNext()) 
		{
			NetworkNodeState eachEntry = (NetworkNodeState) i.next();
			if( eachEntry.getAddress().equals( address ) )
				allInstances.add( eachEntry );
		}
		return allInstances;
	}

	public int size()
	{
		return list.size();
	}
	public synchronized void clear()
	{
		list.clear();
	}
	public ListIterator listIterator()
	{
		// The iterator walks the live backing list, so removals made through it change the shared
		// list.
		return list.listIterator();
	}
		
}
