/*
 * Drives the Schedule Manager window through its buttons, tables and dialogs, then checks the
 * effect both in the ScheduleList and SurveillanceGroupList singletons and in the files under
 * SurveillanceSchedules and SurveillanceGroups. Before each test every saved schedule and group is
 * deleted and the window is rebuilt by restart. restart is also called in the middle of a test to
 * check that changes survive a reload. GUI work runs on the event thread through GuiTestSupport's
 * onEdt, click and window. answer fills the dialog's text field and presses a button, and the
 * tests rely on the order in which the dialogs appear.
 */
package com.hp.Sentinalv0101;

import static com.hp.sentinal.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;
import com.hp.Sentinalv0101.scheduleableItems.DownloadableSchedule;
import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;
import com.hp.Sentinalv0101.scheduleableItems.ScheduledGroupTimeDefinition;
import com.hp.Sentinalv0101.schedulerTable.LockedTableScrollPane;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import com.hp.Sentinalv0101.templateTable.MasterTemplateList;
import com.hp.Sentinalv0101.templateTable.Template;
import com.hp.Sentinalv0101.templateTable.TemplateProperty;
import com.hp.Sentinalv0101.templateTable.TemplateSerializer;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Schedule Manager window as SentinalMain builds it, operated through its buttons, tables and
 * dialogs.
 */
class ScheduleConfigurationManagerTest
{
    /**
     * names is the list model handed to the window; the tests read it to see which schedule names
     * the window keeps after new, copy, rename and delete.
     */
    ScheduleConfigurationManager scm;
    DefaultListModel names;

