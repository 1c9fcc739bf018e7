/*
 * Starts the newer console by running SentinalMain once, on its own thread, against a StandInAgent
 * that answers for two addresses. The tests then check the System Manager and the windows it
 * opens. start writes the hosts file, one saved schedule, the licence text and the start-up
 * properties, accepts the licence dialog, dismisses the help error if it appears, and waits until
 * both served hosts are Available. All tests share this one console and its singletons through
 * Mediator and NetworkNodeManager, so host states left by one test are seen by the next. Host rows
 * are found by address, and actions are taken by pressing the System Manager's buttons on the
 * selected rows.
 */
package com.hp.Sentinalv0101;

import static com.hp.sentinal.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.alertTable.AlertEvent;
import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.communications.StandInAgent;
import com.hp.Sentinalv0101.errorTable.ErrorEvent;
import com.hp.Sentinalv0101.errorTable.ErrorPanel;
import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.GUIIcons;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.sentinal.nodetable.DataWithIcon;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import javax.help.HelpSet;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The newer console started as SentinalMain starts it, with the stand-in agent serving hostA and
 * hostB; hostC's address is not served.
 */
class SentinalMainTest
{
    /**
     * main runs the SentinalMain constructor so start can answer the licence and help dialogs
     * while it waits; the two flags record which dialogs start saw.
     */
    static StandInAgent agent;
    static Thread main;
    static boolean licenceShown;
    static boolean helpErrorShown;
    static File dir;

    static SystemManager sm()
    {
        return Mediator.getInstance().getSystemManager();
    }

    static String column(String address, int column)
    {
        // Reads a cell of the host's System Manager row, found by address, as a string.
        return (String) sm().getSystemElement(address).getColumnData(column);
    }

    static void select(String... addresses) throws Exception
    {
        // Only rows whose address column matches one of the given addresses end up selected, since
        // the selection is cleared first.
        SwingUtilities.invokeAndWait(() -> {
            JTable table = sm().getBrowser().getTable();
            table.clearSelection();
            for (int row = 0; row < table.getRowCount(); row++)
                if (Arrays.asList(addresses).contains(table.getModel().getValueAt(row, SystemElement.ADDRESS_COLUMN)))
                    table.addRowSelectionInterval(row, row);
        });
    }

    @BeforeAll
    static void start() throws Exception
    {
        agent = new StandInAgent("127.0.2.2", "127.0.2.3");
        dir = new File(System.getProperty("user.dir"));
        for (String d : new String[] {"Templates", "SurveillanceSchedules", "SurveillanceGroups", "License"})
            new File(dir, d).mkdirs();
        Files.write(new File(dir, "License/License.txt").toPath(), List.of("LICENSE AGREEMENT"));
        // Host logs from earlier runs are deleted so the alert and error counts start from this
        // run's messages.
        for (File f : new File(dir, "logs").listFiles())
            if (f.getName().startsWith("host"))
                f.delete();
        // Each line is enabled%name%address%tag; hostD is disabled and has an empty tag, and the
        // first test checks that it has no System Manager row.
        Files.write(new File(dir, "config/sentinal.hosts").toPath(), List.of("true%hostA%127.0.2.2%web",
            "true%hostB%127.0.2.3%dmz", "true%hostC%127.0.2.9%web", "false%hostD%127.0.2.4%"));
        // only this test's schedule is saved when the console starts
        ScheduleList.getInstance().deleteAll();
        ScheduleList.getInstance().reload();
        Schedule night = new Schedule("night");
        ScheduleList.getInstance().add(night);
        ScheduleList.getInstance().save(night);
        // initialized is false before start-up, and the first test expects initialized=true and a
        // filled Templates folder afterwards.
        PropertyManager.getInstance().putBoolProperty("initialized", false);
        PropertyManager.getInstance().putProperty("response_timeout_seconds", "2");
        // Start-up status and alert sync are turned on; the first test waits for the agent to log
        // what each served host was sent.
        PropertyManager.getInstance().putBoolProperty("startup_status_sync", true);
        PropertyManager.getInstance().putBoolProperty("startup_alert_sync", true);
        PropertyManager.getInstance().save();

        main = new Thread(SentinalMain::new);
        main.start();
        // window waits for the licence dialog, which shows that SentinalMain stopped there until
        // Accept was pressed.
        window("Licensing Agreement");
        licenceShown = true;
        click(window("Licensing Agreement"), "Accept");
        // The help set is found on the system class path, which a test runner may not use.
        while (main.isAlive() && !helpErrorShown) {
            helpErrorShown = showing("Help System Error") != null;
            main.join(50);
        }
        if (helpErrorShown)
            click(window("Help System Error"), "OK");
        // main is given up to 30 s to finish after the dialogs; the first test asserts that it
        // did.
        main.join(30000);
        // The startup resync is answered before the tests act on the hosts.
        waitFor(() -> "Available".equals(column("127.0.2.2", SystemElement.STATUS_COLUMN))
            && "Available".equals(column("127.0.2.3", SystemElement.STATUS_COLUMN)));
    }

