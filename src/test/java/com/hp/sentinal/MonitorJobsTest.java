/*
 * Drives the running console against its monitor through the Host Management and System Management
 * windows. It covers host edits, schedule actions, alerts, notices, failing saves, preferences and
 * log filters. Setup adds four hosts and writes a program named Always so it can be downloaded.
 * Teardown deletes the hosts and resets hosts_fn. Tests share windows, hosts and monitor state, so
 * rows are always found by address. Swing access goes through edt and waiting through until.
 */
package com.hp.sentinal;

import static com.hp.sentinal.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hp.sentinal.alerttable.AlertTable;
import com.hp.sentinal.nodetable.DataWithIcon;
import com.hp.sentinal.nodetable.SystemTableModel;
import com.hp.sentinal.program.AttackSignature;
import com.hp.sentinal.program.Program;
import com.hp.sentinal.program.ProgramPart;
import com.hp.sentinal.program.ProgramWriter;
import com.hp.sentinal.program.SignatureGroup;
import com.hp.sentinal.program.SignatureGroupWriter;
import com.hp.sentinal.standin.IdsMon;
import com.hp.sentinal.util.ExtensionFileFilter;
import com.hp.sentinal.util.Props;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The older console's jobs over the monitor link, on hosts added in Host Management: 127.0.0.2,
 * 127.0.0.3 and 127.0.0.20 are served by the stand-in monitor, 127.0.0.5 is not.
 */
class MonitorJobsTest
{
    static IdsMon mon;
    static SystemMgt2JFrame sys;
    static HostMgtJFrame hosts;

    @BeforeAll
    static void hostsAndSchedule() throws Exception
    {
        // Leftovers from an earlier run are deleted first, so the alert log's line count and the
        // error log's ending reflect this run only.
        for (String f : new String[] { "logs/h2_alert.log", "logs/127.0.0.2.error.log", "config/lab.hosts" })
            new File(f).delete();
        startConsole();
        mon = monitor;
        sys = Mediator.getInstance().getSystemManager();
        hosts = Mediator.getInstance().getHostManager();
        // raised before the console knows the host, so it is missed until a resync
        mon.command("alert 127.0.0.2 11%1%2%early.example.com%0%Probe%before the host was added");
        JTable t = hosts.hostNodeTable;
        // Each host is named h plus what follows 127.0.0., for example h20 for 127.0.0.20. Find
        // and the error browser title rely on those names.
        for (String a : new String[] { "127.0.0.20", "127.0.0.2", "127.0.0.3", "127.0.0.5" })
        {
            // The cells are written to the selected row after Add Host, so the selection is
            // cleared before each add.
            edt(() -> { t.clearSelection(); return null; });
            click(hosts, "Add Host");
            edt(() -> { t.setValueAt("h" + a.substring(8), t.getSelectedRow(), 0); t.setValueAt(a, t.getSelectedRow(), 1); return null; });
        }
        // Every host added in Host Management must also appear in the system table.
        assertEquals(4, (int) edt(() -> sys.sysNodeTable.getRowCount()));

        SignatureGroup g = new SignatureGroup("LinkGroup");
        g.addElement(new AttackSignature("suid"));
        SignatureGroupWriter.write(g);
        Program p = new Program("Always");
        // One part spanning 0:0:0 to 6:23:59, the whole week, for the only group.
        p.add(new ProgramPart("LinkGroup", "0:0:0", "6:23:59"));
        ProgramWriter.write(p);
        // Refreshes the schedule list so Always can be picked in the system window.
        edt(() -> { Mediator.getInstance().updateScheduleSelectionList(); return null; });
    }

    @AfterAll
    static void removeHosts() throws Exception
    {
        // Every window but the two main ones is disposed, so no dialog left by a test outlives
        // this class.
        for (Window w : Window.getWindows())
            if (w != sys && w != hosts)
                w.dispose();
        // Deleting every row and saving empties the host file, and hosts_fn points back at
        // sentinal.hosts, which is then removed.
        edt(() -> { hosts.hostNodeTable.selectAll(); hosts.hostNodeTable.deleteRows(); hosts.hostNodeTable.saveData(); return null; });
        Props.putProperty("hosts_fn", "sentinal.hosts");
        new File("config/sentinal.hosts").delete();
    }

