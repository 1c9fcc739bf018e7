package com.hp.Sentinalv0101.communications;

import static com.hp.sentinal.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.hostTable.HostElement;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.sentinal.standin.IdsMon;
import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * commType=Version1_0: requests, replies and alerts between IdsCommunicationsManager and the
 * stand-in monitor, which serves 127.0.0.2 but not 127.0.0.9 (run in a JVM of its own).
 */
class IdsCommVersion1_0Test
{
    @Test
    void repliesAndAlertsComeThroughTheMonitorAndAnUnservedHostTimesOut() throws Exception
    {
        File dir = new File("").getAbsoluteFile();
        System.setProperty("user.dir", dir.getPath());
        new File(dir, "logs").mkdirs();
        new File(dir, "config").mkdirs();
        int port;
        // Port 0 lets the system choose a free port; the socket closes at once so the monitor can
        // bind that number.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        try (FileWriter props = new FileWriter(new File(dir, "config/sentinal.props"))) {
            props.write("ids_mon_port=" + port + "\nresponse_timeout_seconds=2\n");
        }
        // Tracing and properties start only after the file exists, so Props.load sees the chosen
        // port and the short timeout.
        Trace.init("trace.log");
        Props.load();
        IdsMon monitor = new IdsMon(new String[] {"127.0.0.2"});
        monitor.listen();
        // Set before IdsCommunicationsManager.getInstance is first called in the block below.
        System.setProperty("hp.ids9000.commType", "Version1_0");
        try {
            // A one-element array lets the lambda run on the event thread hand the System Manager
            // back to the test thread.
            SystemManager[] sm = new SystemManager[1];
            SwingUtilities.invokeAndWait(() -> {
                sm[0] = new SystemManager(new DefaultListModel());
                Mediator.getInstance().registerSystemManager(sm[0]);
                for (String address : new String[] {"127.0.0.2", "127.0.0.9"}) {
                    sm[0].getBrowser().addEntry(new SystemElement(new HostElement(true, "v1" + address, address, "")), true);
                    NetworkNodeManager.getInstance().addNetworkNode(address, "v1" + address);
                }
                IdsCommunicationsManager.getInstance();
            });
            SystemElement served = sm[0].getSystemElement("127.0.0.2");
            SwingUtilities.invokeAndWait(() -> sm[0].sendStatusPollMessage("127.0.0.2"));
            waitFor(() -> "Available".equals(served.getColumnData(SystemElement.STATUS_COLUMN)));

            NetworkNode node = NetworkNodeManager.getInstance().getNetworkNode("127.0.0.2");
            // Read before the alert is sent, so the check is relative to whatever count earlier
            // traffic left.
            int alerts = node.getAlertCount();
            monitor.command("alert 127.0.0.2 2%1%1%evil.example.com%0%Login failure%user=root");
            waitFor(() -> node.getAlertCount() == alerts + 1);

            SystemElement unserved = sm[0].getSystemElement("127.0.0.9");
            SwingUtilities.invokeAndWait(() -> sm[0].sendStatusPollMessage("127.0.0.9"));
            waitFor(() -> "No Agent Available".equals(unserved.getColumnData(SystemElement.STATUS_COLUMN)));
        }
        finally {
            for (Window w : Window.getWindows())
                w.dispose();
        }
    }
}
