/*
 * Checks console start-up through GuiTestSupport and how Props handles the settings file. The
 * first test relies on startConsole to bring up the console with no hosts and then checks which
 * windows are showing and which flags are set. The second test writes a settings file directly and
 * checks that a failed Props.load leaves it untouched.
 */
package com.hp.sentinal;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;
import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class SentinalMainTest
{
    @Test
    void firstStartShowsTheLicenceThenSystemAndHostManagementAndCompletesWithNoHosts() throws Exception
    {
        GuiTestSupport.startConsole();
        assertTrue(GuiTestSupport.licenceShown);
        assertNull(GuiTestSupport.mainError);
        assertTrue(Mediator.getInstance().getSystemManager().isShowing());
        assertTrue(Mediator.getInstance().getHostManager().isShowing());
        assertEquals(0, Mediator.getInstance().getSystemManager().sysNodeTable.getRowCount());
        assertTrue(Props.getBoolProperty("initialized"));
    }

    @Test
    void aSettingsFileThatFailsToReadIsLeftAsItIs() throws Exception
    {
        new File("config").mkdirs();
        new File("logs").mkdirs();
        Trace.init("trace.log");
        File f = new File("config/sentinal.props");
        Files.writeString(f.toPath(), "a=1\nb=\\uZZZZ\nc=3\n");
        try
        {
            Props.load();
            assertEquals("a=1\nb=\\uZZZZ\nc=3\n", Files.readString(f.toPath()));
        }
        finally
        {
            // Deleting in finally keeps the broken file from reaching any later Props.load in the
            // same working directory.
            f.delete();
        }
    }
}
