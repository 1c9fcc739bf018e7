package com.hp.Sentinalv0101.hostTable;

import static com.hp.sentinal.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.commonComponents.NetworkIPAddressPoller;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeStateList;
import com.hp.Sentinalv0101.communications.IdsCommunicationEvent;
import com.hp.Sentinalv0101.communications.IdsCommunicationsManager;
import com.hp.Sentinalv0101.communications.StandInAgent;
import com.hp.Sentinalv0101.systemTable.SelectTagDialog;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.util.Mediator;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Host List Manager's jobs, from its menus, with a System Manager as SentinalMain builds them
 * and the stand-in agent serving 127.0.2.31 and 127.0.2.32.
 */
class HostListManagerTest
{
    static StandInAgent agent;
    static SystemManager sm;
    static HostListManager hlm;
    static File dir;

    @BeforeAll
    static void setUp() throws Exception
    {
        // Started first, because its constructor sets user.dir, which the next line reads.
        agent = new StandInAgent("127.0.2.31", "127.0.2.32");
        dir = new File(System.getProperty("user.dir"));
        // Resets the tag file to web and dmz, the tags the edit and tag-list tests use; the
        // reloaded size is awaited before anything relies on it.
        Files.write(new File(dir, "config/HostTags.txt").toPath(), List.of("web", "dmz"));
        HostTagList.getInstance().clear();
        HostTagList.getInstance().load();
        waitFor(() -> HostTagList.getInstance().getData().size() == 2);
        waitFor(HostList.getInstance()::isLoaded);
        // hosts of this test left by an earlier run
        for (int i = 30; i < 42; i++)
            HostList.getInstance().remove(new HostElement(false, "", "127.0.2." + i, ""));
        // Everything is built on the event thread, and both managers are registered with the
        // Mediator before the window is shown and any menu is pressed.
        onEdt(() -> {
            sm = new SystemManager(new DefaultListModel());
            // Communications start before anything is sent, as in SentinalMain.
            IdsCommunicationsManager.getInstance();
            Mediator.getInstance().registerSystemManager(sm);
            hlm = new HostListManager();
            Mediator.getInstance().registerHostListManager(hlm);
            sm.adjustTimeoutDelay("2");
            sm.setStartupCompleted();
            hlm.setVisible(true);
        });
    }

    @AfterAll
    static void tearDown() throws Exception
    {
        agent.stop();
        for (Window w : Window.getWindows())
            w.dispose();
    }

    /**
     * Searches the model's address column (index 2) and returns the model row, or -1 when the
     * address is not listed.
     */
    static int row(String address)
    {
        JTable table = hlm.getBrowser().getTable();
        for (int row = 0; row < table.getRowCount(); row++)
            if (address.equals(table.getModel().getValueAt(row, 2)))
                return row;
        return -1;
    }

    static HostElement host(String address)
    {
        int row = row(address);
        // Maps that model row to the host entry behind it; returns null when the address is
        // absent.
        return row < 0 ? null : (HostElement) hlm.getBrowser().getEventTable().getModel().getRowEntry(row);
    }

    /**
     * Compares view values, so column is a view index; if several rows match, the last one stays
     * selected.
     */
    static void selectRow(JTable table, int column, String value) throws Exception
    {
        onEdt(() -> {
            for (int row = 0; row < table.getRowCount(); row++)
                if (value.equals(table.getValueAt(row, column)))
                    table.setRowSelectionInterval(row, row);
        });
    }

    /** Ticks or clears the Monitored box as the table's check box editor does. */
    static void monitor(String address, boolean on) throws Exception
    {
        // Uses invokeLater rather than a waiting call, so the test thread is not held if the edit
        // opens an error dialog; the sleep gives the edit time to run first.
        SwingUtilities.invokeLater(() -> hlm.getBrowser().getTable().setValueAt(on, row(address), 0));
        Thread.sleep(300);
    }

    /** Fills the Add Host (or Edit Host) dialog and presses OK. */
    static void hostDialog(String title, String name, String address, String tag) throws Exception
    {
        Window dialog = window(title);
        List<JTextField> fields = components(dialog, JTextField.class);
        onEdt(() -> {
            // The first text field is the host name and the second is the address.
            fields.get(0).setText(name);
            fields.get(1).setText(address);
            components(dialog, JComboBox.class).get(0).setSelectedItem(tag);
        });
        click(dialog, "OK");
    }

