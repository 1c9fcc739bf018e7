/*
 * Runs the ScheduleConverter main in a child JVM against a schedule saved here, and compares its
 * output and exit code for a known name, an unknown name and too many arguments.
 */
package com.hp.ScheduleConverter;

import static com.hp.Converter.ConverterTest.run;
import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.scheduleableItems.DownloadableSchedule;
import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import com.hp.Sentinalv0101.templateTable.Template;
import java.io.File;
import java.util.List;
import org.junit.jupiter.api.Test;

class ScheduleConverterTest
{
    @Test
    void printsTheDetailsTextOfASavedScheduleOrSaysWhatIsWrong() throws Exception
    {
        File dir = new File("").getAbsoluteFile();
        // The child runs in dir, so the group and schedule must be saved under dir's folders.
        System.setProperty("user.dir", dir.getPath());
        for (String d : new String[] {"logs", "config", "SurveillanceSchedules", "SurveillanceGroups"})
            new File(dir, d).mkdirs();
        SurveillanceGroupList groups = SurveillanceGroupList.getInstance();
        groups.deleteAll();
        groups.clear();
        SurveillanceGroup web = new SurveillanceGroup("web");
        web.addTemplate("suid", true, new Template("suid"));
        groups.add(web);
        groups.saveAll();
        // night is built from every group in the list; web has its suid template switched on, so
        // the expected text has content to compare.
        Schedule night = new Schedule("night", groups.elements(), true);
        ScheduleList.getInstance().save(night);

        String main = ScheduleConverter.class.getName(), nl = System.lineSeparator();
        // A known name exits with 0 and prints exactly the DownloadableSchedule text; an unknown
        // name or two arguments exit with 1 and print one line ending in the system line
        // separator.
        assertEquals(List.of("0", new DownloadableSchedule(night).toString()), run(dir, main, "night"));
        assertEquals(List.of("1", "Unknown schedule: noSuchSchedule" + nl), run(dir, main, "noSuchSchedule"));
        assertEquals(List.of("1", "Usage: ScheduleConverter <schedule name>" + nl), run(dir, main, "night", "day"));
    }
}
