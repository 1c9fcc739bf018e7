/*
 * Tracks the open alert browser frames in a hashtable keyed by each frame's IP address, with at
 * most one frame per IP. A separate counter follows the number of entries because add and remove
 * change it only when the table actually changes.
 */
package com.hp.sentinal;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This list is numbered by host IP in lieu of an array index
 */
public class AlertBrowserList
{
	private Hashtable alertBrowserList = new Hashtable(50);
	private int size = 0;

	public int getSize()
	{ 
		return size; 
	}

	public void add(AlertBws2JFrame ab)
	{
		if (! alertBrowserList.containsKey( ab.getIPAddress() ))
		{
			size++;
			alertBrowserList.put(ab.getIPAddress(), ab);
		}
	}

	public void remove(AlertBws2JFrame ab)
	{
		// Removes only when the stored frame is this same instance, so a different frame
		// registered under the same IP stays in place.
		if (alertBrowserList.get(ab.getIPAddress()) == ab)
			remove(ab.getIPAddress());
	}

	public void remove(String hostname)
	{
		if (alertBrowserList.remove(hostname) != null)
			size--;
	}

	public Enumeration elements() 
	{
		return alertBrowserList.elements();
	}

	public boolean contains(String hostname)
	{
		return alertBrowserList.containsKey(hostname);
	}

	public AlertBws2JFrame getBrowser(String hostname)
	{
		return (AlertBws2JFrame) alertBrowserList.get(hostname);
	}
}
