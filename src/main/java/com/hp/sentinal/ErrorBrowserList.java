/*
 * Tracks the open error browsers in a hashtable keyed by IP, allowing only one per IP, with a
 * counter that changes only when an entry is really added or removed.
 */
package com.hp.sentinal;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps the open error browsers, keyed by host IP.
 */
public class ErrorBrowserList
{
	private Hashtable errorBrowserList = new Hashtable(50);
	private int size = 0;

	public int getSize()
	{ 
		return size; 
	}

	public void add(ErrorBrowser eb)
	{
		if ( ! errorBrowserList.containsKey( eb.getIP() ) )
		{
			size++;
			errorBrowserList.put(eb.getIP(), eb);
		}
	}

	public void remove(ErrorBrowser eb)
	{
		// Removes whatever browser is stored under this IP, even if it is a different instance
		// from eb.
		remove(eb.getIP());
	}

	public void remove(String IP)
	{
		if ( errorBrowserList.remove(IP) != null )
		{
			size--;
		}
	}

	public Enumeration elements() 
	{
		return errorBrowserList.elements();
	}

	public boolean contains(String IP)
	{
		return errorBrowserList.containsKey(IP);
	}

	public ErrorBrowser getBrowser(String IP)
	{
		return (ErrorBrowser) errorBrowserList.get(IP);
	}
}
