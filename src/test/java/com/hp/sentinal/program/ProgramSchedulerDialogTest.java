/*
 * Tests how ProgramSchedulerDialog turns selected days and hours into ProgramPart periods and
 * back, and tests the schedule editor reached from the selection dialog. periods renders each part
 * as startDay:startHour-stopDay:stopHour:stopMinute so whole schedules compare as lists. The first
 * test calls the static addParts and setTimes directly. The second drives the running console to
 * create, save, list, reopen, cancel and remove a schedule.
 */
package com.hp.sentinal.program;

import static com.hp.sentinal.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hp.sentinal.Mediator;
import com.hp.sentinal.programlist.ProgramList;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import javax.swing.ListModel;
import org.junit.jupiter.api.Test;

class ProgramSchedulerDialogTest
{
    static List<String> periods(Program p)
    {
        List<String> r = new ArrayList<>();
        for (Enumeration e = p.elements(); e.hasMoreElements();)
        {
            ProgramPart part = (ProgramPart) e.nextElement();
            r.add(part.getStartDay() + ":" + part.getStartHour() + "-" + part.getStopDay() + ":" + part.getStopHour() + ":" + part.getStopMinute());
        }
        return r;
    }

    /**
     * Searches the list model linearly for an entry equal to the name.
     */
    static boolean contains(ListModel m, String name)
    {
        for (int i = 0; i < m.getSize(); i++)
            if (name.equals(m.getElementAt(i)))
                return true;
        return false;
    }

    static ListModel systemList()
    {
        // The first ProgramList inside the system manager is the list where saved schedules must
        // appear.
        return components(Mediator.getInstance().getSystemManager(), ProgramList.class).get(0).getModel();
    }

    @Test
    void daysAndHoursBecomeContiguousPeriodsAndReadBack() throws Exception
    {
        new File("groups").mkdirs();
        SignatureGroupWriter.write(new SignatureGroup("Periods"));
        SignatureTimeDefinition night = new SignatureTimeDefinition("Periods", 24, 7, false);
        // With days 1, 2 and 6 and hours 0, 1, 22 and 23, day 1's 22:00 run joins day 2's 0:00 run
        // to give 1:22-2:1:59, while day 6's late run ends at 23:59.
        night.enableSelections(new int[] {1, 2, 6}, new int[] {0, 1, 22, 23});
        Program p = new Program("P");
        ProgramSchedulerDialog.addParts(p, night);
        // runs to midnight continue on the next selected day; Saturday does not wrap to Sunday
        assertEquals(List.of("1:0-1:1:59", "1:22-2:1:59", "2:22-2:23:59", "6:0-6:1:59", "6:22-6:23:59"), periods(p));

        SignatureTimeDefinition back = new SignatureTimeDefinition("Periods", 24, 7, false);
        // Feeding every part back through setTimes must rebuild exactly the original day and hour
        // selections.
        for (Enumeration e = p.elements(); e.hasMoreElements();)
            ProgramSchedulerDialog.setTimes(back, (ProgramPart) e.nextElement());
        assertArrayEquals(night.getAllDays(), back.getAllDays());
        assertArrayEquals(night.getAllTimes(), back.getAllTimes());

        p.removeAllParts();
        // With the last argument true, the whole week becomes one part; with false, no part
        // results.
        ProgramSchedulerDialog.addParts(p, new SignatureTimeDefinition("Periods", 24, 7, true));
        assertEquals(List.of("0:0-6:23:59"), periods(p));
        p.removeAllParts();
        ProgramSchedulerDialog.addParts(p, new SignatureTimeDefinition("Periods", 24, 7, false));
        assertEquals(List.of(), periods(p));
    }

    @Test
    void newScheduleIsSavedListedInBothListsReopenedAndRemoved() throws Exception
    {
        startConsole();
        // Removing any JobFour left from an earlier run makes the save take the new-name path.
        new File("programs/JobFour.prg").delete();
        SignatureGroupWriter.write(new SignatureGroup("JobFourGroup"));
        ProgramSelectionListDialog d = Mediator.getInstance().getProgram();
        onEdt(() -> d.setVisible(true));

        click(d, "New");
        ProgramSchedulerDialog e = (ProgramSchedulerDialog) window("Edit Surveillance Schedule - New");
        onEdt(() -> {
            e.groupList.setSelectedValue("JobFourGroup", false);
            e.daysList.setSelectedIndices(new int[] {1, 2});
            e.hoursList.setSelectedIndices(new int[] {8, 9});
        });
        // The grid shows the group selection at once: cell (9, 2) lists JobFourGroup.
        assertEquals("[JobFourGroup]", String.valueOf(components(e, LockedTable.class).get(0).getModel().getValueAt(9, 2)));
        click(e, "GMT");
        click(e, "Save");
        input("Input New Name", "JobFour");
        waitGone(e);
        Program saved = ProgramReader.read("JobFour");
        assertTrue(saved.isGMT());
        // Hours 8 and 9 on days 1 and 2 give one two-hour part per day, since the runs do not
        // reach midnight.
        assertEquals(List.of("1:8-1:9:59", "2:8-2:9:59"), periods(saved));
        assertTrue(contains(d.JList1.getModel(), "JobFour"));
        assertTrue(contains(systemList(), "JobFour"));

        onEdt(() -> d.JList1.setSelectedValue("JobFour", false));
        click(d, "Edit");
        ProgramSchedulerDialog again = (ProgramSchedulerDialog) window("Edit Surveillance Schedule - JobFour");
        // Selecting the group makes the reopened dialog show that group's saved days.
        onEdt(() -> again.groupList.setSelectedValue("JobFourGroup", false));
        assertArrayEquals(new int[] {1, 2}, again.daysList.getSelectedIndices());
        assertTrue(again.gmtCheckBox.isSelected());
        click(again, "Cancel");
        waitGone(again);
        // Cancel must drop JobFour from the dialog's record of schedules open for editing.
        assertFalse(d.editListContains("JobFour"));

        click(d, "Remove");
        // Remove deletes the stored schedule and takes it out of the system list as well.
        assertFalse(ProgramReader.exists("JobFour"));
        assertFalse(contains(systemList(), "JobFour"));
        onEdt(() -> d.setVisible(false));
    }
}
