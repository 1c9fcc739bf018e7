package com.hp.Sentinalv0101.communications;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The connections to the IDS agents, keyed by IP address. Callers lock the
 * list while they use it.
 */
public class ClientSocketList
{
    private Hashtable connections = new Hashtable();



    public ClientConnection getConnection(String ipAddress)
    {
	return (ClientConnection)connections.get(ipAddress);
    }



    // A read connection replaces the one it follows (the agent called back
    // again); a write connection already made by another thread is kept and
    // the new one closed. Returns the connection kept.
    public synchronized ClientConnection add(String ipAddress,
					     ClientConnection connection,
					     boolean isReadList)
    {
	ClientConnection old = getConnection(ipAddress);
	if (old != null && old != connection) {
	    if (!isReadList) {
		connection.close();
		return old;
	    }
	    old.close();
	}
	connections.put(ipAddress, connection);
	return connection;
    } // end add



    public void removeClientSocket(String ipAddress)
    {
	connections.remove(ipAddress);
    }



    public Enumeration keys()
    {
	return connections.keys();
    }
} // end ClientSocketList
