package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.Trace;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 *This is an implementation of the CommunicationsObj interface.
 *
 */
public class IdsCommVersion2_0 implements CommunicationsObj
{
    private static final int DEFAULT_AGENT_PORT = 2985;
    private static final int DEFAULT_ADMIN_PORT = 2984;
    private static final int DEFAULT_MAX_SEND_ATTEMPTS = 2;
    private static final String DEFAULT_KEYSTORE_PASSWORD = "password";
    private static final String DEFAULT_PRIVKEY_PASSWORD = "password";
    private static final String DEFAULT_KEYSTORE_PATH =
	System.getProperty("hp.ids9000.etcDir") +
	System.getProperty("file.separator") + "certs" +
	System.getProperty("file.separator") + "admin" +
	System.getProperty("file.separator") + "IDS_Admin_KeyStore";
    private static final String DEFAULT_CIPHER_SUITE =
	"TLS_AES_128_GCM_SHA256";

    static String cipherSuite;
    private ClientSocketList readSocketList;
    ClientSocketList writeSocketList;
    IdsServerSocket serverSocket;
    private SSLServerSocketFactory sslServerSocketFactory;
    private SSLSocketFactory sslSocketFactory;
    int agentPort;
    private int adminPort;
    int maxSendAttempts;
    Hashtable writeThreadHashTable;



    public IdsCommVersion2_0()
    {
	// Default IDS Agent and IDS Admin ports. This can be overridden
	// via the hp.ids9000.agentPort and hp.ids9000.adminPort properties.
	getPortIds();


	maxSendAttempts = Integer.getInteger("hp.ids9000.maxSendAttempts",
					     DEFAULT_MAX_SEND_ATTEMPTS).intValue();
	if (maxSendAttempts < DEFAULT_MAX_SEND_ATTEMPTS) {
	    maxSendAttempts = DEFAULT_MAX_SEND_ATTEMPTS;
	}
	Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
	    "maxSendAttempts: " + maxSendAttempts);

	initializeSSL();

	//Create the agent server socket for call-back connections.
	serverSocket = new IdsServerSocket(this);

	//Create a list to hold all of the currently active socket connections
	//to the IDS Agents. All read sockets will be kept in one list;
	//all write sockets in another list.
	readSocketList = new ClientSocketList();
	writeSocketList = new ClientSocketList();

