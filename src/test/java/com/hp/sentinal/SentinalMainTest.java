package com.hp.sentinal;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.sentinal.util.Props;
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
}
