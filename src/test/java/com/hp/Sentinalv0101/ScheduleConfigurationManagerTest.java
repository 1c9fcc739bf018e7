package com.hp.Sentinalv0101;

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
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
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
        ScheduleList.getInstance().deleteAll();
        SurveillanceGroupList.getInstance().deleteAll();
        restart();
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        on(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    /** Reloads everything from the files and builds the window as SentinalMain does. */
    void restart() throws Exception
    {
        if (scm != null)
            on(scm::dispose);
        MasterTemplateList.getInstance().reload();
        ScheduleList.getInstance().reload();
        SurveillanceGroupList.getInstance().reload();
        ScheduleList.getInstance().validateSchedules();
        names = new DefaultListModel();
        for (Enumeration e = ScheduleList.getInstance().elements(); e.hasMoreElements();)
            names.addElement(((FileObjectInterface) e.nextElement()).getName());
        on(() -> scm = new ScheduleConfigurationManager(names));
    }

    static void on(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks without waiting, for buttons that open a modal dialog. */
    static void act(AbstractButton b)
    {
        SwingUtilities.invokeLater(b::doClick);
    }

    static List<Component> all(Container c, Class k, List<Component> found)
    {
        for (Component child : c.getComponents()) {
            if (k.isInstance(child))
                found.add(child);
            if (child instanceof Container)
                all((Container) child, k, found);
        }
        return found;
    }

    /** Waits for the dialog with the title, or for any dialog when the title is null. */
    static JDialog dialog(String title) throws Exception
    {
        JDialog[] d = {null};
        for (int i = 0; i < 200 && d[0] == null; i++) {
            on(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing() && (title == null || title.equals(((JDialog) w).getTitle())))
                        d[0] = (JDialog) w;
            });
            if (d[0] == null)
                Thread.sleep(25);
        }
        assertNotNull(d[0], title);
        return d[0];
    }

    /** Types the text into the dialog's field and presses its button. */
    static void answer(String title, String text, String button) throws Exception
    {
        JDialog[] d = {dialog(title)};
        on(() -> {
            if (text != null)
                ((JTextField) all(d[0], JTextField.class, new Vector<>()).get(0)).setText(text);
            for (Component b : all(d[0], AbstractButton.class, new Vector<>()))
                if (button.equals(((AbstractButton) b).getText()))
                    act((AbstractButton) b);
        });
        on(() -> {});
    }

    static JTable table(JScrollPane pane)
    {
        return (JTable) pane.getViewport().getView();
    }

    static Object entry(JTable table, int row)
    {
        return ((AbsTableModel) table.getModel()).getRowEntry(row);
    }

    static String column(JTable table, int column)
    {
        String s = "";
        for (int i = 0; i < table.getRowCount(); i++)
            s += table.getValueAt(i, column) + " ";
        return s.trim();
    }

    static int templateRow(JTable templates, String name)
    {
        for (int i = 0; i < templates.getRowCount(); i++)
            if (((Template) entry(templates, i)).getName().equals(name))
                return i;
        return -1;
    }

    void newSchedule(String name) throws Exception
    {
        act(scm.newButton);
        answer("New Surveillance Schedule", name, "OK");
    }

    void newGroup(String name) throws Exception
    {
        act(scm.newGroupButton);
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
        act(scm.newButton);
        answer("New Surveillance Schedule", "Weekdays", "OK");
        answer("Error - Duplicate Schedule Name: Weekdays", null, "OK");
        answer("New Surveillance Schedule", "", "OK");
        answer("Invalid Surveillance Schedule Name", null, "Continue");
        answer("New Surveillance Schedule", "night shift", "OK");
        answer("Invalid Surveillance Schedule Name", null, "Continue");
        on(() -> scm.setSelectedSchedule("Weekdays"));
        act(scm.copyButton);
        answer("Copy Surveillance Schedule", "Weekend", "OK");
        on(() -> scm.setSelectedSchedule("night_shift"));
        act(scm.renameButton);
        answer("Rename Surveillance Schedule", "Nights", "OK");
        assertEquals("[Weekdays, Weekend, Nights] Nights", names + " " + scm.surveillanceScheduleList.getSelectedValue());
        act(scm.deleteButton);
        answer("Confirm Deletion", null, "Yes");
        on(() -> scm.setSelectedSchedule("Weekend"));
        act(scm.saveAsMenuItem);
        answer("Rename Surveillance Schedule", "Weekends", "OK");
        act(scm.saveMenuItem);
        answer("Save Status", null, "OK");
        assertEquals("[Weekdays, Weekends]", names.toString());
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
        on(() -> scm.setSelectedSchedule("Weekdays"));
        on(() -> groups.setRowSelectionInterval(0, 0));
        assertEquals("false false", column(groups, 0));
        assertEquals(MasterTemplateList.getInstance().size(), templates.getRowCount());
        on(() -> templates.setValueAt(Boolean.TRUE, 1, 0));
        assertTrue(((SurveillanceGroup) entry(groups, 0)).getData(((Template) entry(templates, 1)).getName()).getState());
        act(scm.templateSelectAllButton);
        on(() -> {});
        assertFalse(column(templates, 0).contains("false"));
        act(scm.templateClearAllButton);
        on(() -> {});
        assertFalse(column(templates, 0).contains("true"));

        on(() -> groups.setValueAt(Boolean.TRUE, 1, 0));
        assertEquals("[Db]", scm.selectedGroupList.getModel().toString());
        act(scm.selectGroupButton);
        on(() -> {});
        assertEquals("true true", column(groups, 0));
        act(scm.clearGroupButton);
        on(() -> {});
        assertEquals("false false", column(groups, 0));

        act(scm.copyGroupButton);
        answer("Copy Surveillance Group", "Web2", "OK");
        on(() -> groups.setRowSelectionInterval(1, 1));
        act(scm.renameGroupButton);
        answer("Rename Surveillance Group", "Database", "OK");
        on(() -> groups.setRowSelectionInterval(2, 2));
        act(scm.deleteGroupButton);
        answer("Confirm Deletion", null, "Yes");
        assertEquals("Web Database", column(groups, 1));
        assertTrue(new File("SurveillanceGroups/Database.grp").exists() && !new File("SurveillanceGroups/Db.grp").exists());
        assertFalse(new File("SurveillanceGroups/Web2.grp").exists());
        assertNotNull(schedule("Weekdays").getData("Database"));
        MasterTemplateList.getInstance().clear();
        newGroup("Empty");
        on(() -> groups.setRowSelectionInterval(2, 2));
        assertEquals(0, templates.getRowCount());
    }

    @Test
    void propertyValuesAreEditedInTheirDialogsAndResetToTheMaster() throws Exception
    {
        newGroup("Web");
        JTable groups = table(scm.groupScrollPane);
        JTable templates = table(scm.templateScrollPane);
        JTable properties = table(scm.parameterScrollPane);
        on(() -> groups.setRowSelectionInterval(0, 0));
        int failed = templateRow(templates, "failedLogin");
        on(() -> templates.setRowSelectionInterval(failed, failed));
        on(() -> properties.setRowSelectionInterval(0, 0));
        act(scm.parameterEditButton);
        answer("Edit Property", "abc", "Ok");
        answer("Property Value Error", null, "OK");
        answer("Edit Property", "7", "Ok");
        assertEquals("7", properties.getValueAt(0, 1));

        int logins = templateRow(templates, "login_logout");
        on(() -> templates.setRowSelectionInterval(logins, logins));
        on(() -> properties.setRowSelectionInterval(0, 0));
        Object master = ((TemplateProperty) ((Template) MasterTemplateList.getInstance().find("login_logout")).getProperties().get(0)).getValue();
        act(scm.parameterEditButton);
        answer("Edit List", null, "Add");
        answer("Edit Property", "root", "Ok");
        answer("Edit List", null, "Add");
        answer("Edit Property", "ids", "Ok");
        JTable values = (JTable) all(dialog("Edit List"), JTable.class, new Vector<>()).get(0);
        on(() -> values.setRowSelectionInterval(0, 0));
        answer("Edit List", null, "Edit");
        answer("Edit Property", "admin", "Ok");
        on(() -> values.setRowSelectionInterval(1, 1));
        answer("Edit List", null, "Delete");
        answer("Edit List", null, "OK");
        assertEquals(new Vector(List.of("admin")), properties.getValueAt(0, 1));
        act(scm.parameterEditButton);
        answer("Edit List", null, "Add");
        answer("Edit Property", "x", "Ok");
        answer("Edit List", null, "Cancel");
        assertEquals(new Vector(List.of("admin")), properties.getValueAt(0, 1));

        act(scm.parameterResetButton);
        on(() -> {});
        assertEquals(master, properties.getValueAt(0, 1));
        act(scm.undoButton);
        act(scm.undoButton);
        on(() -> templates.setRowSelectionInterval(logins, logins));
        // the canceled edit left no undo step, so the second undo took back the list edit
        assertEquals(master, properties.getValueAt(0, 1));
        on(() -> templates.clearSelection());
        act(scm.parameterResetButton);
        answer("Selection Error", null, "OK");
    }

    @Test
    void undoAndRedoStepThroughTheChanges() throws Exception
    {
        newGroup("Web");
        JTable groups = table(scm.groupScrollPane);
        JTable templates = table(scm.templateScrollPane);
        on(() -> groups.setRowSelectionInterval(0, 0));
        on(() -> templates.setValueAt(Boolean.TRUE, 0, 0));
        act(scm.undoButton);
        on(() -> {});
        assertEquals(Boolean.FALSE, templates.getValueAt(0, 0));
        act(scm.undoButton);
        on(() -> {});
        assertEquals(0, groups.getRowCount());
        assertFalse(new File("SurveillanceGroups/Web.grp").exists());
        act(scm.redoButton);
        act(scm.redoButton);
        on(() -> {});
        assertEquals("Web", groups.getValueAt(0, 1));
        assertEquals(Boolean.TRUE, templates.getValueAt(0, 0));
        assertFalse(scm.redoButton.isEnabled());
    }

    @Test
    void timetableShowsEachEnabledGroupInTheSummaryAtItsDaysAndHours() throws Exception
    {
        newGroup("Web");
        newGroup("Db");
        newSchedule("Weekdays");
        on(() -> scm.setSelectedSchedule("Weekdays"));
        on(() -> scm.tabbedPane.setSelectedIndex(1));
        on(() -> scm.selectedGroupList.setSelectedValue("Web", true));
        on(scm.GMTRadioButton::doClick);
        on(scm.otherRadioButton::doClick);
        on(scm.selectDayNoneButton::doClick);
        on(() -> scm.selectDayList.setSelectedIndices(new int[] {1, 2, 3, 4, 5}));
        on(scm.selectTimeNoneButton::doClick);
        on(() -> scm.selectTimeList.setSelectionInterval(8, 17));

        ScheduledGroupTimeDefinition web = schedule("Weekdays").getScheduledGroupTimeDefinition("Web");
        assertFalse(web.getUseLocalTime() || web.getAlwaysOn() || web.getDay(0) || web.getTime(18));
        assertTrue(web.getDay(5) && web.getTime(8) && web.getTime(17));
        TableModel grid = ((LockedTableScrollPane) scm.scheduleSummaryPanel.getComponent(0)).getTable().getModel();
        assertEquals(Set.of("Web", "Db"), Set.copyOf((Vector) grid.getValueAt(8, 2)));
        assertEquals(List.of("Db"), grid.getValueAt(7, 2));
        assertEquals(List.of("Db"), grid.getValueAt(8, 1));
        on(scm.selectDayAllButton::doClick);
        assertEquals(Set.of("Web", "Db"), Set.copyOf((Vector) grid.getValueAt(8, 1)));
    }

    @Test
    void detailsShowTheDownloadableTextAndSaveItToLogs() throws Exception
    {
        newGroup("Web");
        newSchedule("Weekdays");
        on(() -> scm.setSelectedSchedule("Weekdays"));
        on(() -> scm.tabbedPane.setSelectedIndex(2));
        String text = new DownloadableSchedule(schedule("Weekdays")).toString();
        assertTrue(text.contains("NAME Web"));
        assertEquals(text + "Schedule Size = " + text.length(), scm.detailTextArea.getText());
        act(scm.detailSaveButton);
        answer("Save", null, "OK");
        answer("File Saved", null, "OK");
        assertEquals(text + System.lineSeparator(), Files.readString(new File("logs/Weekdays.txt").toPath()));
    }

    @Test
    void schedulesAndGroupsComeBackAsSavedAfterARestart() throws Exception
    {
        newGroup("Db");
        newSchedule("Weekdays");
        restart();
        JTable groups = table(scm.groupScrollPane);
        on(() -> groups.setRowSelectionInterval(0, 0));
        on(() -> table(scm.templateScrollPane).setValueAt(Boolean.TRUE, 0, 0));
        act(scm.renameGroupButton);
        answer("Rename Surveillance Group", "Database", "OK");
        restart();
        on(() -> scm.setSelectedSchedule("Weekdays"));
        on(() -> table(scm.groupScrollPane).setRowSelectionInterval(0, 0));
        assertEquals("Database true", column(table(scm.groupScrollPane), 1) + " " + column(table(scm.groupScrollPane), 0));
        assertEquals(Boolean.TRUE, table(scm.templateScrollPane).getValueAt(0, 0));
    }

    @Test
    void aboutOpensFromTheHelpMenu() throws Exception
    {
        act(scm.aboutMenuItem);
        answer(null, null, "OK");
    }
}
