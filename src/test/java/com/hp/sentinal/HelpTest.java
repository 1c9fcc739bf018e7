/*
 * Checks the console's JavaHelp set. Every help ID the console asks for, and one ID per signature
 * file, must be valid in the combined map. The Help and About menus must also open their windows.
 * The menu test needs a display and starts the whole console through startConsole, once per JVM.
 */
package com.hp.sentinal;

import static com.hp.sentinal.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import org.junit.jupiter.api.Test;

class HelpTest
{
    @Test
    void everyHelpIdTheConsoleUsesIsInTheMap() throws Exception
    {
        HelpSet hs = new HelpSet(null, HelpSet.findHelpSet(null, "help/Sentinal.hs"));
        String[] ids = {"system_overview", "host_overview", "alert_overview", "error_overview", "prefs_setup", "schedule_select", "group_select", "group_add"};
        for (String id : ids)
            assertTrue(hs.getCombinedMap().isValidID(id, hs), id);
        File[] signatures = new File("../../gui/signatures").listFiles((dir, name) -> name.endsWith(".sig"));
        // Exactly 11 .sig files are expected, each needing an ID of signature_ plus its file name
        // without .sig.
        assertEquals(11, signatures.length);
        for (File f : signatures)
        {
            String id = "signature_" + f.getName().replace(".sig", "");
            assertTrue(hs.getCombinedMap().isValidID(id, hs), id);
        }
    }

    @Test
    void helpMenusOpenTheHelpWindowAndAboutShows() throws Exception
    {
        startConsole();
        HelpBroker hb = Mediator.getInstance().getMainHB();
        SystemMgt2JFrame system = Mediator.getInstance().getSystemManager();
        click(system, "Help...");
        window("Sentinal Console Help");
        // The main window's Help opens at system_overview, and the alert browser's Help at
        // alert_overview.
        assertEquals("system_overview", hb.getCurrentID().id);

        onEdt(() -> system.showAlertView("alpha", "127.0.0.9"));
        Window alerts = window("Alert Browser");
        click(alerts, "Help...");
        assertEquals("alert_overview", hb.getCurrentID().id);
        // The browser is closed and the help window hidden, so a later window lookup cannot find
        // them instead.
        onEdt(() -> { alerts.dispose(); hb.setDisplayed(false); });

        click(system, "About...");
        Window about = window("About");
        click(about, "OK");
        waitGone(about);
    }
}
