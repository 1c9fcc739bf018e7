package com.hp.Sentinalv0101.communications;

import static com.hp.sentinal.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.hostTable.HostElement;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.util.Mediator;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * Requests, replies and alerts between IdsCommunicationsManager and the stand-in agent, which
 * serves 127.0.2.12 but not 127.0.2.19.
 */
class IdsCommunicationsManagerTest
{
    /**
     * Counts trace lines that report a failed connect to the address. The test subtracts a count
     * taken before from one taken after, so lines left by earlier runs cancel out.
     */
    static long failures(File trace, String address) throws Exception
    {
        return Files.readAllLines(trace.toPath()).stream().filter(l -> l.contains("connect to " + address + " failed")).count();
    }

    @Test
    void repliesAndAlertsComeBackFromTheServedAddressAndAnUnservedOneFails() throws Exception
    {
        // Built first, because its constructor sets user.dir and the communication properties
        // before the manager is used here.
        StandInAgent agent = new StandInAgent("127.0.2.12");
        try {
            SystemManager[] sm = new SystemManager[1];
            SwingUtilities.invokeAndWait(() -> {
                sm[0] = new SystemManager(new DefaultListModel());
                Mediator.getInstance().registerSystemManager(sm[0]);
                for (String address : new String[] {"127.0.2.12", "127.0.2.19"}) {
                    sm[0].getBrowser().addEntry(new SystemElement(new HostElement(true, "comms" + address, address, "")), true);
                    NetworkNodeManager.getInstance().addNetworkNode(address, "comms" + address);
                }
            });
            SystemElement served = sm[0].getSystemElement("127.0.2.12");
            IdsCommunicationsManager.getInstance().writeMessage("127.0.2.12", IdsCommunicationsManager.STATUS_REQUEST, "");
            // The agent's reply reaches the System Manager under the agent's address.
            waitFor(() -> "Available".equals(served.getColumnData(SystemElement.STATUS_COLUMN)));

            NetworkNode node = NetworkNodeManager.getInstance().getNetworkNode("127.0.2.12");
            int alerts = node.getAlertCount();
            agent.send("alert 127.0.2.12 1 evil.example.com Login failure");
            waitFor(() -> node.getAlertCount() == alerts + 1);

            // A restarted agent gets the next request on a new connection.
            agent.stop();
            // Reassigned so the finally block stops this new process, not the one already stopped.
            agent = new StandInAgent("127.0.2.12");
            // writeMessage returns the thread doing the write; joining it for up to 20 s lets the
            // request go out before the agent's printout is checked.
            IdsCommunicationsManager.getInstance().writeMessage("127.0.2.12", IdsCommunicationsManager.STATUS_REQUEST, "").join(20000);
            assertTrue(agent.waitFor("127.0.2.12 <- 326"));

            File trace = new File(System.getProperty("user.dir"), "logs/Trace.log");
            long before = failures(trace, "127.0.2.19");
            Thread write = IdsCommunicationsManager.getInstance().writeMessage("127.0.2.19", IdsCommunicationsManager.STATUS_REQUEST, "");
            write.join(20000);
            // The write thread must have given up on its own within the 20-second join.
            assertFalse(write.isAlive());
            // One request to the unserved address adds exactly two failed-connect lines.
            assertEquals(2, failures(trace, "127.0.2.19") - before);
        }
        finally {
            agent.stop();
            for (Window w : Window.getWindows())
                w.dispose();
        }
    }
}
