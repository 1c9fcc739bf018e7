/*
 * Checks that ProgramList builds a schedule's text from the program and group files on disk and
 * also writes that text to logs/<name>.out. A second test checks that with no programs folder the
 * list model is empty and no schedule exists.
 */
package com.hp.sentinal.programlist;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.sentinal.program.AttackProperty;
import com.hp.sentinal.program.AttackSignature;
import com.hp.sentinal.program.Program;
import com.hp.sentinal.program.ProgramPart;
import com.hp.sentinal.program.ProgramReader;
import com.hp.sentinal.program.ProgramWriter;
import com.hp.sentinal.program.SignatureGroup;
import com.hp.sentinal.program.SignatureGroupWriter;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProgramListTest
{
    @Test
    void getProgramGivesTheScheduleTextAndWritesItToTheOutFile() throws Exception
    {
        // These folders are relative to the working directory and must exist before the writers
        // and ProgramList use them.
        for (String d : new String[] {"groups", "programs", "logs"})
            new File(d).mkdirs();
        AttackSignature s = new AttackSignature("failedLogin");
        // An INT_FIELD with SECONDS appears as ADD DATA ("failInterval", 10s), and the list
        // property appears as ["root", "ids"].
        s.addProperty(new AttackProperty(AttackProperty.INT_FIELD, "failInterval", "Time span", "10", AttackProperty.SECONDS));
        s.addProperty(new AttackProperty(AttackProperty.LIST_STRING, "users", "Users", new Vector(java.util.List.of("root", "ids")), ""));
        SignatureGroup g = new SignatureGroup("JobFive");
        g.addElement(s);
        SignatureGroupWriter.write(g);
        Program p = new Program("JobFiveSchedule");
        // The first field is moved to the end in the output: "1:22:0" becomes STARTTIME 22:0:1 and
        // "2:5:59" becomes ENDTIME 5:59:2.
        p.add(new ProgramPart("JobFive", "1:22:0", "2:5:59"));
        ProgramWriter.write(p);

        String text = new ProgramList(null).getProgram("JobFiveSchedule");
        String n = System.getProperty("line.separator");
        // The trailing "" in the join makes the expected text end with a line separator.
        assertEquals(String.join(n, "SCHEDULE JobFiveSchedule", "GROUPPERIOD", "NAME JobFive", "PRIORITY 0", "SPECIFIEDTIME no", "GMT 0",
            "STARTTIME 22:0:1", "ENDTIME 5:59:2", "GROUP JobFive", "TEMPLATE failedLogin", "ADD DATA (\"failInterval\", 10s)",
            "ADD DATA (\"users\", [\"root\", \"ids\"])", "ADD FACT (\"foo\", 10, \"bar\")", "ENDTEMPLATE", "ENDGROUP", "ENDGROUPPERIOD",
            "ENDSCHEDULE", ""), text);
        // The .out file holds the returned text followed by one more line separator.
        assertEquals(text + n, new String(Files.readAllBytes(Paths.get("logs/JobFiveSchedule.out"))));
    }

    @Test
    void withNoProgramsFolderTheListIsEmptyAndNoScheduleExists(@TempDir Path dir)
    {
        String userDir = System.getProperty("user.dir");
        // This is restored in the finally block, so a failed assertion still leaves user.dir as it
        // was for later tests.
        System.setProperty("user.dir", dir.toString());
        try
        {
            assertEquals(0, new ProgramList(null).getModel().getSize());
            assertFalse(ProgramReader.exists("Any"));
        }
        finally
        {
            System.setProperty("user.dir", userDir);
        }
    }
}
