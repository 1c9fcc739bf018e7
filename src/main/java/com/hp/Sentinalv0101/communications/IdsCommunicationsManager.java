package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.alertTable.AlertEvent;
import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.Trace;

/**
 * The IDSMON communications manager.  This is the agent that handles the incoming messages from
 * network nodes.
 *
 *
 */

public final class IdsCommunicationsManager
{

    // PRIVATE MEMBERS ////////////////////////////

    private static IdsCommunicationsManager theInstance = null;



    // PUBLIC MEMBERS /////////////////////////////
    public static final int DEFAULT_RESPONSE_TIMEOUT = 30;
    public static final int START_REQUEST = 321;
    public static final int STOP_REQUEST = 322;
    public static final int SHUTDOWN_REQUEST = 323;
    public static final int DOWNLOAD_REQUEST = 324;
    public static final int REMOVE_REQUEST = 325;
    public static final int STATUS_REQUEST = 326;
    public static final int IS_ALIVE_REQUEST = 328;
    public static final int RESYNC_REQUEST = 331;






    public static final String VERSION1_0 = "Version1_0";
    public static final String VERSION2_0 = "Version2_0";

    private CommunicationsObj communicationsObj;

    // PRIVATE CONSTRUCTOR ////////////////////////

    /**
     * IdsCommunicationsManager constructor. This is a private constructor.
     */
    private IdsCommunicationsManager()
    {
        String commType =  System.getProperty("hp.ids9000.commType");
        
        //Create an object to handle the communications.
        if (commType == null) {
            Mediator.getInstance().forceExit("Communications " +
            "module not specified.");
        } else if (commType.equals(VERSION1_0)) {
            communicationsObj = new IdsCommVersion1_0();
        } else if (commType.equals(VERSION2_0)) {
            communicationsObj = new IdsCommVersion2_0();
        } else {
            Mediator.getInstance().forceExit(
                "Unknown communications module: " + commType);
        }
    } // end constructor



    // PUBLIC INSTANCE RETRIEVAL METHOD //

    /**
      * Get the singleton instance of the IDS Communications manager.
      *
      * @return A singleton IdsCommunicationsManager
      */
    public static IdsCommunicationsManager getInstance()
    {
        if (theInstance == null) theInstance = new IdsCommunicationsManager();
        return theInstance;
    }

    /**
      * Handle the input coming from IDS events.
      */
    public void handleInput(final IdsCommunicationEvent ce)
    {
        AlertEvent alert_event;
        NetworkNode network_node;
        switch (ce.getResponseCommand())
        {
            case IdsCommunicationEvent.RUNNING_RESPONSE:

                Mediator.getInstance().getSystemManager().updateProgress(ce);

                break;
            case IdsCommunicationEvent.STOPPING_RESPONSE:

                Mediator.getInstance().getSystemManager().updateProgress(ce);

                break;
            case IdsCommunicationEvent.ALERT:

                network_node =
                    NetworkNodeManager.getInstance().getNetworkNode(ce.getIPAddress());
                // This could be a late alert coming in from a host.
                // If so, it can be discarded.
                if (network_node != null) {
                    // Take the IdsCommunicationEvent object and translate
                    // it to an AlertEvent object.
                    alert_event = new AlertEvent(ce);
                    network_node.addAlertEvent(alert_event);
                }
                break;
            case IdsCommunicationEvent.RESYNC_RESPONSE:
                // Take the IdsCommunicationEvent object and translate
                // it to an AlertEvent object.
                alert_event = new AlertEvent(ce);
                alert_event.setIsResyncedAlert(true);
                network_node =
                    NetworkNodeManager.getInstance().getNetworkNode(ce.getIPAddress());
                if (network_node != null) {
                    network_node.addAlertEvent(alert_event);
                }
                // NOTE: There is no break here and this case
                // will 'fall through' to the next case.
                // Two operations occur for this response event:
                // 1) Add the resynced alert to its network node
                // (see above) and 2) Process the response like
                // any other non-resync response.
            case IdsCommunicationEvent.STATQUICK_RESPONSE:
            case IdsCommunicationEvent.NOPROGRAM_RESPONSE:
            case IdsCommunicationEvent.PROGLOADED_RESPONSE:
            case IdsCommunicationEvent.PROGSCHED_RESPONSE:
            case IdsCommunicationEvent.PROGRUNNING_RESPONSE:
            case IdsCommunicationEvent.IS_ALIVE_RESPONSE:
            case IdsCommunicationEvent.ERROR:
            case IdsCommunicationEvent.START_RESPONSE:
            case IdsCommunicationEvent.STOP_RESPONSE:
            case IdsCommunicationEvent.DOWNLOAD_RESPONSE:
            case IdsCommunicationEvent.REMOVE_RESPONSE:
            case IdsCommunicationEvent.RESYNC_DONE_RESPONSE:

                Mediator.getInstance().getSystemManager().updateProgress(ce);

                break;

            default:
                Trace.getInstance().println("IdsCommunicationsManager", Trace.MAJOR,
                "handleInput: invalid event command: " +
                ce.getResponseCommand());


        } // end switch

    } // end handleInput


    public Thread writeMessage(String ipAddress,
    int messageType,
    String programName)
    {
        return(communicationsObj.writeMessage(ipAddress, messageType,
                                              programName));
    } // end writeMessage


    public void closeReadConnection(String ipAddress)
    {
        communicationsObj.closeReadConnection(ipAddress);
    } // end closeReadConnection


    public void closeReadConnections()
    {
        communicationsObj.closeReadConnections();
    } // end closeReadConnections



    public void closeWriteConnection(String ipAddress)
    {
        communicationsObj.closeWriteConnection(ipAddress);
    } // end closeWriteConnection


    public void closeWriteConnections()
    {
        communicationsObj.closeWriteConnections();
    } // end closeWriteConnections




} // end IdsCommunicationsManager