    /**
     * Runs c on the event thread and returns its result, calling it directly when already there,
     * since invokeAndWait throws when called from the event thread. That lets row run inside cell
     * or select. An exception from c comes back from FutureTask.get wrapped in ExecutionException.
     */
    static <T> T edt(Callable<T> c) throws Exception
    {
        if (SwingUtilities.isEventDispatchThread())
            return c.call();
        FutureTask<T> t = new FutureTask<>(c);
        SwingUtilities.invokeAndWait(t);
        return t.get();
    }

    /**
     * Checks c on the event thread every 100 ms for up to about 10 s. It then asserts c once more,
     * so a timeout fails on the latest reading.
     */
    static void until(Callable<Boolean> c) throws Exception
    {
        for (int i = 0; i < 100 && !edt(c); i++)
            Thread.sleep(100);
        assertTrue(edt(c));
    }

    /** Types into a JOptionPane input and presses its OK. */
    static void answer(String title, String text) throws Exception
    {
        Window w = window(title);
        onEdt(() -> textField(w).setText(text));
        // Unlike GuiTestSupport.input, this presses OK and does not wait for the dialog to close.
        click(w, "OK");
    }

    /**
     * Returns the system table row whose column 2 holds the address, or -1. The lookup runs on
     * every call, so it still finds the right row after a sort.
     */
    static int row(String address) throws Exception
    {
        return edt(() -> {
            for (int r = 0; r < sys.sysNodeTable.getRowCount(); r++)
                if (address.equals(sys.sysNodeTable.getValueAt(r, 2)))
                    return r;
            return -1;
        });
    }

    static String cell(String address, int column) throws Exception
    {
        // The row is looked up in the same event-thread call as the read, so the table cannot
        // change between the two.
        return edt(() -> String.valueOf(sys.sysNodeTable.getValueAt(row(address), column)));
    }

    static void select(String... addresses) throws Exception
    {
        edt(() -> {
            sys.sysNodeTable.clearSelection();
            for (String a : addresses)
                sys.sysNodeTable.addRowSelectionInterval(row(a), row(a));
            return null;
        });
    }

    @Test
    void hostManagementEditsReachTheSystemTableAndTheHostFile() throws Exception
    {
        JTable t = hosts.hostNodeTable;
        edt(() -> { t.clearSelection(); return null; });
        click(hosts, "Add Host");
        // Only the address is set. With no name entered, the system table's name column, column 1,
        // is expected to show the address.
        edt(() -> { t.setValueAt("127.0.0.4", t.getSelectedRow(), 1); return null; });
        click(hosts, "Set Host");
        assertEquals("Status Unknown", cell("127.0.0.4", 0));
        assertEquals("127.0.0.4", cell("127.0.0.4", 1));
        click(hosts, "Set Tag...");
        answer("Set Tag", "lab");
        // Column 4 of the system table carries the tag set in Host Management.
        assertEquals("lab", cell("127.0.0.4", 4));

        click(hosts, "Find...");
        answer("Find", "h20");
        // Find matches the name h20 and selects its row, whose address is in host table column 1.
        assertEquals("127.0.0.20", edt(() -> t.getValueAt(t.getSelectedRow(), 1)));
        click(hosts, "Select All");
        assertEquals(5, (int) edt(() -> t.getSelectedRowCount()));
        click(hosts, "Address descending");
        assertEquals("127.0.0.5", edt(() -> t.getValueAt(0, 1)));

        click(hosts, "Save As...");
        choose("config/lab.hosts");
        edt(() -> { t.setRowSelectionInterval(0, 0); return null; });
        click(hosts, "Delete Host");
        assertEquals(-1, row("127.0.0.5"));
        click(hosts, "Open...");
        // Open first raises a prompt, which is answered No; the chooser then opens on the saved
        // file.
        click(window("IDS/9000 - Open"), "No");
        choose("config/lab.hosts");
        assertEquals("lab.hosts", Props.getProperty("hosts_fn"));
        assertEquals(5, (int) edt(() -> t.getRowCount()));
        assertEquals("h5", cell("127.0.0.5", 1));
        // a reopened host gets its browser, and its address counts as taken
        assertNotNull(sys.getAlertBrowserList().getBrowser("127.0.0.5"));
        edt(() -> { t.clearSelection(); return null; });
        click(hosts, "Add Host");
        // Queued with invokeLater because the duplicate address raises the modal Host Input Error,
        // which would block invokeAndWait. The empty row is then deleted, leaving five.
        SwingUtilities.invokeLater(() -> t.setValueAt("127.0.0.5", t.getSelectedRow(), 1));
        click(window("Host Input Error"), "OK");
        click(hosts, "Delete Host");
        assertEquals(5, (int) edt(() -> t.getRowCount()));
        edt(() -> {
            for (int r = 0; r < t.getRowCount(); r++)
                if ("127.0.0.4".equals(t.getValueAt(r, 1)))
                    t.setRowSelectionInterval(r, r);
            return null;
        });
        click(hosts, "Delete Host");
        assertEquals(-1, row("127.0.0.4"));
    }

