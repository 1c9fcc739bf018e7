// Stand-in for the IDS agent, the daemon that runs on each monitored machine and is not rebuilt
// here. It serves the addresses given on the command line (127.0.0.2, 127.0.0.3, ...): for each it
// listens with SSL on that address and the agent port, reads the newer console's requests and
// answers over an SSL call-back connection to the console's admin port, opened from that same
// address. It keeps each host's state; on standard input it takes
//   alert <address> <severity> <source> <attack type ...>   raise an alert (102)
//   error <address> <code> <message ...>                   raise an error (103)
//   run <address>                                          the scheduled schedule starts running
// It reads the console's properties: hp.ids9000.agentPort, adminPort, keystorePath (or etcDir),
// keystorePassword, privkeyPassword and cipherSuite.
package com.hp.Sentinalv0101.standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

public class IdsAgent
{
    static final int NONE = 0, LOADED = 1, SCHEDULED = 2, RUNNING = 3;
    static final int OK = 10001, ERR = 10002;

    static SSLContext context;
    static String cipherSuite;
    static int agentPort, adminPort;
    static Hashtable hosts = new Hashtable();

    String address;
    String schedule;
    int state = NONE;
    Vector alerts = new Vector();          // String[] { utc time, alert line }
    SSLServerSocket listener;
    InetAddress console;
    DataOutputStream callBack;

    public static void main(String[] args) throws Exception
    {
	if (args.length == 0) {
	    System.err.println("usage: IdsAgent <address> [<address> ...]");
	    System.exit(1);
	}
	agentPort = Integer.getInteger("hp.ids9000.agentPort", 2985).intValue();
	adminPort = Integer.getInteger("hp.ids9000.adminPort", 2984).intValue();
	cipherSuite = System.getProperty("hp.ids9000.cipherSuite", "TLS_AES_128_GCM_SHA256");
	String path = System.getProperty("hp.ids9000.keystorePath",
	    System.getProperty("hp.ids9000.etcDir") + "/certs/admin/IDS_Admin_KeyStore");
	KeyStore keyStore = KeyStore.getInstance("JKS");
	keyStore.load(new FileInputStream(path),
	    System.getProperty("hp.ids9000.keystorePassword", "password").toCharArray());
	System.setProperty("javax.net.ssl.trustStore", path);
	KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
	kmf.init(keyStore, System.getProperty("hp.ids9000.privkeyPassword", "password").toCharArray());
	context = SSLContext.getInstance("TLS");
	context.init(kmf.getKeyManagers(), null, null);

	for (int i = 0; i < args.length; i++) {
	    final IdsAgent host = new IdsAgent();
	    host.address = args[i];
	    host.listener = (SSLServerSocket)context.getServerSocketFactory().
		createServerSocket(agentPort, 50, InetAddress.getByName(args[i]));
	    host.listener.setEnabledCipherSuites(new String[] { cipherSuite });
	    hosts.put(args[i], host);
	    new Thread() { public void run() { host.listen(); } }.start();
	    System.out.println("serving " + args[i] + ":" + agentPort);
	}
	BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	String line;
	while ((line = in.readLine()) != null) {
	    String[] w = line.trim().split("\\s+", 5);
	    IdsAgent host = w.length > 1 ? (IdsAgent)hosts.get(w[1]) : null;
	    if (host == null) {
		System.out.println("unknown command or address: " + line);
	    } else if (w[0].equals("alert") && w.length == 5) {
		host.raiseAlert(w[2], w[3], w[4]);
	    } else if (w[0].equals("error") && w.length >= 4) {
		host.reply(103, Integer.parseInt(w[2]), host.address + "%" + host.address + "%"
		    + new Date() + "%" + line.trim().split("\\s+", 4)[3]);
	    } else if (w[0].equals("run") && host.state == SCHEDULED) {
		host.state = RUNNING;
		host.reply(104, OK, host.schedule);
	    } else {
		System.out.println("not done: " + line);
	    }
	}
    }