    @AfterAll
    static void stop() throws Exception
    {
        agent.stop();
        for (Window w : Window.getWindows())
            w.dispose();
    }

    @Test
    void licenceThenSystemManagerWithHostsSchedulesHelpAndStartupPollAndResync() throws Exception
    {
        assertTrue(licenceShown);
        assertFalse(main.isAlive());
        // The help error appears exactly when the help set is missing from the system class path.
        assertEquals(ClassLoader.getSystemResource("help/HelpSet.hs") == null, helpErrorShown);
        ClassLoader loader = SentinalMain.class.getClassLoader();
        // Loaded through SentinalMain's own class loader, the help set is found, and each topic id
        // below must be in its map.
        HelpSet help = new HelpSet(loader, HelpSet.findHelpSet(loader, "help/HelpSet.hs"));
        for (String id : new String[] {"C1_Summary", "C4_SystemManager", "C5_ConfigTemplates", "C5_ScheduleManager", "C6_AddingNewHosts",
                "C6_ModifyingAHost", "C6_ManagingHosts", "C6_ManagingTags", "C7_AlertsTab", "C7_ErrorsTab", "C8_Preferences"})
            assertTrue(help.getCombinedMap().isValidID(id, help), id);
        assertTrue(Files.readAllLines(new File(dir, "config/sentinal.props").toPath()).contains("initialized=true"));
        assertTrue(new File(dir, "Templates").list().length > 0);
        assertTrue(sm().isShowing());
        assertEquals("night", components(sm(), JList.class).get(0).getModel().getElementAt(0));
        assertNull(sm().getSystemElement("127.0.2.4"));
        assertEquals("hostB", column("127.0.2.3", SystemElement.HOST_COLUMN));
        // agent.waitFor waits for the line in the agent's log of traffic to and from each address.
        assertTrue(agent.waitFor("127.0.2.2 <- 326") && agent.waitFor("127.0.2.3 <- 331"));
        assertEquals("No Agent Available", column("127.0.2.9", SystemElement.STATUS_COLUMN));
    }

    @Test
    void actionsOnTheSelectedHostsFollowTheAgentsReplies() throws Exception
    {
        // The schedule night is picked in the schedule list, which is the first JList in the
        // System Manager.
        SwingUtilities.invokeAndWait(() -> components(sm(), JList.class).get(0).setSelectedValue("night", false));
        select("127.0.2.2", "127.0.2.9");
        // The download goes to hostA and hostC together; hostC is refused and named in a Download
        // Error dialog, while hostA reaches Ready with night as its program.
        click(sm(), "Download Surveillance Schedule");
        // hostC has no agent, so it is refused and listed.
        assertTrue(labels(window("Download Error")).contains("hostC"));
        click(window("Download Error"), "Ok");
        waitFor(() -> "Ready".equals(column("127.0.2.2", SystemElement.STATUS_COLUMN)));
        assertEquals("night", column("127.0.2.2", SystemElement.PROGRAM_COLUMN));
        assertTrue(agent.waitFor("SCHEDULE night"));

        select("127.0.2.2");
        // Start gives Scheduled, the agent's run message gives Running, Stop brings Ready back,
        // and Remove gives Available with the program None.
        click(sm(), "Start Surveillance Schedule");
        waitFor(() -> "Scheduled".equals(column("127.0.2.2", SystemElement.STATUS_COLUMN)));
        agent.send("run 127.0.2.2");
        waitFor(() -> "Running".equals(column("127.0.2.2", SystemElement.STATUS_COLUMN)));
        click(sm(), "Stop Surveillance Schedule");
        waitFor(() -> "Ready".equals(column("127.0.2.2", SystemElement.STATUS_COLUMN)));
        click(sm(), "Remove Surveillance Schedule");
        waitFor(() -> "Available".equals(column("127.0.2.2", SystemElement.STATUS_COLUMN)));
        assertEquals("None", column("127.0.2.2", SystemElement.PROGRAM_COLUMN));

        select("127.0.2.3");
        // After Halt, hostB shows No Agent Available, and the agent's log shows what hostB was
        // sent.
        click(sm(), "Halt IDS Agent");
        waitFor(() -> "No Agent Available".equals(column("127.0.2.3", SystemElement.STATUS_COLUMN)));
        assertTrue(agent.waitFor("127.0.2.3 <- 323"));
    }