    @Test
    void actionsOnSelectedHostsFollowTheMonitorReplies() throws Exception
    {
        // what main runs when startup_status_sync is on
        edt(() -> { sys.statusPollAtStartup(); return null; });
        until(() -> "No Agent Available".equals(cell("127.0.0.5", 0)) && "Available".equals(cell("127.0.0.3", 0)));
        JList<?> schedules = components(sys, JList.class).get(0);
        edt(() -> { schedules.setSelectedValue("Always", false); return null; });
        select("127.0.0.3", "127.0.0.5");
        click(sys, "Download Surviellance Schedule");
        click(window("Download Error"), "Ok");
        // The status follows each reply: Ready after download, Scheduled after start, Running on
        // the next poll, Ready after stop and Available after remove.
        until(() -> "Ready".equals(cell("127.0.0.3", 0)));
        assertEquals("Always", cell("127.0.0.3", 3));
        select("127.0.0.3");
        click(sys, "Start Surveillance Schedule");
        until(() -> "Scheduled".equals(cell("127.0.0.3", 0)));
        click(sys, "Status Poll");
        until(() -> "Running".equals(cell("127.0.0.3", 0)));
        click(sys, "Stop Surveillance Schedule");
        until(() -> "Ready".equals(cell("127.0.0.3", 0)));
        click(sys, "Remove Surveillance Schedule");
        until(() -> "Available".equals(cell("127.0.0.3", 0)));
        // Starting with no schedule loaded is refused with Start Error, and the status stays as it
        // was.
        click(sys, "Start Surveillance Schedule");
        click(window("Start Error"), "Ok");
        assertEquals("Available", cell("127.0.0.3", 0));

        click(sys, "Halt IDS Agent");
        // Halt sets No Agent Available at once. The poll that follows shows Polling until it times
        // out back to that status.
        assertEquals("No Agent Available", cell("127.0.0.3", 0));
        click(sys, "Status Poll");
        assertEquals("Polling", cell("127.0.0.3", 0));
        until(() -> "No Agent Available".equals(cell("127.0.0.3", 0)));
    }

