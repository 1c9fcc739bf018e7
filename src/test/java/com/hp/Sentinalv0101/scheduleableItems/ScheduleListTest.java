/*
 * Checks that schedules saved as .sched files reload against the current surveillance group list,
 * including renamed and removed groups. freshLists, which DownloadableScheduleTest also uses, pins
 * user.dir and creates every directory the lists write to. It then empties both singleton lists on
 * disk and in memory, so a test starts with no schedules or groups.
 */
package com.hp.Sentinalv0101.scheduleableItems;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import java.io.File;
import org.junit.jupiter.api.Test;

class ScheduleListTest
{
    static void freshLists()
    {
        File dir = new File("").getAbsoluteFile();
        System.setProperty("user.dir", dir.getPath());
        for (String d : new String[] {"logs", "config", "Templates", "SurveillanceSchedules", "SurveillanceGroups"})
            new File(dir, d).mkdirs();
        ScheduleList.getInstance().deleteAll();
        ScheduleList.getInstance().clear();
        SurveillanceGroupList.getInstance().deleteAll();
        SurveillanceGroupList.getInstance().clear();
    }

    @Test
    void savedSchedulesReloadWithRenamedGroupsAndLoseGroupsThatAreGone()
    {
        freshLists();
        SurveillanceGroupList groups = SurveillanceGroupList.getInstance();
        groups.add(new SurveillanceGroup("web"));
        groups.add(new SurveillanceGroup("db"));
        Schedule night = new Schedule("night", groups.elements(), true);
        night.getScheduledGroupTimeDefinition("web").setUseLocalTime(false);
        // Renaming inside the schedule moves the time definition to the new key, so the old name
        // then finds nothing.
        night.renameScheduleGroup("db", "database");
        assertNull(night.getScheduledGroupTimeDefinition("db"));
        assertEquals("database", night.getScheduledGroupTimeDefinition("database").getName());
        ((SurveillanceGroup) groups.find("db")).renameSurveillanceGroup("database");
        groups.saveAll();
        ScheduleList.getInstance().add(night);
        ScheduleList.getInstance().add(new Schedule("day", groups.elements(), false));
        ScheduleList.getInstance().saveAll();
        assertTrue(new File("SurveillanceSchedules/night.sched").exists());

        // web leaves the group list only after the schedules were saved, so the reloaded night
        // still names it and validateSchedules must drop it. Neither schedule may be dropped.
        groups.remove(groups.find("web"));
        ScheduleList.getInstance().reload();
        ScheduleList.getInstance().validateSchedules();
        assertEquals(2, ScheduleList.getInstance().size());
        Schedule back = (Schedule) ScheduleList.getInstance().find("night");
        assertNull(back.getData("web"));
        // night was created with true and day with false, and each group's on state keeps that
        // value through the save and reload.
        assertTrue(back.getData("database").getState());
        assertFalse(((Schedule) ScheduleList.getInstance().find("day")).getData("database").getState());
    }
}