    @Test
    void hostWindowShowsTheAgentsAlertsAndErrorsKeepsThemAndResyncsWithoutDuplicates() throws Exception
    {
        NetworkNode node = NetworkNodeManager.getInstance().getNetworkNode("127.0.2.2");
        int alerts = node.getAlertCount();
        agent.send("alert 127.0.2.2 2 x.example.com Port scan");
        // The pause puts more than a second between the first alert and the next two messages.
        Thread.sleep(1100);
        agent.send("alert 127.0.2.2 1 y.example.com Login failure");
        agent.send("error 127.0.2.2 55 Disk full: 95% used");
        waitFor(() -> node.getAlertCount() == alerts + 2);
        // The System Manager row counts them, with the bullet of the worst severity, 1.
        DataWithIcon unseen = (DataWithIcon) sm().getBrowser().getEventTable().getModel().getValueAt(
            sm().getBrowser().getEventTable().getModel().getData().indexOf(sm().getSystemElement("127.0.2.2")), SystemElement.UNSEEN_ALERTS_COLUMN);
        // The cell's text equals the node's unseen count, and its icon is the red bullet.
        assertEquals(String.valueOf(node.getUnseenAlertCount()), unseen.getData());
        assertSame(GUIIcons.getInstance().getIcon(GUIIcons.RED_BULLET_ICON), unseen.getIcon());
        // The alert and error logs keep fields separated by %; the error message's own % is
        // written unchanged.
        assertTrue(Files.readString(new File(dir, "logs/hostA_alert.log").toPath()).contains("%Login failure%"));
        waitFor(() -> new File(dir, "logs/hostA_error.log").exists());
        assertTrue(Files.readString(new File(dir, "logs/hostA_error.log").toPath()).contains("%55%Disk full: 95% used"));

        select("127.0.2.2");
        click(sm(), "Host Window...");
        waitFor(node::isShowing);
        // The host window is opened and Mark All Alerts As Seen sets the unseen count to 0.
        click(node, "Mark All Alerts As Seen");
        waitFor(() -> node.getUnseenAlertCount() == 0);

        // Since start-up the agent sends both alerts again; the local copies go.
        int resyncs = agent.count("127.0.2.2 -> 133");
        click(sm(), "Resync...");
        click(window("Select Resync Time"), "OK");
        // The wait is for a new 133 line for hostA beyond the count taken before, and then for the
        // Resyncing status to clear.
        waitFor(() -> agent.count("127.0.2.2 -> 133") > resyncs);
        waitFor(() -> !"Resyncing".equals(column("127.0.2.2", SystemElement.STATUS_COLUMN)));
        // After the resync the count is still alerts + 2 and none is unseen, so the resent alerts
        // did not add rows or bring the unseen marks back.
        assertEquals(alerts + 2, node.getAlertCount());
        assertEquals(0, node.getUnseenAlertCount());

        // Closing writes the log back (as Exit does); a new window reads the same alerts.
        SwingUtilities.invokeAndWait(node::close);
        // A new NetworkNode for hostA loads the alerts from the log in the background; its counts
        // are read only after getIsAlertsLoaded.
        NetworkNode restarted = new NetworkNode("hostA");
        waitFor(restarted::getIsAlertsLoaded);
        assertEquals(alerts + 2, restarted.getAlertCount());
        assertEquals(0, restarted.getUnseenAlertCount());
        restarted.dispose();
        // the error, its message holding a %, is read back from the log too
        ErrorPanel errors = new ErrorPanel("hostA", null);
        waitFor(() -> errors.getBrowser().getTable().getRowCount() == 1);
        ErrorEvent error = (ErrorEvent) errors.getBrowser().getEventTable().getModel().getRowEntry(0);
        assertEquals(List.of("55", "Disk full: 95% used"), List.of(error.getColumnData(ErrorEvent.CODE_COLUMN), error.getColumnData(ErrorEvent.MESSAGE_COLUMN)));
    }