    /**
     * Feeds a reply with the given command code for the address straight through handleInput, as
     * if an agent had answered. The empty onEdt call then waits until work already queued on the
     * event thread has run.
     */
    static void reply(String address, int command) throws Exception
    {
        IdsCommunicationsManager.getInstance().handleInput(new IdsCommunicationEvent(command, address, IdsCommunicationEvent.IDSMON_OK, "night"));
        onEdt(() -> {});
    }

    static void errorShown(String title, String message) throws Exception
    {
        Window error = window(title);
        // The message also serves as the failure text when no label matches it exactly.
        assertTrue(components(error, JLabel.class).stream().anyMatch(l -> message.equals(l.getText())), message);
        click(error, "OK");
        // Waiting for the dialog to close keeps the next window lookup from finding it again.
        waitGone(error);
    }

    @Test
    void addHostLooksUpTheNameOfTheAddressTakesATypedTagAndIsSaved() throws Exception
    {
        click(hlm, "Add Host...");
        Window add = window("Add Host");
        List<JTextField> fields = components(add, JTextField.class);
        // Enter in the address field with no name looks the name up.
        onEdt(() -> {
            fields.get(1).setText("127.0.2.30");
            fields.get(1).postActionEvent();
        });
        // The expected name comes from the same reverse lookup, so the check holds whatever the
        // machine's resolver returns.
        String name = InetAddress.getByName("127.0.2.30").getHostName();
        assertEquals(name, fields.get(0).getText());
        // A tag typed into the look-ahead box and entered joins the tag list.
        onEdt(() -> {
            fields.get(2).setText("lab");
            // Sends a key press and then an action event, the two events Enter would produce.
            fields.get(2).dispatchEvent(new KeyEvent(fields.get(2), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            fields.get(2).postActionEvent();
        });
        assertTrue(HostTagList.getInstance().contains("lab"));
        click(add, "OK");
        waitGone(add);
        // Columns 0, 1 and 3 hold the Monitored flag, the name and the tag, so the new host must
        // be unmonitored and tagged lab.
        assertEquals(List.of(false, name, "lab"), List.of(host("127.0.2.30").getColumnData(0), host("127.0.2.30").getColumnData(1), host("127.0.2.30").getColumnData(3)));

        click(hlm, "Save");
        // Saved hosts are lines of the monitored flag, name, address and tag joined by %.
        waitFor(() -> HostListTest.readLines(new File(dir, "config/sentinal.hosts")).contains("false%" + name + "%127.0.2.30%lab"));
        waitFor(() -> HostListTest.readLines(new File(dir, "config/HostTags.txt")).contains("lab"));
    }

    @Test
    void aDuplicateAddressOrNeitherNameNorAddressIsRefused() throws Exception
    {
        click(hlm, "Add Host...");
        // The first host with this address is accepted.
        hostDialog("Add Host", "dup1", "127.0.2.33", "");
        waitFor(() -> host("127.0.2.33") != null);
        click(hlm, "Add Host...");
        hostDialog("Add Host", "dup2", "127.0.2.33", "web");
        errorShown("Add Host Error", "IP Address must be unique");
        // The refused entry leaves the first host's name unchanged.
        assertEquals("dup1", host("127.0.2.33").getColumnData(1));
        // the dialog stays open with what was typed, to be corrected
        Window dup = window("Add Host");
        assertEquals("dup2", components(dup, JTextField.class).get(0).getText());
        click(dup, "Cancel");
        waitGone(dup);

        click(hlm, "Add Host...");
        // With both name and address blank, the entry is refused and the dialog stays open, so it
        // is cancelled after the error.
        hostDialog("Add Host", "", "", "");
        errorShown("Add Host Error", "Host Name and IP Address must be provided");
        click(window("Add Host"), "Cancel");
    }

    @Test
    void editingAMonitoredHostMovesItsWindowAndRowAndDeleteRemovesThem() throws Exception
    {
        onEdt(() -> hlm.addHost(new HostElement(false, "echo", "127.0.2.34", "web")));
        // Ticking Monitored gives the host a network node.
        monitor("127.0.2.34", true);
        assertNotNull(NetworkNodeManager.getInstance().getNetworkNode("127.0.2.34"));

        selectRow(hlm.getBrowser().getTable(), 2, "127.0.2.34");
        click(hlm, "Edit Host...");
        // Changes name, address and tag in one edit. The checks below expect the node, the System
        // Manager row and the host list all to move to the new address.
        hostDialog("Edit Host", "echo2", "127.0.2.35", "dmz");
        waitFor(() -> host("127.0.2.35") != null);
        assertNull(NetworkNodeManager.getInstance().getNetworkNode("127.0.2.34"));
        assertEquals("echo2", NetworkNodeManager.getInstance().getNetworkNode("127.0.2.35").getName());
        assertNull(sm.getSystemElement("127.0.2.34"));
        assertEquals(List.of("echo2", "dmz"), List.of(sm.getSystemElement("127.0.2.35").getColumnData(SystemElement.HOST_COLUMN),
            sm.getSystemElement("127.0.2.35").getColumnData(SystemElement.TAG_COLUMN)));
        assertTrue(HostList.getInstance().contains("127.0.2.35") && !HostList.getInstance().contains("127.0.2.34"));

        selectRow(hlm.getBrowser().getTable(), 2, "127.0.2.35");
        // Delete removes the host from the table, the System Manager, the node manager and the
        // host list.
        click(hlm, "Delete Host");
        assertNull(host("127.0.2.35"));
        assertNull(sm.getSystemElement("127.0.2.35"));
        assertNull(NetworkNodeManager.getInstance().getNetworkNode("127.0.2.35"));
        assertFalse(HostList.getInstance().contains("127.0.2.35"));
    }

    @Test
    void monitoringAHostGivesItAWindowAndARowAndPollsItsStatus() throws Exception
    {
        onEdt(() -> hlm.addHost(new HostElement(false, "mon", "127.0.2.31", "")));
        monitor("127.0.2.31", true);
        assertNotNull(NetworkNodeManager.getInstance().getNetworkNode("127.0.2.31"));
        // Monitoring sends a request that the agent logs for this address, and its reply turns the
        // status to Available.
        assertTrue(agent.waitFor("127.0.2.31 <- 326"));
        waitFor(() -> "Available".equals(sm.getSystemElement("127.0.2.31").getColumnData(SystemElement.STATUS_COLUMN)));

        // Clearing the box removes the row and the node but keeps the host, unmonitored.
        monitor("127.0.2.31", false);
        assertNull(sm.getSystemElement("127.0.2.31"));
        assertNull(NetworkNodeManager.getInstance().getNetworkNode("127.0.2.31"));
        assertEquals(false, host("127.0.2.31").getColumnData(0));
    }

    @Test
    void monitoredOffAndDeleteAreRefusedWhileScheduledOrRunning() throws Exception
    {
        onEdt(() -> hlm.addHost(new HostElement(false, "sched", "127.0.2.36", "")));
        monitor("127.0.2.36", true);
        // After a scheduled-program reply, the host refuses to be unmonitored and the box stays
        // ticked.
        reply("127.0.2.36", IdsCommunicationEvent.PROGSCHED_RESPONSE);
        monitor("127.0.2.36", false);
        errorShown("Error", "Invalid Host State - Unable to disable host");
        assertEquals(true, host("127.0.2.36").getColumnData(0));

        // While a program runs, deleting is refused too, and the host keeps both its rows.
        reply("127.0.2.36", IdsCommunicationEvent.PROGRUNNING_RESPONSE);
        selectRow(hlm.getBrowser().getTable(), 2, "127.0.2.36");
        click(hlm, "Delete Host");
        errorShown("Error", "Invalid Host State - Unable to delete host sched");
        assertNotNull(host("127.0.2.36"));
        assertNotNull(sm.getSystemElement("127.0.2.36"));

        // After the no-program reply, the box can be cleared again.
        reply("127.0.2.36", IdsCommunicationEvent.NOPROGRAM_RESPONSE);
        monitor("127.0.2.36", false);
        assertNull(sm.getSystemElement("127.0.2.36"));
    }

    @Test
    void tagEditsAreSavedAndOfferedInAddHostAndSelectTag() throws Exception
    {
        // Built from the current list, so tags that other tests added, such as lab, are expected
        // as well; web and dmz go, and prod and qa come in.
        Set<String> expected = new HashSet<>(HostTagList.getInstance().getData());
        expected.removeAll(List.of("web", "dmz"));
        expected.addAll(List.of("prod", "qa"));
        click(hlm, "Edit Tag List...");
        Window editor = window("Edit Host Tag List");
        click(editor, "Add");
        Window input = window("Add Host Tag");
        onEdt(() -> components(input, JTextField.class).get(0).setText("prod"));
        click(input, "OK");
        JTable tags = components(editor, JTable.class).get(0);
        // dmz is edited into qa and web is deleted; the Yes confirms saving the changed list.
        selectRow(tags, 0, "dmz");
        click(editor, "Edit");
        Window edit = window("Edit Property");
        onEdt(() -> components(edit, JTextField.class).get(0).setText("qa"));
        click(edit, "Ok");
        selectRow(tags, 0, "web");
        click(editor, "Delete");
        click(editor, "OK");
        click(window("Tag List Modified"), "Yes");

        waitFor(() -> expected.equals(new HashSet<>(HostListTest.readLines(new File(dir, "config/HostTags.txt")))));
        onEdt(() -> {
            // Newly built dialogs read the tag list as it stands now, so both combo boxes must
            // offer exactly the expected set.
            for (Window dialog : new Window[] {new AddHostDialog(hlm, "Add Host"), new SelectTagDialog(sm)}) {
                JComboBox box = components(dialog, JComboBox.class).get(0);
                Set<Object> offered = new HashSet<>();
                for (int i = 0; i < box.getItemCount(); i++)
                    offered.add(box.getItemAt(i));
                assertEquals(expected, offered);
                dialog.dispose();
            }
        });
    }

    @Test
    void pollNetworkAddsTheHostsThatAnswer() throws Exception
    {
        click(hlm, "Poll Network...");
        Window poll = window("Poll network");
        String[] values = {"127", "0", "2", "32", "255", "255", "255", "252"};
        onEdt(() -> {
            for (int i = 0; i < values.length; i++)
                components(poll, JTextField.class).get(i).setText(values[i]);
        });
        click(poll, "OK");
        assertTrue(agent.waitFor("127.0.2.32 <- 328"));
        waitFor(() -> host("127.0.2.32") != null);
        assertEquals(false, host("127.0.2.32").getColumnData(0));
        assertEquals(InetAddress.getByName("127.0.2.32").getHostName(), host("127.0.2.32").getColumnData(1));
        assertTrue(HostList.getInstance().contains("127.0.2.32"));
    }

    @Test
    void aPollReachesEveryAddressOfTheRangeSkippingOnlyAnOpenOctetsZero() throws Exception
    {
        NetworkNodeStateList.getInstance().clear();
        new NetworkIPAddressPoller("127.0.2.0", "255.255.255.248");
        for (int i = 1; i <= 7; i++) {
            String address = "127.0.2." + i;
            waitFor(() -> NetworkNodeStateList.getInstance().contains(address));
        }
        assertFalse(NetworkNodeStateList.getInstance().contains("127.0.2.0"));
        assertFalse(NetworkNodeStateList.getInstance().contains("127.0.2.8"));
    }

    @Test
    void importingAHostsFileAddsItsHostsUnmonitored() throws Exception
    {
        File hosts = new File(dir, "logs/lab.hosts");
        // The file holds a comment line, a localhost line, a tab-separated line, and a line with a
        // trailing comment.
        Files.write(hosts.toPath(), List.of("# lab machines", "127.0.0.1 localhost", "127.0.2.37\tfox", "127.0.2.38 golf # db"));
        click(hlm, "Import Hosts File...");
        // Picks the file in the chooser that the menu item opens.
        choose(hosts.getPath());
        waitFor(() -> host("127.0.2.37") != null && host("127.0.2.38") != null);
        assertEquals(List.of(false, "fox", ""), List.of(host("127.0.2.37").getColumnData(0), host("127.0.2.37").getColumnData(1), host("127.0.2.37").getColumnData(3)));
        assertEquals("golf", host("127.0.2.38").getColumnData(1));
        assertNull(host("127.0.0.1"));
    }

    @Test
    void aHostsFileSkipsCommentsAndLocalhostKeepsTheFirstLineOfAnAddressAndLooksUpAMissingName() throws Exception
    {
        File hosts = new File(dir, "logs/more.hosts");
        Files.write(hosts.toPath(), List.of("#127.0.2.39 hidden", "", "::1 ip6-localhost ip6-loopback", "127.0.2.40 hotel extra words",
            "127.0.2.40 india", "127.0.2.41"));
        boolean[] done = {false};
        // The callback runs when loading ends; done is awaited before the elements are read.
        LocalHostFileLoader loader = new LocalHostFileLoader(() -> done[0] = true);
        loader.load(hosts.getPath());
        waitFor(() -> done[0]);
        Set<String> loaded = new HashSet<>();
        for (java.util.Enumeration e = loader.elements(); e.hasMoreElements(); )
            loaded.add(e.nextElement().toString());
        // Each element prints as flag%name%address%tag, here with an empty tag.
        assertEquals(Set.of("false%hotel%127.0.2.40%", "false%" + InetAddress.getByName("127.0.2.41").getHostName() + "%127.0.2.41%"), loaded);
    }
}
