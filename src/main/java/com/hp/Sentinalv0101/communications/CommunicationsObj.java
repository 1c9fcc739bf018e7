package com.hp.Sentinalv0101.communications;

/**
 * A way of reaching the IDS agents, chosen by IdsCommunicationsManager from the
 * hp.ids9000.commType property.
 */
public interface CommunicationsObj
{
    public Thread writeMessage(String ipAddress, int messageType, String programName);

    public void closeReadConnection(String ipAddress);

    public void closeReadConnections();

    public void closeWriteConnection(String ipAddress);

    public void closeWriteConnections();
} // end CommunicationsObj
