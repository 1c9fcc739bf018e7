/*
 * Drives one SystemManager window over two monitored hosts, A and B, built once on the event
 * thread for all tests. Replies are fed in through IdsCommunicationsManager.handleInput as if
 * received. Each reply is followed by an empty invokeAndWait, so any work it queued on the event
 * thread has run before a column is read. The tests share the rows, so each sets the states it
 * needs with replies before acting. Tests that poll shorten the timeout to one second, so B, which
 * never answers, times out quickly.
 */
package com.hp.Sentinalv0101.systemTable;

import static com.hp.sentinal.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.communications.IdsCommunicationEvent;
import com.hp.Sentinalv0101.communications.IdsCommunicationsManager;
import com.hp.Sentinalv0101.communications.StandInAgent;
import com.hp.Sentinalv0101.hostTable.HostElement;
import com.hp.Sentinalv0101.util.Mediator;
import java.awt.Window;
import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The System Manager's rules, on hosts whose addresses no agent serves: replies are handed in as
 * the communications threads hand them.
 */
class SystemManagerTest
{
    /**
     * Added in this order, A is row 0 and B is row 1, which select relies on.
     */
    static final String A = "127.0.2.5", B = "127.0.2.6";
    static SystemManager sm;

    static void reply(String address, int command, int errorCode, String text) throws Exception
    {
        IdsCommunicationsManager.getInstance().handleInput(new IdsCommunicationEvent(command, address, errorCode, text));
        // An empty task run with invokeAndWait returns only after everything queued before it on
        // the event thread.
        SwingUtilities.invokeAndWait(() -> {});
    }

    static String column(String address, int column)
    {
        return (String) sm.getSystemElement(address).getColumnData(column);
    }

    static void select(int... rows) throws Exception
    {
        // Selection is changed on the event thread and replaces whatever an earlier test left
        // selected.
        SwingUtilities.invokeAndWait(() -> {
            sm.getBrowser().getTable().clearSelection();
            for (int row : rows)
                sm.getBrowser().getTable().addRowSelectionInterval(row, row);
        });
    }

    @BeforeAll
    static void setUp() throws Exception
    {
        StandInAgent.configure();
        SwingUtilities.invokeAndWait(() -> {
            sm = new SystemManager(new DefaultListModel());
            Mediator.getInstance().registerSystemManager(sm);
            for (String address : new String[] {A, B}) {
                // Each host is named sm plus its address, for example sm127.0.2.5. That name is
                // what the error dialog's labels are checked against.
                NetworkNodeManager.getInstance().addNetworkNode(address, "sm" + address);
                sm.getBrowser().addEntry(new SystemElement(new HostElement(true, "sm" + address, address, "")), true);
            }
            sm.setStartupCompleted();
            sm.setVisible(true);
        });
    }

    @AfterAll
    static void tearDown()
    {
        for (Window w : Window.getWindows())
            w.dispose();
    }

    @Test
    void repliesSetStatusAndSchedule() throws Exception
    {
        final int OK = IdsCommunicationEvent.IDSMON_OK, ERR = IdsCommunicationEvent.IDSMON_ERR;
        // Each case holds command, error code, reply text, expected status and expected schedule
        // column. The cases run in order, each starting from the state the previous one left. For
        // example, 127 with night gives Ready and night, an ERR reply to 121, 123 or 124 gives
        // Error and keeps the schedule, and 124 with OK goes back to Available and None.
        Object[][] cases = {{126, OK, "", "Available", "None"}, {127, OK, "night", "Ready", "night"},
            {128, OK, "night", "Scheduled", "night"}, {129, OK, "day", "Running", "day"},
            {122, OK, "", "Ready", "day"}, {121, OK, "", "Scheduled", "day"}, {105, OK, "", "Scheduled", "day"},
            {104, OK, "", "Running", "day"}, {121, ERR, "", "Error", "day"}, {123, OK, "", "Ready", "day"},
            {123, ERR, "", "Error", "day"}, {124, ERR, "", "Error", "day"}, {124, OK, "", "Available", "None"}};
        for (Object[] c : cases) {
            reply(A, (Integer) c[0], (Integer) c[1], (String) c[2]);
            assertEquals(c[3], column(A, SystemElement.STATUS_COLUMN), "reply " + c[0]);
            assertEquals(c[4], column(A, SystemElement.PROGRAM_COLUMN), "reply " + c[0]);
        }
    }

