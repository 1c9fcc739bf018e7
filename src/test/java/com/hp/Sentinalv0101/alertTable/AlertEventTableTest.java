package com.hp.Sentinalv0101.alertTable;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.communications.IdsCommunicationEvent;
import com.hp.Sentinalv0101.communications.IdsCommunicationsManager;
import com.hp.Sentinalv0101.communications.StandInAgent;
import com.hp.Sentinalv0101.hostTable.HostElement;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.util.Mediator;
import java.awt.Window;
import java.io.File;
import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class AlertEventTableTest
{
    static final String ADDRESS = "127.0.2.7";

    static String alert(String utc, String type)
    {
        return "hostR%" + ADDRESS + "%Mon Jan  8 13:22:33 2001%1%1%2%" + utc + "%src.example.com%0%" + type + "%details";
    }

    static void receive(int command, String text) throws Exception
    {
        IdsCommunicationsManager.getInstance().handleInput(new IdsCommunicationEvent(command, ADDRESS, IdsCommunicationEvent.IDSMON_OK, text));
        SwingUtilities.invokeAndWait(() -> {});
    }

    @Test
    void resyncStartsFromTheLatestAlertAndKeepsOneCopyOfEach() throws Exception
    {
        StandInAgent.configure();
        new File(System.getProperty("user.dir"), "logs/hostR_alert.log").delete();
        SystemManager[] sm = new SystemManager[1];
        SwingUtilities.invokeAndWait(() -> {
            sm[0] = new SystemManager(new DefaultListModel());
            Mediator.getInstance().registerSystemManager(sm[0]);
            sm[0].getBrowser().addEntry(new SystemElement(new HostElement(true, "hostR", ADDRESS, "")), true);
        });
        NetworkNodeManager.getInstance().addNetworkNode(ADDRESS, "hostR");
        NetworkNode node = NetworkNodeManager.getInstance().getNetworkNode(ADDRESS);
        for (int i = 0; i < 100 && !node.getIsAlertsLoaded(); i++)
            Thread.sleep(50);
        receive(IdsCommunicationEvent.ALERT, alert("20240101000003", "Third"));
        receive(IdsCommunicationEvent.ALERT, alert("20240101000001", "First"));
        receive(IdsCommunicationEvent.ALERT, alert("20240101000002", "Second"));
        AlertEventBrowser browser = node.getAlertEventBrowser();
        assertEquals("20240101000003", browser.getLatestAlertEventTime());
        // The user has seen the latest alert.
        ((AlertEvent) browser.getEventTable().getLatestEntry()).setAlertSeen(true);

        receive(IdsCommunicationEvent.NOPROGRAM_RESPONSE, "");
        SwingUtilities.invokeAndWait(sm[0]::resyncAtStartup);
        receive(IdsCommunicationEvent.RESYNC_RESPONSE, alert("20240101000002", "Second"));
        receive(IdsCommunicationEvent.RESYNC_RESPONSE, alert("20240101000003", "Third"));
        receive(IdsCommunicationEvent.RESYNC_DONE_RESPONSE, "");
        assertEquals(3, node.getAlertCount());
        assertEquals(2, node.getUnseenAlertCount());
        assertEquals("Available", sm[0].getSystemElement(ADDRESS).getColumnData(SystemElement.STATUS_COLUMN));
        for (Window w : Window.getWindows())
            w.dispose();
    }
}
