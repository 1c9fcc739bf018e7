package com.hp.Sentinalv0101.errorTable;

import static org.junit.jupiter.api.Assertions.*;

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

class ErrorEventBrowserTest
{
    static final String ADDRESS = "127.0.2.8";

    @Test
    void agentErrorsAreShownKeptInTheErrorLogAndReadBack() throws Exception
    {
        StandInAgent.configure();
        File log = new File(System.getProperty("user.dir"), "logs/hostE_error.log");
        log.delete();
        SwingUtilities.invokeAndWait(() -> {
            SystemManager sm = new SystemManager(new DefaultListModel());
            Mediator.getInstance().registerSystemManager(sm);
            sm.getBrowser().addEntry(new SystemElement(new HostElement(true, "hostE", ADDRESS, "")), true);
        });
        NetworkNodeManager.getInstance().addNetworkNode(ADDRESS, "hostE");
        IdsCommunicationsManager.getInstance().handleInput(new IdsCommunicationEvent(IdsCommunicationEvent.ERROR, ADDRESS, 55,
            "hostE%" + ADDRESS + "%Mon Jan  8 13:22:33 2001%Disk full: 95% used%more"));
        SwingUtilities.invokeAndWait(() -> {});
        for (int i = 0; i < 100 && !log.exists(); i++)
            Thread.sleep(50);

        // A new panel (as after a restart) reads the error back from the log.
        ErrorPanel panel = new ErrorPanel("hostE", null);
        for (int i = 0; i < 100 && panel.getBrowser().getTable().getRowCount() == 0; i++)
            Thread.sleep(50);
        assertEquals(1, panel.getBrowser().getTable().getRowCount());
        ErrorEvent error = (ErrorEvent) panel.getBrowser().getEventTable().getModel().getRowEntry(0);
        assertEquals("55", error.getColumnData(ErrorEvent.CODE_COLUMN));
        assertEquals("Mon Jan  8 13:22:33 2001", error.getColumnData(ErrorEvent.DATE_COLUMN));
        assertEquals("Disk full: 95% used%more", error.getColumnData(ErrorEvent.MESSAGE_COLUMN));
        for (Window w : Window.getWindows())
            w.dispose();
    }
}