    @Test
    void aHostThatDoesNotAnswerTimesOutAndTheActionsComeBack() throws Exception
    {
        // One second, given as a string, so B's unanswered poll ends quickly.
        sm.adjustTimeoutDelay("1");
        select(0, 1);
        SwingUtilities.invokeAndWait(sm::statusPollSelected);
        assertEquals("Polling", column(B, SystemElement.STATUS_COLUMN));
        // Resync stays off while the poll is outstanding. The test waits for it to return after A
        // answers and B times out.
        assertFalse(sm.getIsOkToResync());
        reply(A, IdsCommunicationEvent.NOPROGRAM_RESPONSE, IdsCommunicationEvent.IDSMON_OK, "");
        waitFor(sm::getIsOkToResync);
        assertEquals("Available", column(A, SystemElement.STATUS_COLUMN));
        assertEquals("No Agent Available", column(B, SystemElement.STATUS_COLUMN));
        // The first toolbar action must be enabled again once the poll is over.
        assertTrue(sm.getBrowser().getToolBar().getComponent(0).isEnabled());
    }

    @Test
    void hostsInTheWrongStateAreListedAndNotSent() throws Exception
    {
        // A is left with night loaded and B with none, so starting both must refuse B alone.
        reply(A, IdsCommunicationEvent.PROGLOADED_RESPONSE, IdsCommunicationEvent.IDSMON_OK, "night");
        reply(B, IdsCommunicationEvent.NOPROGRAM_RESPONSE, IdsCommunicationEvent.IDSMON_OK, "");
        select(0, 1);
        SwingUtilities.invokeLater(sm::startSelected);
        Window error = window("Start Error");
        // The error dialog is expected at the manager's own location.
        assertEquals(sm.getLocation(), error.getLocation());
        assertTrue(labels(error).contains("sm" + B) && !labels(error).contains("sm" + A));
        click(error, "Ok");
        // A was sent the start and shows Activating until its reply arrives; B is untouched.
        assertEquals("Activating", column(A, SystemElement.STATUS_COLUMN));
        assertEquals("Available", column(B, SystemElement.STATUS_COLUMN));
        reply(A, IdsCommunicationEvent.START_RESPONSE, IdsCommunicationEvent.IDSMON_OK, "");

        // at the screen's left edge no location reads as stored, and the dialog still shows
        SwingUtilities.invokeAndWait(() -> sm.setLocation(0, 100));
        // Only B, still without a schedule, is selected, so the dialog must list it again.
        select(1);
        SwingUtilities.invokeLater(sm::startSelected);
        error = window("Start Error");
        assertTrue(labels(error).contains("sm" + B));
        click(error, "Ok");
    }

    @Test
    void aHiddenColumnShownAgainGoesBackToItsPlace() throws Exception
    {
        String[] names = new String[5];
        SwingUtilities.invokeAndWait(() -> {
            // Hiding 1, 4 and 6 and then showing 4 must put Tag back between Schedule and Total
            // Alerts, not at the end. Columns 1 and 6 are shown again afterwards, so later tests
            // see every column.
            sm.getBrowser().removeColumn(1);
            sm.getBrowser().removeColumn(4);
            sm.getBrowser().removeColumn(6);
            sm.getBrowser().addColumn(4);
            for (int i = 0; i < 5; i++)
                names[i] = sm.getBrowser().getTable().getColumnName(i);
            sm.getBrowser().addColumn(1);
            sm.getBrowser().addColumn(6);
        });
        assertArrayEquals(new String[] {"Status", "Address", "Schedule", "Tag", "Total Alerts"}, names);
    }

    @Test
    void aHostPolledWhileAnActionRunsJoinsItAndTheOthersStillTimeOut() throws Exception
    {
        sm.adjustTimeoutDelay("1");
        select(0, 1);
        SwingUtilities.invokeAndWait(sm::statusPollSelected);
        // e.g. a host just marked monitored in the Host List Manager
        SwingUtilities.invokeAndWait(() -> sm.sendStatusPollMessage(A));
        // A single reply from A must answer both its requests, so the group poll ends once B alone
        // times out.
        reply(A, IdsCommunicationEvent.NOPROGRAM_RESPONSE, IdsCommunicationEvent.IDSMON_OK, "");
        waitFor(sm::getIsOkToResync);
        assertEquals("No Agent Available", column(B, SystemElement.STATUS_COLUMN));
        assertTrue(sm.getBrowser().getToolBar().getComponent(0).isEnabled());
    }
}