    @Test
    void alertLineWithAnEmptyFieldANoonTimeAndPercentsInTheDetailsReadsBackInPlace()
    {
        // The time field is made with the same pattern the line uses, for 12:30, so the line
        // parses back at that time.
        String noon = new java.text.SimpleDateFormat("EEE MMM d HH:mm:ss yyyy").format(new java.util.GregorianCalendar(2001, 0, 8, 12, 30).getTime());
        String line = "0%hostA%127.0.2.2%" + noon + "%1%1%2%20010108123000%%0%Port scan%a%%b";
        AlertEvent alert = new AlertEvent(line);
        // The empty field after the sort value is read as an empty attacker; the details keep
        // "a%%b" with both percents, and the sort column keeps the 14-digit value as written.
        assertEquals(List.of("", "Port scan", "a%%b", "20010108123000"), Arrays.asList(alert.getColumnData(AlertEvent.ATTACKER_COLUMN),
            alert.getColumnData(AlertEvent.TYPE_COLUMN), alert.getColumnData(AlertEvent.DETAIL_COLUMN), alert.getColumnData(AlertEvent.DATE_SORT_COLUMN)));
        // toString rebuilds the exact line that was parsed.
        assertEquals(line, alert.toString());
    }

    @Test
    void preferencesApplyAtOnceAreSavedAndReset() throws Exception
    {
        click(sm(), "Preferences...");
        Window preferences = window("Preferences");
        // The only text field is set to 7, which is saved as response_timeout_seconds=7. Tag hides
        // the browser's tag column, so the table goes from 7 columns to 6.
        onEdt(() -> textField(preferences).setText("7"));
        click(preferences, "Tag");
        click(preferences, "OK");
        waitFor(() -> sm().getBrowser().getTable().getColumnCount() == 6);
        List<String> saved = Files.readAllLines(new File(dir, "config/sentinal.props").toPath());
        assertTrue(saved.contains("systemBrowserColumn4=false") && saved.contains("response_timeout_seconds=7"));

        click(sm(), "Preferences...");
        // The same Preferences window is shown again and is used through the reference kept above.
        window("Preferences");
        // Reset brings back all 7 columns and removes the systemBrowserColumn4=false line from the
        // saved properties.
        click(preferences, "Reset");
        click(preferences, "OK");
        waitFor(() -> sm().getBrowser().getTable().getColumnCount() == 7);
        assertFalse(Files.readAllLines(new File(dir, "config/sentinal.props").toPath()).contains("systemBrowserColumn4=false"));
    }

    @Test
    void systemManagerOpensHostListScheduleManagerHelpAndAbout() throws Exception
    {
        click(sm(), "Host List Manager...");
        JTable hosts = components(window("Host List Manager"), JTable.class).get(0);
        // The Host List Manager lists at least the 4 hosts in the file, including disabled hostD.
        waitFor(() -> hosts.getRowCount() >= 4);
        click(sm(), "Schedule Manager...");
        window("Schedule Manager");
        // Help is only opened when start-up found the help set.
        if (!helpErrorShown) {
            click(sm(), "Help...");
            window("IDS Console Help");
        }
        click(sm(), "About...");
        Window about = window("About");
        click(about, "OK");
        // The About dialog is expected to close after OK.
        waitGone(about);
    }
}