    void listen()
    {
	try {
	    while (true) {
		SSLSocket socket = (SSLSocket)listener.accept();
		console = socket.getInetAddress();
		// A console that connects anew (e.g. restarted) gets a new call-back connection.
		synchronized (this) { callBack = null; }
		DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		new Thread() { public void run() { serve(in); } }.start();
	    }
	}
	catch (IOException ex) {
	    System.out.println(address + " stops answering: " + ex.getMessage());
	}
    }

    void serve(DataInputStream in)
    {
	try {
	    while (true) {
		int command = in.readInt();
		in.readInt();
		byte[] text = new byte[in.readInt()];
		in.readFully(text);
		handle(command, new String(text, "UTF-8"));
	    }
	}
	catch (IOException ex) {
	    // the console hung up
	}
    }

    synchronized void handle(int command, String text) throws IOException
    {
	if (listener.isClosed())
	    return;
	System.out.println(address + " <- " + command + " " + (text.length() > 60 ? text.substring(0, 60) + "..." : text));
	switch (command) {
	case 328:                                               // is alive
	    reply(131, OK, "");
	    break;
	case 326:                                               // status
	    reply(state == NONE ? 126 : 126 + state, OK, state == NONE ? "" : schedule);
	    break;
	case 324:                                               // download
	    String name = null;
	    for (String l : text.split("\\r?\\n"))
		if (l.startsWith("SCHEDULE "))
		    name = l.substring(9).trim();
	    boolean loaded = name != null && state != SCHEDULED && state != RUNNING;
	    if (loaded) {
		schedule = name;
		state = LOADED;
	    }
	    reply(123, loaded ? OK : ERR, "");
	    break;
	case 321:                                               // start
	    reply(121, state == LOADED ? OK : ERR, "");
	    if (state == LOADED)
		state = SCHEDULED;
	    break;
	case 322:                                               // stop
	    reply(122, state >= SCHEDULED ? OK : ERR, "");
	    if (state >= SCHEDULED)
		state = LOADED;
	    break;
	case 325:                                               // remove
	    reply(124, state == LOADED ? OK : ERR, "");
	    if (state == LOADED) {
		state = NONE;
		schedule = null;
	    }
	    break;
	case 323:                                               // halt: no reply, no more answers
	    listener.close();
	    break;
	case 331:                                               // resync
	    for (int i = 0; i < alerts.size(); i++) {
		String[] alert = (String[])alerts.elementAt(i);
		if (alert[0].compareTo(text.trim()) > 0)
		    reply(132, OK, alert[1]);
	    }
	    reply(133, OK, "");
	    break;
	default:
	    System.out.println(address + ": unknown request " + command);
	}
    }

    synchronized void raiseAlert(String severity, String source, String attackType)
    {
	Date now = new Date();
	SimpleDateFormat utc = new SimpleDateFormat("yyyyMMddHHmmss");
	utc.setTimeZone(TimeZone.getTimeZone("UTC"));
	String[] alert = { utc.format(now), address + "%" + address + "%"
	    + new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy").format(now) + "%1%1%" + severity + "%"
	    + utc.format(now) + "%" + source + "%0%" + attackType + "%raised at the stand-in agent" };
	alerts.addElement(alert);
	reply(102, OK, alert[1]);
    }

    // Sends a message over the call-back connection, opening it from this host's address when
    // there is none.
    synchronized void reply(int command, int errorCode, String text)
    {
	for (int attempt = 0; attempt < 2; attempt++) {
	    try {
		if (callBack == null) {
		    if (console == null)
			console = InetAddress.getLoopbackAddress();
		    SSLSocket socket = (SSLSocket)context.getSocketFactory().
			createSocket(console, adminPort, InetAddress.getByName(address), 0);
		    socket.setEnabledCipherSuites(new String[] { cipherSuite });
		    callBack = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		}
		byte[] bytes = text.getBytes("UTF-8");
		callBack.writeInt(command);
		callBack.writeInt(errorCode);
		callBack.writeInt(bytes.length);
		callBack.write(bytes);
		callBack.flush();
		System.out.println(address + " -> " + command);
		return;
	    }
	    catch (IOException ex) {
		callBack = null;
		System.out.println(address + ": call-back failed: " + ex.getMessage());
	    }
	}
    }
}