    @Test
    void alertsArriveSortedLoggedCountedMarkedAndResynced() throws Exception
    {
        select("127.0.0.2");
        click(sys, "Alert Browser...");
        AlertBws2JFrame b = sys.getAlertBrowserList().getBrowser("127.0.0.2");
        AlertTable t = b.getAlertTable();
        click(sys, "Resync");
        // Resync brings back the alert raised before the host was added, so the browser starts
        // with one row.
        until(() -> t.getRowCount() == 1);
        mon.command("alert 127.0.0.2 12%1%3%b.example.com%0%Scan%ports 1-1024");
        mon.command("alert 127.0.0.2 13%1%1%a.example.com%0%Root login%tty1");
        until(() -> t.getRowCount() == 3);
        // An arriving alert is expected to select its host's row in the system table.
        assertTrue(edt(() -> sys.sysNodeTable.isRowSelected(row("127.0.0.2"))));
        // Three alerts give three lines in h2_alert.log, named after the host name h2, and an
        // unseen count of 3 in column 6.
        assertEquals(3, Files.readAllLines(new File("logs/h2_alert.log").toPath()).size());
        assertEquals("3", edt(() -> ((DataWithIcon) sys.sysNodeTable.getValueAt(row("127.0.0.2"), 6)).getData()));

        click(b, "Severity ascending");
        assertEquals("1", edt(() -> t.getValueAt(0, 1)));
        click(b, "Mark All Alerts as Seen");
        // Marking all seen drops the count to 0. Marking row 2 unseen raises it to 1, and sorting
        // seen ascending puts that row, with seen false, first.
        assertEquals("0", edt(() -> ((DataWithIcon) sys.sysNodeTable.getValueAt(row("127.0.0.2"), 6)).getData()));
        edt(() -> { t.setRowSelectionInterval(2, 2); return null; });
        click(b, "Mark Selected Alerts as Unseen");
        click(b, "Seen ascending");
        assertEquals(false, edt(() -> t.getValueAt(0, 0)));
        assertEquals("1", edt(() -> ((DataWithIcon) sys.sysNodeTable.getValueAt(row("127.0.0.2"), 6)).getData()));

        click(b, "Save As...");
        choose("logs/kept.log");
        // a Save As onto a full disk says so
        new File("logs/full.log").delete();
        // A link to /dev/full makes every write fail for lack of space, so Save As must report
        // Alert Save Error.
        Files.createSymbolicLink(new File("logs/full.log").toPath(), new File("/dev/full").toPath());
        click(b, "Save As...");
        choose("logs/full.log");
        click(window("Alert Save Error"), "OK");
        click(b, "Open...");
        choose("logs/kept.log");
        // The opened log shows in a window titled with the file name.
        AlertTable kt = components(window("kept.log"), AlertTable.class).get(0);
        until(() -> kt.getRowCount() == 3);
        // the table hears of the rows read on the event thread
        List<Boolean> onEventThread = new ArrayList<>();
        kt.getModel().addTableModelListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
        edt(() -> { kt.loadFile("logs/kept.log"); return null; });
        // Waiting for at least one event stops an empty list from passing the check below.
        until(() -> kt.getRowCount() == 3 && !onEventThread.isEmpty());
        assertFalse(onEventThread.contains(false));

        // rows 0 and 2 selected: the alert between them stays
        Object kept = edt(() -> t.getValueAt(1, 3));
        edt(() -> { t.setRowSelectionInterval(0, 0); t.addRowSelectionInterval(2, 2); return null; });
        click(b, "Delete");
        assertEquals(1, (int) edt(() -> t.getRowCount()));
        assertEquals(kept, edt(() -> t.getValueAt(0, 3)));
    }

    @Test
    void noticesAreLoggedMarkTheRowAndShowInTheErrorBrowser() throws Exception
    {
        SystemTableModel m = (SystemTableModel) sys.sysNodeTable.getModel();
        List<Integer> repainted = new ArrayList<>();
        // Records the first row of each model event, to check that the host's row was redrawn.
        m.addTableModelListener(e -> repainted.add(e.getFirstRow()));
        mon.command("notice 127.0.0.2 7 disk almost full");
        until(() -> m.hasErrorAt(row("127.0.0.2")) && repainted.contains(row("127.0.0.2")));
        // The notice is appended to the host's error log as %-separated fields ending with its
        // code and text.
        assertTrue(Files.readString(new File("logs/127.0.0.2.error.log").toPath()).endsWith("%7%disk almost full\n"));
        assertFalse(new File(Files.readString(new File("logs/127.0.0.2.error.log").toPath()).split("%")[0]).exists());
        select("127.0.0.2");
        click(sys, "Error Browser...");
        Window b = window("Error Browser - h2");
        JTable t = components(b, JTable.class).get(0);
        assertEquals(1, (int) edt(() -> t.getRowCount()));
        // Opening the error browser clears the row's mark, and notices that arrive while it is
        // open leave it clear.
        assertFalse(edt(() -> m.hasErrorAt(row("127.0.0.2"))));
        mon.command("notice 127.0.0.2 8 agent restarted");
        until(() -> t.getRowCount() == 2);
        assertFalse(edt(() -> m.hasErrorAt(row("127.0.0.2"))));
        mon.command("notice 127.0.0.2 9 disk full");
        until(() -> t.getRowCount() == 3);
        // Deleting rows 0 and 2 of three leaves the middle notice, agent restarted.
        edt(() -> { t.setRowSelectionInterval(0, 0); t.addRowSelectionInterval(2, 2); return null; });
        click(b, "Delete Selected Errors");
        assertEquals(1, (int) edt(() -> t.getRowCount()));
        assertEquals("agent restarted", edt(() -> t.getValueAt(0, 1)));
        click(b, "Save As...");
        choose("logs/kept.error.log");
        assertEquals(1, Files.readAllLines(new File("logs/kept.error.log").toPath()).size());
        // after a cancelled Save As or Open, a deletion is still unsaved
        edt(() -> { t.setRowSelectionInterval(0, 0); return null; });
        click(b, "Delete Selected Errors");
        click(b, "Save As...");
        JFileChooser c = chooser();
        onEdt(c::cancelSelection);
        // window fails if a prompt does not appear, so both the Open and the Close prompt are
        // checks that the deletion still counts as unsaved.
        click(b, "Open...");
        click(window("Praesidium IDS/9000 - Open ErrorLog"), "No");
        JFileChooser o = chooser();
        onEdt(o::cancelSelection);
        click(b, "Close");
        click(window("Praesidium IDS/9000 - Close"), "No");

        // a log file that cannot be opened still lets the notice mark its row
        new File("logs/127.0.0.3.error.log").mkdirs();
        mon.command("notice 127.0.0.3 4 log not writable");
        until(() -> m.hasErrorAt(row("127.0.0.3")));
        // The directory is removed so later runs can write this log file again.
        new File("logs/127.0.0.3.error.log").delete();
    }

