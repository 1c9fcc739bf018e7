/*
 * Checks the text DownloadableSchedule produces for a schedule of two groups. Group web runs only
 * on days 1 and 2, in hours 0–5 and 20–23 GMT, with only its logins template switched on. Group db
 * is left always on. Platform line separators are replaced by \n before matching, so the expected
 * text is the same on every OS.
 */
package com.hp.Sentinalv0101.scheduleableItems;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import com.hp.Sentinalv0101.templateTable.Template;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class DownloadableScheduleTest
{
    @Test
    void periodsFollowTheChosenDaysAndHoursAndOnlyOnTemplatesAreSent()
    {
        ScheduleListTest.freshLists();
        Vector templates = new Vector();
        templates.add(new Template("suid"));
        templates.add(new Template("logins"));
        SurveillanceGroup web = new SurveillanceGroup("web", templates.elements(), false);
        web.getData("logins").setState(true);
        SurveillanceGroupList.getInstance().add(web);
        SurveillanceGroupList.getInstance().add(new SurveillanceGroup("db"));
        Schedule schedule = new Schedule("night", SurveillanceGroupList.getInstance().elements(), true);
        ScheduledGroupTimeDefinition times = schedule.getScheduledGroupTimeDefinition("web");
        times.setAlwaysOn(false);
        // Contiguous hours become one period each, as the assertions show. Hours 0–5 of day 1 give
        // 0:00:1 to 5:59:1. Hour 20 of day 1 runs on past midnight into hours 0–5 of day 2, giving
        // 20:00:1 to 5:59:2. Hours 20–23 of day 2 give 20:00:2 to 23:59:2.
        times.enableSelections(new int[] {1, 2}, new int[] {0, 1, 2, 3, 4, 5, 20, 21, 22, 23});
        times.setUseLocalTime(false);

        String text = new DownloadableSchedule(schedule).toString().replace(System.getProperty("line.separator"), "\n");
        assertTrue(text.startsWith("SCHEDULE night\nGROUPPERIOD\nNAME web\nPRIORITY 0\nSPECIFIEDTIME no\nGMT 1\n"
                + "STARTTIME 0:00:1\nENDTIME 5:59:1\nGROUP web\nTEMPLATE logins\nADD FACT"), text);
        assertTrue(text.contains("STARTTIME 20:00:1\nENDTIME 5:59:2\n"));
        assertTrue(text.contains("STARTTIME 20:00:2\nENDTIME 23:59:2\n"));
        // An always-on group in local time gets one period from 0:00:0 to 23:59:6 with GMT 0. Its
        // GROUP block has no TEMPLATE line, since db was built with no templates.
        assertTrue(text.contains("NAME db\nPRIORITY 0\nSPECIFIEDTIME no\nGMT 0\nSTARTTIME 0:00:0\nENDTIME 23:59:6\nGROUP db\nENDGROUP\n"));
        assertFalse(text.contains("TEMPLATE suid"));
        assertTrue(text.endsWith("ENDSCHEDULE\n"));
    }
}
