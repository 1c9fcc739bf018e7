/*
 * Tests how the older console's saved data is converted into the newer console's hosts, groups and
 * schedules, by constructing HostListConverter, GroupConverter and ScheduleConverter. Before each
 * test, the older console's own writers save a host vector, two signature groups and two programs
 * under "old", and the objPath property points there. The schedule and group singletons are
 * emptied first. Each test then reloads the singleton lists from their files to see what the
 * converters saved, and checks which old files are gone. The tests share the user.dir property and
 * these singletons. run starts a main in a child JVM and is reused by the schedule converter test.
 */
package com.hp.Converter;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.commonInterfaces.AbsObjectList;
import com.hp.Sentinalv0101.hostTable.HostList;
import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;
import com.hp.Sentinalv0101.scheduleableItems.ScheduledGroupTimeDefinition;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import com.hp.Sentinalv0101.templateTable.MasterTemplateList;
import com.hp.Sentinalv0101.templateTable.Template;
import com.hp.Sentinalv0101.templateTable.TemplateProperty;
import com.hp.Sentinalv0101.templateTable.TemplateSerializer;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.sentinal.nodetable.HostElement;
import com.hp.sentinal.program.AttackProperty;
import com.hp.sentinal.program.AttackSignature;
import com.hp.sentinal.program.Program;
import com.hp.sentinal.program.ProgramPart;
import com.hp.sentinal.program.ProgramWriter;
import com.hp.sentinal.program.SignatureGroup;
import com.hp.sentinal.program.SignatureGroupWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Converter's steps, as its main runs them, on data saved the way the older console saves it
 * in the base folder "old".
 */
public class ConverterTest
{
    /**
     * dir is the working folder, where the newer console's folders live; base is its "old"
     * subfolder, which holds the older console's data.
     */
    File dir = new File("").getAbsoluteFile();
    File base = new File(dir, "old");