	//Create a hash table for write threads. Keyed by IP address.
	writeThreadHashTable = new Hashtable();
    }



    private void getPortIds()
    {
	Integer port1, port2;
	port1 = Integer.getInteger("hp.ids9000.agentPort",
				      DEFAULT_AGENT_PORT);
	port2 = Integer.getInteger("hp.ids9000.adminPort",
				      DEFAULT_ADMIN_PORT);
	agentPort = port1.intValue();
	adminPort = port2.intValue();
	Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
	    "getPortIds: agentPort: " + agentPort +
	    " adminPort: " + adminPort);
    } // end getPortIds








    private void initializeSSL()
    {
	Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
				    "initializeSSL: Entering");

	String keystorePassword;
	String privkeyPassword;
	char[] keyStorePass;
	char[] privKeyPass;

	keystorePassword = System.getProperty("hp.ids9000.keystorePassword");
	keyStorePass = DEFAULT_KEYSTORE_PASSWORD.toCharArray();
	if (keystorePassword != null) {
	    keyStorePass = keystorePassword.toCharArray();
	}
	privkeyPassword = System.getProperty("hp.ids9000.privkeyPassword");
	privKeyPass = DEFAULT_PRIVKEY_PASSWORD.toCharArray();
	if (privkeyPassword != null) {
	    privKeyPass = privkeyPassword.toCharArray();
	}

	String keystorePath =
	    System.getProperty("hp.ids9000.keystorePath");
	if (keystorePath == null) {
	    keystorePath = DEFAULT_KEYSTORE_PATH;
	}

	cipherSuite =
	    System.getProperty("hp.ids9000.cipherSuite");
	if (cipherSuite == null) {
	    cipherSuite = DEFAULT_CIPHER_SUITE;
	}
	Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
	    "initializeSSL: keystorePassword: " + "********" + " " +
	    "privkeyPassword: " + "********" + " " +
	    "keystorePath: " + keystorePath + " " +
	    "cipherSuite: " + cipherSuite);

	try
	{
	    SSLContext ssl_c = SSLContext.getInstance("TLS");
	    KeyManagerFactory kmf =  KeyManagerFactory.getInstance("SunX509");

	    KeyStore keyStore = KeyStore.getInstance("JKS");
	    try (FileInputStream keyStoreIn = new FileInputStream(keystorePath)) {
		keyStore.load(keyStoreIn, keyStorePass);
	    }

	    // Set the trust store containing the agent certificates points
	    // to be the same as idsadmin's keystore

	    System.setProperty("javax.net.ssl.trustStore",keystorePath);
	    kmf.init(keyStore, privKeyPass);
	    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
		"initializeSSL: Seeding PRNG for SSL communication. May take up to 16 seconds....");
	    ssl_c.init(kmf.getKeyManagers(), null, null);
	    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
		"initializeSSL: Done Seeding PRNG for SSL communication.");

	    sslServerSocketFactory = ssl_c.getServerSocketFactory();
	    sslSocketFactory = ssl_c.getSocketFactory();
	}
	catch (Exception ex)
	{
	    Mediator.getInstance().forceExit("Exception: " + ex + "\n" +
		"Error setting up SSL.");
	}
    } // end initializeSSL





    // Get SSL server socket factory.
    public SSLServerSocketFactory getSSLServerSocketFactory()
    {
	return sslServerSocketFactory;
    }




    // Get SSL socket factory.
    public SSLSocketFactory getSSLSocketFactory()
    {
	return sslSocketFactory;
    }



    public int getAdminPort()
    {
	return adminPort;
    }



    public boolean readConnectionExists(String ipAddress)
    {
	boolean exists = true;
	ClientConnection connection;

	connection = readSocketList.getConnection(ipAddress);
	if (connection == null) {
	    exists = false;
	}
	return exists;
    } // end readConnectionExists




    public boolean writeConnectionExists(String ipAddress)
    {
	boolean exists = true;
	ClientConnection connection;

	connection = writeSocketList.getConnection(ipAddress);
	if (connection == null) {
	    exists = false;
	}
	return exists;
    } // end writeConnectionExists






    public void addReadClientSocket(String ipAddress, SSLSocket inSocket)
    {
	boolean readSockList = true;
	synchronized (readSocketList) {
	    ClientConnection connection = null;
	    connection = new ClientConnection(inSocket, this);
	    if (connection.isWellDefined()) {
		readSocketList.add(ipAddress, connection, readSockList);
	    } else {
		connection.close();
		connection = null;
	    }
	    Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
	}
    } // end addReadClientSocket




    public void addWriteClientSocket(String ipAddress, SSLSocket inSocket)
    {
	boolean readSockList = false;
	synchronized (writeSocketList) {
	    ClientConnection connection = null;
	    connection = new ClientConnection(inSocket, this);
	    if (connection.isWellDefined()) {
		writeSocketList.add(ipAddress, connection, readSockList);
	    } else {
		connection.close();
		connection = null;
	    }
	}
    } // end addWriteClientSocket




    public void removeReadClientSocket(String ipAddress)
    {
	readSocketList.removeClientSocket(ipAddress);
    } // end removeReadClientSocket



    public void removeWriteClientSocket(String ipAddress)
    {
	writeSocketList.removeClientSocket(ipAddress);
    } // end removeWriteClientSocket








    public void closeReadConnection(String ipAddress)
    {
	Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
				    "closeReadConnection: Entering");
	ClientConnection connection = null;
	// Lock the read socket list, close the connection to the remote
	// host (if there is one), and then remove it from the list.

	synchronized (readSocketList) {
	    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
					"closeReadConnection: Got lock on read socket list");
	    connection = readSocketList.getConnection(ipAddress);
	    if (connection != null) {

		// Close the connection to this remote host (if there is
		// one).
		connection.close();
		connection = null;
		removeReadClientSocket(ipAddress);
	    }
	} // end synchronized readSocketList
    } // end closeReadConnection



    public void closeWriteConnection(String ipAddress)
    {
	Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
				    "closeWriteConnection: Entering");
	ClientConnection connection = null;
	// Lock the write socket list, close the connection to the remote
	// host (if there is one), and then remove it from the list.

	synchronized (writeSocketList) {
	    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
					"closeWriteConnection: Got lock on write socket list");
	    connection = writeSocketList.getConnection(ipAddress);
	    if (connection != null) {

		// Close the connection to this remote host (if there is
		// one).
		connection.close();
		connection = null;
		removeWriteClientSocket(ipAddress);
	    }
	} // end synchronized writeSocketList
    } // end closeWriteConnection



    public void closeReadConnections()
    {
	ClientConnection connection = null;
	// For each element in the socket list, close
	// and remove it from the socket list.

	synchronized (readSocketList) {
	    for (Enumeration e = readSocketList.keys(); e.hasMoreElements();) {
		String ipAddress = (String)e.nextElement();
		connection = readSocketList.getConnection(ipAddress);
		connection.close();
		connection = null;
		readSocketList.removeClientSocket(ipAddress);
	    }
	} // end synchronized readSocketList
    } // end closeReadConnections




    public void closeWriteConnections()
    {
	ClientConnection connection = null;
	// For each element in the socket list, close
	// and remove it from the socket list.

	synchronized (writeSocketList) {
	    for (Enumeration e = writeSocketList.keys(); e.hasMoreElements();) {
		String ipAddress = (String)e.nextElement();
		connection = writeSocketList.getConnection(ipAddress);
		connection.close();
		connection = null;
		writeSocketList.removeClientSocket(ipAddress);
	    }
	} // end synchronized writeSocketList
    } // end closeWriteConnections





    // Send a message to a remote IDS Agent on a separate write thread.

    public Thread writeMessage(String ipAddress,
			       int messageType,
			       String programName)
    {

	Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
	    "writeMessage: ipAddress: " + ipAddress +
	    " messageType: " + messageType +
	    " message: " + programName);


	ThreadGroup thrGrp = Thread.currentThread().getThreadGroup();
	int threadArraySize = thrGrp.activeCount();
	int groupArraySize = thrGrp.activeGroupCount();

	Thread[] threadArray = new Thread[threadArraySize];
	ThreadGroup[] groupArray = new ThreadGroup[groupArraySize];
	int i=-1, j=-1;


	try {
	    i = thrGrp.enumerate(threadArray);
	    j = thrGrp.enumerate(groupArray);

	    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
		"Active count of threads :" + threadArraySize + " i=" + i +
		"Active count of thread grps :" + groupArraySize + " j=" + j +
		" in group " + thrGrp.getName());


	    for (i = 0; i < threadArraySize; i++) {
		Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
		    "threadArray[" + i + "]: " + threadArray[i].getName());
	    }
	    for (i = 0; i < groupArraySize; i++) {
		Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
		    "threadGrpArray[" + i + "]: " + groupArray[i].getName());
	    }
	}
	catch(Exception ex) {
	    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,ex.getMessage());
	}






	Thread writeThread = new Thread() {
	    public void run()
	    {
		boolean writeSuccess = false;
		int numAttempts = 0;
		Thread oldWriteThread = null;


		Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
		    "Write thread (run): Starting....");

		// Before proceeding with processing for this write
		// thread, first check to see if there was a write
		// thread for this IP address and, if there was and
		// it is still alive, interrupt that thread.

		// Get the lock on the writeThreadHashTable.
		synchronized (writeThreadHashTable)
		{
		    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
			"Write thread (run): Checking write Thread Hashtable....");
		    oldWriteThread =
			(Thread)writeThreadHashTable.get(ipAddress);
		    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
			"Write thread (run): Returned from checking write Thread Hashtable....");
		    if (oldWriteThread != null) {
			// If the old write thread is still alive, it is
			// no longer of any use. Stop it.
			if (oldWriteThread.isAlive()) {
			    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
				"Interrupting write thread " + oldWriteThread);
			    oldWriteThread.interrupt();
			    // interrupt() sets the flag before it returns, so do
			    // not wait here while holding the hashtable lock.

			    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
				"Write thread was interrupted.");
			} // end if old write thread is alive
		    } // end if old write thread is not null

		    // Add this write thread to the write thread
		    // hashtable.
		    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
			"Put this write thread in hash table" + Thread.currentThread());
		    writeThreadHashTable.put(ipAddress, Thread.currentThread());
		} // end sync writeThreadHashTable

		// Now pick up the write socket, if there is one.
		// If there is not one, try to establish one.
		do {
		    ClientConnection connection = null;

		    synchronized(writeSocketList) {
			connection = writeSocketList.getConnection(ipAddress);
		    }
		    if (connection == null) {
			// There is currently no connection to the IDS
			// agent. Create one.

			connection =
			    new ClientConnection(ipAddress, agentPort,
						 serverSocket.getServerLocalAddress(),
						 IdsCommVersion2_0.this);

			if (!connection.isWellDefined()) {
			    boolean fatalError = connection.isFatalError();
			    connection.close();
			    connection = null;
			    if (fatalError) {
				Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
				    "Write thread (run): Fatal Error. Breaking out of retry loop...");
				break;
			    }
			    numAttempts++;
			    continue;
			} else {
			    boolean readSockList = false;
			    connection =
				writeSocketList.add(ipAddress,
						    connection,
						    readSockList);
			} // end if ClientConnection to IDS Agent
		    } // end if no ClientConnection to IDS Agent
		    // Tell the 'connection' object to perform the write
		    // operation.
		    writeSuccess = connection.writeMsg(messageType, programName);
		    if (!writeSuccess) {
			// Nuke its connection info from the socket list.
			writeSocketList.removeClientSocket(ipAddress);
			numAttempts++;
		    }
		} while (!writeSuccess && numAttempts < maxSendAttempts);

		// Remove entry for this write thread from the
		// write thread hashtable.
		synchronized (writeThreadHashTable)
		{
		    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
			"Removing write thread from write hashtable for " +
			"ipAddress " + ipAddress);
		    writeThreadHashTable.remove(ipAddress, Thread.currentThread());
		}

		Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO,
		    "Write thread (run): Exiting...");

	    } // end run
	};
	writeThread.start();
	return writeThread;
    } // end writeMessage


} // end IdsCommVersion2_0
