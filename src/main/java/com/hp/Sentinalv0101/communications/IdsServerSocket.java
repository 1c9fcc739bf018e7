package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.Trace;

import java.net.InetAddress;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

/**
 * The admin port's server socket. The IDS agents call back here with their
 * replies and alerts; each accepted connection is handed to the
 * communications object under the agent's address.
 */
public class IdsServerSocket extends Thread
{
    private SSLServerSocket serverSocket;
    private IdsCommVersion2_0 comm;



    public IdsServerSocket(IdsCommVersion2_0 comm)
    {
	super("IdsServerSocket");
	this.comm = comm;
	try {
	    serverSocket = (SSLServerSocket)comm.getSSLServerSocketFactory().
		createServerSocket(comm.getAdminPort());
	    serverSocket.setEnabledCipherSuites(
		new String[] { IdsCommVersion2_0.cipherSuite });
	}
	catch (Exception ex) {
	    Mediator.getInstance().forceExit("Exception: " + ex + "\n" +
		"Unable to listen on admin port " + comm.getAdminPort() + ".");
	    return;
	}
	setDaemon(true);
	start();
    } // end constructor



    public void run()
    {
	while (true) {
	    try {
		SSLSocket socket = (SSLSocket)serverSocket.accept();
		String ipAddress = socket.getInetAddress().getHostAddress();
		Trace.getInstance().println("IdsServerSocket", Trace.INFO,
		    "run: call-back connection from " + ipAddress);
		comm.addReadClientSocket(ipAddress, socket);
	    }
	    catch (Exception ex) {
		Trace.getInstance().println("IdsServerSocket", Trace.MAJOR,
		    "run: accept failed: " + ex);
		if (serverSocket.isClosed()) {
		    return;
		}
	    }
	}
    } // end run



    // The local address outgoing connections are bound to, so that the
    // agents know where to call back.
    public InetAddress getServerLocalAddress()
    {
	return serverSocket.getInetAddress();
    }
} // end IdsServerSocket
