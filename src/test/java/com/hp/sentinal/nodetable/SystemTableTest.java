package com.hp.sentinal.nodetable;

import static com.hp.sentinal.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hp.sentinal.idsmon.IdsMonEvent;
import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;
import java.io.File;
import java.util.Vector;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Addresses no monitor serves, so requests that go out get no answer. */
class SystemTableTest
{
    SystemTable table;

    @BeforeEach
    void threeHosts()
    {
        if (Props.getProperty("ids_mon_comm") == null)
        {
            new File("logs").mkdirs();
            Trace.init("trace.log");
            Props.load();
        }
        table = new SystemTable();
        table.systemTableModel.data.clear();
        for (String a : new String[] { "127.0.1.20", "127.0.1.2", "127.0.1.3" })
        {
            HostElement h = new HostElement();
            // colv[1] holds the address that replies and row updates are matched against.
            h.colv[1] = a;
            table.systemTableModel.addRow(h);
        }
    }

    @Test
    void repliesAndHostUpdatesFindTheRowOfTheWholeAddress()
    {
        table.updateStartStatus(new IdsMonEvent(302, "127.0.1.2", 106, null));
        assertEquals("Scheduled", table.getValueAt(1, 0));
        assertEquals("Status Unknown", table.getValueAt(0, 0));

        HostElement renamed = new HostElement();
        renamed.colv[0] = "beta";
        renamed.colv[1] = "127.0.1.2";
        // The UPDATE_ROW event also finds its row by the whole address, so the new name lands in
        // row 1 only.
        table.getActionListener().actionPerformed(new HostActionEvent(this, 0, "UPDATE_ROW", renamed));
        assertEquals("beta", table.getValueAt(1, 1));
        assertEquals("", table.getValueAt(0, 1));
    }

    @Test
    void aTimeoutMarksTheRowsTheRequestWentTo()
    {
        table.setValueAt("Ready", 1, 0);
        table.setValueAt("Ready", 2, 0);
        // Row 0 stays unselected, so the timeout must leave it alone while both selected rows are
        // counted.
        table.setRowSelectionInterval(1, 2);
        assertEquals(2, table.timeoutSelected(table.startSelected()));
        assertEquals("Status Unknown", table.getValueAt(0, 0));
        assertEquals("No Agent Available", table.getValueAt(2, 0));
    }

    @Test
    void deletingADuplicateRowKeepsTheAddressTakenAndAFailedSaveKeepsTheChanges() throws Exception
    {
        // The shared host list and hosts_fn are saved here and restored in finally, because this
        // test replaces the list and points saves at a missing directory.
        Vector kept = NodeDataFile.data;
        String fn = Props.getProperty("hosts_fn");
        NodeDataFile.data = new Vector();
        for (int i = 0; i < 2; i++)
        {
            HostElement h = new HostElement();
            h.colv[1] = "127.0.1.9";
            NodeDataFile.data.add(h);
        }
        try
        {
            HostTableModel m = new HostTable().ht;
            // Running the edit later on the event thread leaves this thread free to find and
            // dismiss the "Host Input Error" dialog that the duplicate raises.
            SwingUtilities.invokeLater(() -> m.setValueAt("127.0.1.9", 1, 1));
            click(window("Host Input Error"), "OK");
            assertSame(m.getNode(0), m.findNodeAddress("127.0.1.9"));
            m.deleteRow(1);
            // Deleting the second copy must not release the address, which still maps to row 0's
            // node.
            assertSame(m.getNode(0), m.findNodeAddress("127.0.1.9"));

            Props.putProperty("hosts_fn", "no-such-dir/x.hosts");
            // A path inside a missing directory makes saveData fail, and the changed flag must
            // then stay set so the edits are not lost.
            assertFalse(m.saveData());
            assertTrue(m.isDataChanged());
        }
        finally
        {
            NodeDataFile.data = kept;
            Props.putProperty("hosts_fn", fn);
        }
    }
}
