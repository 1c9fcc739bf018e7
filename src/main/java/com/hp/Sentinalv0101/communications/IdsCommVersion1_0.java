/*
 * Bridges the communications manager to the IDS monitor library in both directions. Requests go
 * out through IdsMonData calls, each on a new thread. Monitor events come back on a Swing timer,
 * which drains the event queue, translates each code through EVENTS and passes the result to
 * IdsCommunicationsManager.handleInput. The constructor calls IdsMonData.init before it starts the
 * timer, and calls the mediator's forceExit if init fails. The monitor link is shared by all
 * hosts, so the per-host close calls do nothing, while closeReadConnections and
 * closeWriteConnections act on the whole link.
 */
package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.Trace;
import com.hp.sentinal.idsmon.IdsMonComm;
import com.hp.sentinal.idsmon.IdsMonData;
import com.hp.sentinal.idsmon.IdsMonEvent;
import com.hp.sentinal.util.Props;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 *This is the version 1.0 implementation of the CommunicationsObj interface.
 *It reaches the IDS agents through the IDS monitor, over the older
 *console's monitor link, and translates the request and event codes
 *between the two sets.
 */
public class IdsCommVersion1_0 implements CommunicationsObj, ActionListener
{
    // Monitor event code and the event code it stands for here.
    private static final int[][] EVENTS = {
	{ IdsMonComm.ALERT, IdsCommunicationEvent.ALERT },
	{ IdsMonComm.NOTICE, IdsCommunicationEvent.ERROR },
	{ IdsMonComm.RESYNC_RESP, IdsCommunicationEvent.RESYNC_RESPONSE },
	{ IdsMonComm.RESYNC_DONE_RESP, IdsCommunicationEvent.RESYNC_DONE_RESPONSE },
	{ IdsMonComm.RUNNING_RESP, IdsCommunicationEvent.RUNNING_RESPONSE },
	{ IdsMonComm.STOPPING_RESP, IdsCommunicationEvent.STOPPING_RESPONSE },
	{ IdsMonComm.NOPROGRAM_RESP, IdsCommunicationEvent.NOPROGRAM_RESPONSE },
	{ IdsMonComm.PROGLOADED_RESP, IdsCommunicationEvent.PROGLOADED_RESPONSE },
	{ IdsMonComm.PROGSCHED_RESP, IdsCommunicationEvent.PROGSCHED_RESPONSE },
	{ IdsMonComm.PROGRUNNING_RESP, IdsCommunicationEvent.PROGRUNNING_RESPONSE },
	{ IdsMonComm.START_RESP, IdsCommunicationEvent.START_RESPONSE },
	{ IdsMonComm.STOP_RESP, IdsCommunicationEvent.STOP_RESPONSE },
	{ IdsMonComm.DOWNLOAD_RESP, IdsCommunicationEvent.DOWNLOAD_RESPONSE },
	{ IdsMonComm.REMOVE_RESP, IdsCommunicationEvent.REMOVE_RESPONSE }
    };

    /**
     * Its ticks run actionPerformed on the Swing event thread until closeReadConnections stops it.
     */
    private Timer readTimer;



    public IdsCommVersion1_0()
    {
	// The monitor library's trace log and properties are set up before IdsMonData.init is called.
	com.hp.sentinal.util.Trace.init("trace.log");
	Props.load();
	if (!IdsMonData.init(null)) {
	    Mediator.getInstance().forceExit("Unable to reach the IDS monitor.");
	}
	// The monitor's events are drained every second, as the older
	// console does.
	readTimer = new Timer(IdsMonComm.POLL_READ_MS, this);
	readTimer.start();
    } // end constructor



    public void actionPerformed(ActionEvent ae)
    {
	IdsMonEvent event;
	// Reads until getEvent returns null, so one tick forwards every queued event rather than one
	// per second.
	while ((event = IdsMonData.getEvent()) != null) {
	    int command = -1;
	    // The search has no break, so if one monitor code matched several rows, the last row would
	    // decide.
	    for (int i = 0; i < EVENTS.length; i++) {
		if (EVENTS[i][0] == event.resp_cmd) {
		    command = EVENTS[i][1];
		}
	    }
	    // A code with no row in EVENTS keeps the value -1; it is traced and dropped, not
	    // forwarded.
	    if (command < 0) {
		Trace.getInstance().println("IdsCommVersion1_0", Trace.MAJOR,
		    "unknown monitor event: " + event.resp_cmd);
		continue;
	    }
	    int errorCode = event.err_code;
	    // Only the monitor's success code is translated; any other error code is passed on
	    // unchanged.
	    if (errorCode == IdsMonComm.IDSMON_OK) {
		errorCode = IdsCommunicationEvent.IDSMON_OK;
	    }
	    IdsCommunicationsManager.getInstance().handleInput(
		new IdsCommunicationEvent(command, event.ip_addr_str,
					  errorCode, event.other_str));
	}
    } // end actionPerformed



    public Thread writeMessage(final String ipAddress,
			       final int messageType,
			       final String programName)
    {
	// Each request runs on its own thread, so a blocking monitor call does not hold up the caller;
	// the thread is returned so the caller can wait on it.
	Thread writeThread = new Thread() {
	    public void run()
	    {
		switch (messageType) {
		    case IdsCommunicationsManager.START_REQUEST:
			IdsMonData.start(ipAddress);
			break;
		    case IdsCommunicationsManager.STOP_REQUEST:
			IdsMonData.stop(ipAddress);
			break;
		    case IdsCommunicationsManager.SHUTDOWN_REQUEST:
			IdsMonData.shutdown(ipAddress);
			break;
		    case IdsCommunicationsManager.DOWNLOAD_REQUEST:
			IdsMonData.download(ipAddress, programName);
			break;
		    case IdsCommunicationsManager.REMOVE_REQUEST:
			IdsMonData.remove(ipAddress);
			break;
		    case IdsCommunicationsManager.STATUS_REQUEST:
			IdsMonData.status(ipAddress);
			break;
		    case IdsCommunicationsManager.RESYNC_REQUEST:
			IdsMonData.resync(ipAddress, programName);
			break;
		    // Any message type not listed above, such as is-alive, is only traced and sends
		    // nothing.
		    default:
			// The monitor link offers no is-alive request.
			Trace.getInstance().println("IdsCommVersion1_0", Trace.MAJOR,
			    "writeMessage: not sent through the monitor: " +
			    messageType);
		}
	    }
	};
	writeThread.start();
	return writeThread;
    } // end writeMessage



    // The monitor link is one connection for every host.
    public void closeReadConnection(String ipAddress)
    {
    }



    public void closeReadConnections()
    {
	// Once the timer stops, events that reach the monitor queue afterwards are no longer read.
	readTimer.stop();
    }



    public void closeWriteConnection(String ipAddress)
    {
    }



    public void closeWriteConnections()
    {
	IdsMonData.cleanup();
    }
} // end IdsCommVersion1_0