    @BeforeEach
    void olderConsoleData() throws Exception
    {
        // user.dir is reset at the start because the setup below points it at base for a while,
        // and a failed earlier run could have left it there.
        System.setProperty("user.dir", dir.getPath());
        // The folders are made for both layouts: the newer console's top-level folders and the
        // older console's config, groups and programs under "old".
        for (String d : new String[] {"logs", "config", "Templates", "SurveillanceSchedules", "SurveillanceGroups", "old/config", "old/groups", "old/programs"})
            new File(dir, d).mkdirs();
        // A TemplateSerializer is built before the lists are reset; the instance itself is not
        // kept.
        new TemplateSerializer();
        // Each list is reloaded so deleteAll sees what earlier tests saved, then cleared, so every
        // test starts with no schedules or groups.
        for (AbsObjectList list : new AbsObjectList[] {ScheduleList.getInstance(), SurveillanceGroupList.getInstance()}) {
            list.reload();
            list.deleteAll();
            list.clear();
        }
        // The converters read the older data from the folder named by objPath.
        PropertyManager.getInstance().putProperty("objPath", base.getPath());

        HostElement alpha = new HostElement();
        alpha.colv = new Object[] {"alpha", "127.0.9.1", "web"};
        Vector hosts = new Vector();
        hosts.add(alpha);
        // The older hosts file is an object stream: the int 1, then the Vector of HostElement
        // objects.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(base, "config/sentinal.hosts")))) {
            out.writeInt(1);
            out.writeObject(hosts);
        }
        AttackSignature failed = new AttackSignature("failedLogin");
        failed.setTitle("Repeated failed logins");
        // The single int property maxFailedLogin, with value "5", should come through as the
        // converted template's only property, with value "5".
        failed.addProperty(new AttackProperty(AttackProperty.INT_FIELD, "maxFailedLogin", "Number of failures", "5", ""));
        SignatureGroup web = new SignatureGroup("Web");
        web.add(failed);
        Program weekdays = new Program("Weekdays");
        // Weekdays is marked GMT and AllWeek is not; after conversion, Weekdays reports
        // useLocalTime false and AllWeek reports true.
        weekdays.setGMT(true);
        Program allWeek = new Program("AllWeek");
        // the older console's writers write under its own folder
        System.setProperty("user.dir", base.getPath());
        // Quiet is written with no signatures, so it only appears as a group entry in AllWeek.
        SignatureGroupWriter.write(web);
        SignatureGroupWriter.write(new SignatureGroup("Quiet"));
        // Parts run from day:hour:minute to day:hour:minute. Day 1 8:0 to 17:59 plus the same on
        // day 2 should give days {1, 2} and hours 8 through 17, ten hours.
        weekdays.add(new ProgramPart("Web", "1:8:0", "1:17:59"));
        weekdays.add(new ProgramPart("Web", "2:8:0", "2:17:59"));
        // 0:0:0 to 6:23:59 covers the whole week, which the test expects to convert to alwaysOn.
        allWeek.add(new ProgramPart("Quiet", "0:0:0", "6:23:59"));
        ProgramWriter.write(weekdays);
        ProgramWriter.write(allWeek);
        // user.dir is set back so the converters and the newer lists work in dir.
        System.setProperty("user.dir", dir.getPath());
    }

    /**
     * The list is reloaded before the lookup, so the result is what is on disk after a converter
     * ran, not a stale in-memory copy.
     */
    static Object find(String name, boolean group)
    {
        if (group) {
            SurveillanceGroupList.getInstance().reload();
            return SurveillanceGroupList.getInstance().find(name);
        }
        ScheduleList.getInstance().reload();
        return ScheduleList.getInstance().find(name);
    }

    @Test
    void hostsGroupsAndProgramsBecomeHostListEntriesGroupsAndSchedulesAndTheirFilesGo() throws Exception
    {
        HostList hosts = HostList.getInstance();
        // HostList may still be loading; this waits at most 200 × 25 ms = 5 s before converting.
        for (int i = 0; i < 200 && !hosts.isLoaded(); i++)
            Thread.sleep(25);
        // The converters run in the order main runs them: hosts, then groups, then schedules.
        new HostListConverter();
        new GroupConverter();
        new ScheduleConverter();

        assertTrue(hosts.contains("127.0.9.1"));
        File hostFile = new File(dir, "config/sentinal.hosts");
        // The host is saved in the newer text format, enabled%name%address%tag.
        assertTrue(Files.readAllLines(hostFile.toPath()).contains("true%alpha%127.0.9.1%web"));
        // the next tests start without this host
        hosts.remove(new com.hp.Sentinalv0101.hostTable.HostElement(true, "alpha", "127.0.9.1", "web"));
        // The host file is also deleted so the next test's HostList does not read alpha again.
        hostFile.delete();

        SurveillanceGroup web = (SurveillanceGroup) find("Web", true);
        // The converted Web group has one entry per master template; only the signatures that the
        // old group held are switched on.
        assertEquals(MasterTemplateList.getInstance().size(), web.getList().size());
        assertFalse(web.getData("suid").getState());
        assertTrue(web.getData("failedLogin").getState());
        Template failed = (Template) web.getData("failedLogin").getData();
        // The old signature's title becomes the template's display name.
        assertEquals("Repeated failed logins", failed.getDisplayName());
        assertEquals(List.of(1, "5"), List.of(failed.getProperties().size(), ((TemplateProperty) failed.getProperties().get(0)).getValue()));

        Schedule weekdays = (Schedule) find("Weekdays", false);
        // Quiet appears in Weekdays but is switched off, because no Weekdays part named it.
        assertFalse(weekdays.getData("Quiet").getState());
        assertTrue(weekdays.getData("Web").getState());
        ScheduledGroupTimeDefinition times = weekdays.getScheduledGroupTimeDefinition("Web");
        assertArrayEquals(new int[] {1, 2}, times.getSelectedDays());
        assertArrayEquals(new int[] {8, 9, 10, 11, 12, 13, 14, 15, 16, 17}, times.getSelectedTimes());
        // Weekdays was saved as GMT and not for the whole week, so neither alwaysOn nor
        // useLocalTime is set.
        assertFalse(times.getAlwaysOn() || times.getUseLocalTime());
        times = ((Schedule) find("AllWeek", false)).getScheduledGroupTimeDefinition("Quiet");
        assertTrue(times.getAlwaysOn() && times.getUseLocalTime());

        // After conversion, the old hosts file and every file in the old groups and programs
        // folders are removed.
        assertFalse(new File(base, "config/sentinal.hosts").exists());
        assertEquals(0, new File(base, "groups").list().length + new File(base, "programs").list().length);
    }

    @Test
    void groupsAndSchedulesThatExistAreKeptAndTheirOldFilesGoToo()
    {
        // An empty Web group and an empty Weekdays schedule are saved first; afterwards they are
        // still empty, so existing entries are not replaced, while Quiet and AllWeek are still
        // added.
        SurveillanceGroupList.getInstance().add(new SurveillanceGroup("Web"));
        SurveillanceGroupList.getInstance().saveAll();
        ScheduleList.getInstance().add(new Schedule("Weekdays"));
        ScheduleList.getInstance().saveAll();

        new GroupConverter();
        new ScheduleConverter();

        assertEquals(0, ((SurveillanceGroup) find("Web", true)).getList().size());
        assertNotNull(find("Quiet", true));
        assertNull(((Schedule) find("Weekdays", false)).getData("Web"));
        assertNotNull(find("AllWeek", false));
        // The old files go even for the groups and schedules that were skipped.
        assertEquals(0, new File(base, "groups").list().length + new File(base, "programs").list().length);
    }

    @Test
    void groupFilesStayWhenTheConvertedGroupsCannotBeSaved()
    {
        // With the SurveillanceGroups folder removed, the converted groups cannot be saved, so
        // both old group files (Web and Quiet) must stay.
        File groups = new File(dir, "SurveillanceGroups");
        for (File f : groups.listFiles())
            f.delete();
        groups.delete();
        new GroupConverter();
        // The folder is recreated for the tests that follow.
        groups.mkdirs();
        assertEquals(2, new File(base, "groups").list().length);
    }

    /** Runs a main in a child JVM in the folder; returns its exit code and standard output. */
    public static List<String> run(File folder, String... mainAndArgs) throws Exception
    {
        // The child uses the same java executable and class path as the test JVM, so it finds the
        // same classes.
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
        command.addAll(List.of(mainAndArgs));
        // Standard error is discarded, and standard output is read to the end before waitFor, so
        // the child cannot block on a full output pipe.
        Process p = new ProcessBuilder(command).directory(folder).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out = new String(p.getInputStream().readAllBytes());
        // The result is a two-item list: the exit code as a string, then everything printed to
        // standard output.
        return List.of(String.valueOf(p.waitFor()), out);
    }

    @Test
    void helpPrintsTheUsageAfterRemovingTheSettingsFile() throws Exception
    {
        // The settings file sits in config under the folder the child runs in, so it is the file
        // the child's Converter sees.
        File config = new File(dir, "cli/config");
        config.mkdirs();
        Files.write(new File(config, "sentinal.props").toPath(), List.of("ids_mon_port=17071"));
        List<String> r = run(config.getParentFile(), "com.hp.Converter.Converter", "help");
        assertEquals("0", r.get(0));
        assertTrue(r.get(1).startsWith("Usage: Converter <path name>"), r.get(1));
        // The help run exits with 0 and prints the usage, and it also deletes sentinal.props.
        assertFalse(new File(config, "sentinal.props").exists());
    }
}