    @BeforeEach
    void startWithNoSchedulesOrGroups() throws Exception
    {
        File dir = new File("").getAbsoluteFile();
        System.setProperty("user.dir", dir.getPath());
        for (String d : new String[] {"logs", "config", "Templates", "SurveillanceSchedules", "SurveillanceGroups"})
            new File(dir, d).mkdirs();
        new TemplateSerializer();
        // deleteAll runs on both singletons before restart reloads them, so each test starts with
        // no schedules or groups on disk.
        ScheduleList.getInstance().deleteAll();
        SurveillanceGroupList.getInstance().deleteAll();
        restart();
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        // Every open window is disposed, dialogs included, so a dialog left open by a failed test
        // cannot be found by title in the next one.
        onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    /** Reloads everything from the files and builds the window as SentinalMain does. */
    void restart() throws Exception
    {
        // The previous window is disposed before a new one is built, so window lookups by title do
        // not find two Schedule Managers.
        if (scm != null)
            onEdt(scm::dispose);
        MasterTemplateList.getInstance().reload();
        ScheduleList.getInstance().reload();
        SurveillanceGroupList.getInstance().reload();
        ScheduleList.getInstance().validateSchedules();
        names = new DefaultListModel();
        // The name model is filled from the reloaded schedules in list order, which is the order
        // the window shows.
        for (Enumeration e = ScheduleList.getInstance().elements(); e.hasMoreElements();)
            names.addElement(((FileObjectInterface) e.nextElement()).getName());
        onEdt(() -> scm = new ScheduleConfigurationManager(names));
    }

    /** Types the text into the dialog's field and presses its button. */
    static void answer(String title, String text, String button) throws Exception
    {
        // The dialog is looked up by its title. When text is null, only the button is pressed, as
        // for message and confirm dialogs.
        Window d = window(title);
        if (text != null)
            onEdt(() -> textField(d).setText(text));
        click(button(d, button));
    }

    static JTable table(JScrollPane pane)
    {
        return (JTable) pane.getViewport().getView();
    }

    static Object entry(JTable table, int row)
    {
        // getRowEntry returns the object behind the row, such as a SurveillanceGroup in the group
        // table or a Template in the template table.
        return ((AbsTableModel) table.getModel()).getRowEntry(row);
    }

    static String column(JTable table, int column)
    {
        // The column's values are joined with spaces; for example, two unchecked rows give "false
        // false".
        String s = "";
        for (int i = 0; i < table.getRowCount(); i++)
            s += table.getValueAt(i, column) + " ";
        return s.trim();
    }

    /**
     * The template table is searched by template name; -1 is returned when no row matches.
     */
    static int templateRow(JTable templates, String name)
    {
        for (int i = 0; i < templates.getRowCount(); i++)
            if (((Template) entry(templates, i)).getName().equals(name))
                return i;
        return -1;
    }

    void newSchedule(String name) throws Exception
    {
        click(scm.newButton);
        answer("New Surveillance Schedule", name, "OK");
    }

    void newGroup(String name) throws Exception
    {
        click(scm.newGroupButton);
        answer("New Surveillance Group", name, "OK");
    }

    Schedule schedule(String name)
    {
        return (Schedule) ScheduleList.getInstance().find(name);
    }

    @Test
    void schedulesAreMadeWithCheckedNamesCopiedRenamedDeletedAndSaved() throws Exception
    {
        newSchedule("Weekdays");
        click(scm.newButton);
        // A duplicate name brings up an error dialog, after which the New dialog is shown again
        // for another name.
        answer("New Surveillance Schedule", "Weekdays", "OK");
        answer("Error - Duplicate Schedule Name: Weekdays", null, "OK");
        // An empty name brings up the Invalid dialog, and Continue returns to the New dialog. For
        // "night shift", Continue creates a schedule named night_shift, which is selected below.
        answer("New Surveillance Schedule", "", "OK");
        answer("Invalid Surveillance Schedule Name", null, "Continue");
        answer("New Surveillance Schedule", "night shift", "OK");
        answer("Invalid Surveillance Schedule Name", null, "Continue");
        onEdt(() -> scm.setSelectedSchedule("Weekdays"));
        click(scm.copyButton);
        answer("Copy Surveillance Schedule", "Weekend", "OK");
        onEdt(() -> scm.setSelectedSchedule("night_shift"));
        click(scm.renameButton);
        answer("Rename Surveillance Schedule", "Nights", "OK");
        // After the rename, Nights stays in the third position and stays selected, so Delete below
        // removes it.
        assertEquals("[Weekdays, Weekend, Nights] Nights", names + " " + scm.surveillanceScheduleList.getSelectedValue());
        click(scm.deleteButton);
        answer("Confirm Deletion", null, "Yes");
        onEdt(() -> scm.setSelectedSchedule("Weekend"));
        // Save As asks through the Rename dialog, so Weekend becomes Weekends.
        click(scm.saveAsMenuItem);
        answer("Rename Surveillance Schedule", "Weekends", "OK");
        click(scm.saveMenuItem);
        answer("Save Status", null, "OK");
        assertEquals("[Weekdays, Weekends]", names.toString());
        // Saving leaves exactly one .sched file for each remaining schedule; the deleted and
        // renamed schedules leave no files.
        assertEquals(Set.of("Weekdays.sched", "Weekends.sched"), Set.of(new File("SurveillanceSchedules").list()));
    }

    @Test
    void groupsAreMadeFromTheMasterTemplatesAndSwitchedOnAndOff() throws Exception
    {
        newSchedule("Weekdays");
        newGroup("Web");
        newGroup("Db");
        JTable groups = table(scm.groupScrollPane);
        JTable templates = table(scm.templateScrollPane);
        onEdt(() -> scm.setSelectedSchedule("Weekdays"));
        onEdt(() -> groups.setRowSelectionInterval(0, 0));
        // Both groups start switched off in Weekdays, and the template table lists one row for
        // each master template.
        assertEquals("false false", column(groups, 0));
        assertEquals(MasterTemplateList.getInstance().size(), templates.getRowCount());
        onEdt(() -> templates.setValueAt(Boolean.TRUE, 1, 0));
        // Ticking a template row sets that template's state in the selected group's own data.
        assertTrue(((SurveillanceGroup) entry(groups, 0)).getData(((Template) entry(templates, 1)).getName()).getState());
        click(scm.templateSelectAllButton);
        assertFalse(column(templates, 0).contains("false"));
        click(scm.templateClearAllButton);
        assertFalse(column(templates, 0).contains("true"));

        // Ticking the group in row 1 (Db, after Web) in the schedule adds it to the selected-group
        // list; Select and Clear then switch both groups on and off.
        onEdt(() -> groups.setValueAt(Boolean.TRUE, 1, 0));
        assertEquals("[Db]", scm.selectedGroupList.getModel().toString());
        click(scm.selectGroupButton);
        assertEquals("true true", column(groups, 0));
        click(scm.clearGroupButton);
        assertEquals("false false", column(groups, 0));

        // Row 0 (Web) is still selected, so the copy Web2 is added as row 2. Db in row 1 is
        // renamed and Web2 is then deleted, leaving Web and Database.
        click(scm.copyGroupButton);
        answer("Copy Surveillance Group", "Web2", "OK");
        onEdt(() -> groups.setRowSelectionInterval(1, 1));
        click(scm.renameGroupButton);
        answer("Rename Surveillance Group", "Database", "OK");
        onEdt(() -> groups.setRowSelectionInterval(2, 2));
        click(scm.deleteGroupButton);
        answer("Confirm Deletion", null, "Yes");
        assertEquals("Web Database", column(groups, 1));
        assertTrue(new File("SurveillanceGroups/Database.grp").exists() && !new File("SurveillanceGroups/Db.grp").exists());
        assertFalse(new File("SurveillanceGroups/Web2.grp").exists());
        // The rename is carried into the Weekdays schedule under the new name.
        assertNotNull(schedule("Weekdays").getData("Database"));
        // With the master list emptied, a new group has no template rows. restart reloads the
        // master list before the next test.
        MasterTemplateList.getInstance().clear();
        newGroup("Empty");
        onEdt(() -> groups.setRowSelectionInterval(2, 2));
        assertEquals(0, templates.getRowCount());
    }

    @Test
    void propertyValuesAreEditedInTheirDialogsAndResetToTheMaster() throws Exception
    {
        newGroup("Web");
        JTable groups = table(scm.groupScrollPane);
        JTable templates = table(scm.templateScrollPane);
        JTable properties = table(scm.parameterScrollPane);
        onEdt(() -> groups.setRowSelectionInterval(0, 0));
        int failed = templateRow(templates, "failedLogin");
        onEdt(() -> templates.setRowSelectionInterval(failed, failed));
        onEdt(() -> properties.setRowSelectionInterval(0, 0));
        click(scm.parameterEditButton);
        // A non-numeric value is rejected with an error dialog, after which the Edit Property
        // dialog opens again, and "7" is then accepted.
        answer("Edit Property", "abc", "Ok");
        answer("Property Value Error", null, "OK");
        answer("Edit Property", "7", "Ok");
        assertEquals("7", properties.getValueAt(0, 1));

        int logins = templateRow(templates, "login_logout");
        onEdt(() -> templates.setRowSelectionInterval(logins, logins));
        onEdt(() -> properties.setRowSelectionInterval(0, 0));
        // The master's first property value for login_logout is kept so the Reset below can be
        // compared with it.
        Object master = ((TemplateProperty) ((Template) MasterTemplateList.getInstance().find("login_logout")).getProperties().get(0)).getValue();
        click(scm.parameterEditButton);
        // This property is a list, so it is edited in an Edit List dialog: root and ids are added,
        // row 0 is changed to admin, and row 1 (ids) is deleted, leaving [admin].
        answer("Edit List", null, "Add");
        answer("Edit Property", "root", "Ok");
        answer("Edit List", null, "Add");
        answer("Edit Property", "ids", "Ok");
        JTable values = components(window("Edit List"), JTable.class).get(0);
        onEdt(() -> values.setRowSelectionInterval(0, 0));
        answer("Edit List", null, "Edit");
        answer("Edit Property", "admin", "Ok");
        onEdt(() -> values.setRowSelectionInterval(1, 1));
        answer("Edit List", null, "Delete");
        answer("Edit List", null, "OK");
        assertEquals(new Vector(List.of("admin")), properties.getValueAt(0, 1));
        click(scm.parameterEditButton);
        answer("Edit List", null, "Add");
        answer("Edit Property", "x", "Ok");
        // Cancel drops the added "x" and keeps [admin].
        answer("Edit List", null, "Cancel");
        assertEquals(new Vector(List.of("admin")), properties.getValueAt(0, 1));

        click(scm.parameterResetButton);
        assertEquals(master, properties.getValueAt(0, 1));
        // The first undo takes back the Reset and the second takes back the list edit; the
        // template is selected again before the table is read.
        click(scm.undoButton);
        click(scm.undoButton);
        onEdt(() -> templates.setRowSelectionInterval(logins, logins));
        // the canceled edit left no undo step, so the second undo took back the list edit
        assertEquals(master, properties.getValueAt(0, 1));
        // With no template selected, Reset only shows a Selection Error dialog.
        onEdt(() -> templates.clearSelection());
        click(scm.parameterResetButton);
        answer("Selection Error", null, "OK");
    }

    @Test
    void undoAndRedoStepThroughTheChanges() throws Exception
    {
        newGroup("Web");
        JTable groups = table(scm.groupScrollPane);
        JTable templates = table(scm.templateScrollPane);
        onEdt(() -> groups.setRowSelectionInterval(0, 0));
        onEdt(() -> templates.setValueAt(Boolean.TRUE, 0, 0));
        // The first undo clears the template tick; the second undoes the group's creation, which
        // also deletes Web.grp.
        click(scm.undoButton);
        assertEquals(Boolean.FALSE, templates.getValueAt(0, 0));
        click(scm.undoButton);
        assertEquals(0, groups.getRowCount());
        assertFalse(new File("SurveillanceGroups/Web.grp").exists());
        click(scm.redoButton);
        // Two redos bring back the group and then the tick; with nothing left to redo, the redo
        // button is disabled.
        click(scm.redoButton);
        assertEquals("Web", groups.getValueAt(0, 1));
        assertEquals(Boolean.TRUE, templates.getValueAt(0, 0));
        assertFalse(scm.redoButton.isEnabled());

        // an undone property edit gives back the value before it
        JTable properties = table(scm.parameterScrollPane);
        int failed = templateRow(templates, "failedLogin");
        onEdt(() -> templates.setRowSelectionInterval(failed, failed));
        onEdt(() -> properties.setRowSelectionInterval(0, 0));
        click(scm.parameterEditButton);
        answer("Edit Property", "7", "Ok");
        assertEquals("7", properties.getValueAt(0, 1));
        click(scm.undoButton);
        onEdt(() -> templates.setRowSelectionInterval(failed, failed));
        // failedLogin's first property goes back to "2", the value it had before the edit.
        assertEquals("2", properties.getValueAt(0, 1));
    }

    @Test
    void timetableShowsEachEnabledGroupInTheSummaryAtItsDaysAndHours() throws Exception
    {
        newGroup("Web");
        newGroup("Db");
        newSchedule("Weekdays");
        onEdt(() -> scm.setSelectedSchedule("Weekdays"));
        // Tab 1 holds the time settings for the group picked in the selected-group list; here Web
        // gets GMT, the other radio button, days 1 to 5 and hours 8 to 17.
        onEdt(() -> scm.tabbedPane.setSelectedIndex(1));
        onEdt(() -> scm.selectedGroupList.setSelectedValue("Web", true));
        onEdt(scm.GMTRadioButton::doClick);
        onEdt(scm.otherRadioButton::doClick);
        onEdt(scm.selectDayNoneButton::doClick);
        onEdt(() -> scm.selectDayList.setSelectedIndices(new int[] {1, 2, 3, 4, 5}));
        onEdt(scm.selectTimeNoneButton::doClick);
        onEdt(() -> scm.selectTimeList.setSelectionInterval(8, 17));

        ScheduledGroupTimeDefinition web = schedule("Weekdays").getScheduledGroupTimeDefinition("Web");
        // Day 0 and hour 18 were left out of the selection; GMT means useLocalTime is false.
        assertFalse(web.getUseLocalTime() || web.getAlwaysOn() || web.getDay(0) || web.getTime(18));
        assertTrue(web.getDay(5) && web.getTime(8) && web.getTime(17));
        // In the summary grid the row is the hour and the column is the day plus one. At hour 8,
        // day 1 (column 2) shows Web and Db; at hour 7, or on day 0 (column 1), only Db shows.
        TableModel grid = ((LockedTableScrollPane) scm.scheduleSummaryPanel.getComponent(0)).getTable().getModel();
        assertEquals(Set.of("Web", "Db"), Set.copyOf((Vector) grid.getValueAt(8, 2)));
        assertEquals(List.of("Db"), grid.getValueAt(7, 2));
        assertEquals(List.of("Db"), grid.getValueAt(8, 1));
        // Selecting every day adds Web to day 0's column at hour 8.
        onEdt(scm.selectDayAllButton::doClick);
        assertEquals(Set.of("Web", "Db"), Set.copyOf((Vector) grid.getValueAt(8, 1)));
    }

    @Test
    void detailsShowTheDownloadableTextAndSaveItToLogs() throws Exception
    {
        newGroup("Web");
        newSchedule("Weekdays");
        onEdt(() -> scm.setSelectedSchedule("Weekdays"));
        onEdt(() -> scm.tabbedPane.setSelectedIndex(2));
        // The expected text is built from the same saved schedule; it names the group Web.
        String text = new DownloadableSchedule(schedule("Weekdays")).toString();
        assertTrue(text.contains("NAME Web"));
        // The details area shows the downloadable text followed by "Schedule Size = " and the
        // text's length in characters.
        assertEquals(text + "Schedule Size = " + text.length(), scm.detailTextArea.getText());
        click(scm.detailSaveButton);
        answer("Save", null, "OK");
        answer("File Saved", null, "OK");
        // Saving writes the text, plus one line separator, to logs/<schedule>.txt.
        assertEquals(text + System.lineSeparator(), Files.readString(new File("logs/Weekdays.txt").toPath()));
    }

    @Test
    void deletingAGroupTakesItOutOfTheSavedSchedules() throws Exception
    {
        newGroup("Web");
        newSchedule("Weekdays");
        JTable groups = table(scm.groupScrollPane);
        onEdt(() -> groups.setRowSelectionInterval(0, 0));
        click(scm.deleteGroupButton);
        answer("Confirm Deletion", null, "Yes");
        // The list is reloaded so the check reads the schedule as saved, after the group's
        // deletion.
        ScheduleList.getInstance().reload();
        assertNull(schedule("Weekdays").getData("Web"));
    }

    @Test
    void schedulesAndGroupsComeBackAsSavedAfterARestart() throws Exception
    {
        // Db is made before Weekdays; after the restart, the template tick and the rename are made
        // without any explicit save.
        newGroup("Db");
        newSchedule("Weekdays");
        restart();
        JTable groups = table(scm.groupScrollPane);
        onEdt(() -> groups.setRowSelectionInterval(0, 0));
        onEdt(() -> table(scm.templateScrollPane).setValueAt(Boolean.TRUE, 0, 0));
        click(scm.renameGroupButton);
        answer("Rename Surveillance Group", "Database", "OK");
        restart();
        onEdt(() -> scm.setSelectedSchedule("Weekdays"));
        onEdt(() -> table(scm.groupScrollPane).setRowSelectionInterval(0, 0));
        // After the second restart, the group shows as Database, switched on in Weekdays, with its
        // first template still ticked, so all of these were saved to the files.
        assertEquals("Database true", column(table(scm.groupScrollPane), 1) + " " + column(table(scm.groupScrollPane), 0));
        assertEquals(Boolean.TRUE, table(scm.templateScrollPane).getValueAt(0, 0));
    }
}
