package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.util.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

/**
 * One SSL connection to an IDS agent. A message is the command, the error
 * code, the length of the text in bytes and the UTF-8 text.
 * Outgoing connections carry the console's requests; incoming ones (the
 * agent's call-back) are read on a thread of their own and every message is
 * handed to the IdsCommunicationsManager.
 */
public class ClientConnection implements Runnable
{
    private SSLSocket socket;
    private DataInputStream in;
    private DataOutputStream out;
    private IdsCommVersion2_0 comm;
    private String ipAddress;
    private boolean wellDefined = false;
    private boolean fatalError = false;



    // Outgoing connection to the agent's port.
    public ClientConnection(String ipAddress, int agentPort,
			    InetAddress localAddress, IdsCommVersion2_0 comm)
    {
	this.ipAddress = ipAddress;
	this.comm = comm;
	try {
	    socket = (SSLSocket)comm.getSSLSocketFactory().
		createSocket(ipAddress, agentPort, localAddress, 0);
	    socket.setEnabledCipherSuites(
		new String[] { IdsCommVersion2_0.cipherSuite });
	    socket.startHandshake();
	    openStreams();
	}
	catch (UnknownHostException | SSLException ex) {
	    fatalError = true;
	    Trace.getInstance().println("ClientConnection", Trace.MAJOR,
		"connect to " + ipAddress + " failed: " + ex);
	}
	catch (IOException ex) {
	    Trace.getInstance().println("ClientConnection", Trace.MAJOR,
		"connect to " + ipAddress + " failed: " + ex);
	}
    } // end outgoing constructor



    // Incoming connection accepted on the admin port.
    public ClientConnection(SSLSocket socket, IdsCommVersion2_0 comm)
    {
	this.socket = socket;
	this.comm = comm;
	ipAddress = socket.getInetAddress().getHostAddress();
	try {
	    openStreams();
	    Thread reader = new Thread(this, "ClientConnection " + ipAddress);
	    reader.setDaemon(true);
	    reader.start();
	}
	catch (IOException ex) {
	    Trace.getInstance().println("ClientConnection", Trace.MAJOR,
		"call-back from " + ipAddress + " failed: " + ex);
	}
    } // end incoming constructor



    private void openStreams() throws IOException
    {
	in = new DataInputStream(
	    new BufferedInputStream(socket.getInputStream()));
	out = new DataOutputStream(
	    new BufferedOutputStream(socket.getOutputStream()));
	wellDefined = true;
    }



    public boolean isWellDefined()
    {
	return wellDefined;
    }



    public boolean isFatalError()
    {
	return fatalError;
    }



    // Reads the agent's messages until it hangs up.
    public void run()
    {
	try {
	    while (true) {
		int command = in.readInt();
		int errorCode = in.readInt();
		byte[] text = new byte[in.readInt()];
		in.readFully(text);
		IdsCommunicationsManager.getInstance().handleInput(
		    new IdsCommunicationEvent(command, ipAddress, errorCode,
					      new String(text, "UTF-8")));
	    }
	}
	catch (EOFException ex) {
	    Trace.getInstance().println("ClientConnection", Trace.INFO,
		"agent " + ipAddress + " closed the connection");
	}
	catch (IOException ex) {
	    Trace.getInstance().println("ClientConnection", Trace.MAJOR,
		"read from " + ipAddress + " failed: " + ex);
	}
	comm.removeReadClientSocket(ipAddress);
	close();
    } // end run



    public synchronized boolean writeMsg(int messageType, String text)
    {
	// The agent never writes on this connection, so anything but a
	// timeout from a short read means it hung up: fail, so that the
	// write is tried again on a new connection.
	try {
	    socket.setSoTimeout(1);
	    in.read();
	    return false;
	}
	catch (SocketTimeoutException ex) {
	}
	catch (IOException ex) {
	    return false;
	}
	try {
	    byte[] bytes = (text == null ? "" : text).getBytes("UTF-8");
	    out.writeInt(messageType);
	    out.writeInt(0);
	    out.writeInt(bytes.length);
	    out.write(bytes);
	    out.flush();
	    return true;
	}
	catch (IOException ex) {
	    Trace.getInstance().println("ClientConnection", Trace.MAJOR,
		"write to " + ipAddress + " failed: " + ex);
	    return false;
	}
    } // end writeMsg



    public void close()
    {
	wellDefined = false;
	try {
	    if (socket != null) {
		socket.close();
	    }
	}
	catch (IOException ex) {
	    Trace.getInstance().println("ClientConnection", Trace.INFO,
		"close: " + ex);
	}
    } // end close
} // end ClientConnection