    @Test
    void aFailedSaveOnCloseShowsAnErrorAndKeepsHostManagementOpen() throws Exception
    {
        // Host Management is shown and saved first, so the only unsaved change at Close is the new
        // host.
        edt(() -> { Mediator.getInstance().getSentinalMain().showHostView(); hosts.hostNodeTable.saveData(); return null; });
        String fn = Props.getProperty("hosts_fn");
        new File("config/blocked.hosts").mkdirs();   // a directory stands where the host file goes
        Props.putProperty("hosts_fn", "blocked.hosts");
        JTable t = hosts.hostNodeTable;
        edt(() -> { t.clearSelection(); return null; });
        click(hosts, "Add Host");
        edt(() -> { t.setValueAt("127.0.0.7", t.getSelectedRow(), 1); return null; });
        // Yes tries to save into the directory, which fails with a Message dialog, and the window
        // must stay open.
        click(hosts, "Close");
        click(window("Praesidium IDS/9000 - Close"), "Yes");
        click(window("Message"), "OK");
        assertTrue(edt(() -> hosts.isShowing()));
        // hosts_fn and the directory are restored and the added host deleted and saved, so later
        // tests see the earlier host file.
        Props.putProperty("hosts_fn", fn);
        new File("config/blocked.hosts").delete();
        edt(() -> {
            for (int r = 0; r < t.getRowCount(); r++)
                if ("127.0.0.7".equals(t.getValueAt(r, 1)))
                    t.setRowSelectionInterval(r, r);
            return null;
        });
        click(hosts, "Delete Host");
        assertEquals(-1, row("127.0.0.7"));
        edt(() -> hosts.hostNodeTable.saveData());
    }

    @Test
    void preferencesTakeEffectAndCloseAsksToExitOnTheLastWindow() throws Exception
    {
        click(sys, "Preferences...");
        // The preference is in seconds, so 1 makes the shared timer's initial delay 1000 ms.
        input("Preferences", "1");
        assertEquals("1", Props.getProperty("request_timeout_sec"));
        assertEquals(1000, SystemMgt2JFrame.timer.getInitialDelay());

        edt(() -> { Mediator.getInstance().getSentinalMain().showHostView(); hosts.hostNodeTable.saveData(); return null; });
        // Having just been saved, Host Management closes without a prompt.
        click(hosts, "Close");
        assertFalse(edt(() -> hosts.isShowing()));
        click(sys, "Close");
        // Closing the last window asks to exit, and No keeps the console running; Host Management
        // is shown again for later tests.
        click(window("Exit"), "No");
        assertTrue(edt(() -> sys.isShowing()));
        edt(() -> { Mediator.getInstance().getSentinalMain().showHostView(); return null; });
    }

    @Test
    void alertAndErrorLogChoosersTakeOnlyTheirOwnFiles()
    {
        // The .log filter takes an alert log but not .prg or .props files. The .error.log filter
        // refuses h2_alert.log, which ends only in _alert.log.
        ExtensionFileFilter alerts = new ExtensionFileFilter(".log", "Alert log files", new String[] {"trace.log"});
        assertTrue(alerts.accept(new File("logs/h2_alert.log")));
        assertFalse(alerts.accept(new File("programs/P.prg")));
        assertFalse(alerts.accept(new File("config/sentinal.props")));
        ExtensionFileFilter errors = new ExtensionFileFilter(".error.log", "Error log files");
        assertTrue(errors.accept(new File("logs/127.0.0.2.error.log")));
        assertFalse(errors.accept(new File("logs/h2_alert.log")));
    }
}
