package com.hp.sentinal.idsmon;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.sentinal.standin.IdsMon;
import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;
import java.io.File;
import java.net.ServerSocket;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DebugIdsMonCommTest
{
    static int port;

    @BeforeAll
    static void monitor() throws Exception
    {
        new File("logs").mkdirs();
        new File("config").mkdirs();
        Trace.init("trace.log", 4);
        Props.load();
        port = freePort();
        Props.putProperty("ids_mon_host", "localhost");
        Props.putIntProperty("ids_mon_port", port);
        new IdsMon(new String[] { "127.0.0.2" }).listen();
    }

    static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    static IdsMonEvent next() throws InterruptedException
    {
        for (int i = 0; i < 250; i++, Thread.sleep(20))
        {
            IdsMonEvent ev = IdsMonData.getEvent();
            if (ev != null)
                return ev;
        }
        return null;
    }

    @AfterEach
    void close()
    {
        IdsMonData.cleanup();
        Props.putIntProperty("ids_mon_port", port);
    }

    @Test
    void aScheduleTextOverSixtyFourKiBytesPassesWhole() throws Exception
    {
        assertTrue(IdsMonData.init("Debug"));
        StringBuilder b = new StringBuilder();
        while (b.length() < 65000)
            b.append("SIGNATURE \u00e9t\u00e9\n");
        String text = b.append("SCHEDULE big one\n").toString();
        assertTrue(text.length() < 65536 && text.getBytes("UTF-8").length > 65536);

        IdsMonData.download("127.0.0.2", text);
        IdsMonEvent ev = next();
        assertEquals(IdsMonComm.DOWNLOAD_RESP, ev.resp_cmd);
        assertEquals(IdsMonComm.IDSMON_OK, ev.err_code);
        IdsMonData.status("127.0.0.2");
        ev = next();
        assertEquals(IdsMonComm.PROGLOADED_RESP, ev.resp_cmd);
        assertEquals("big one", ev.program);
    }

    @Test
    void readNeverWaitsAndAnUnservedAddressGetsNoAnswer() throws Exception
    {
        assertTrue(IdsMonData.init("Debug"));
        long t = System.nanoTime();
        assertNull(IdsMonData.TickHandler());
        assertTrue(System.nanoTime() - t < 50_000_000L);

        IdsMonData.status("127.0.0.20");
        IdsMonData.remove("127.0.0.2");
        IdsMonEvent ev = next();
        assertEquals(IdsMonComm.REMOVE_RESP, ev.resp_cmd);
        assertEquals("127.0.0.2", ev.ip_addr_str);
        Thread.sleep(200);
        assertNull(IdsMonData.TickHandler());
    }

    @Test
    void anUnreachableMonitorFailsInit() throws Exception
    {
        Props.putIntProperty("ids_mon_port", freePort());
        assertFalse(IdsMonData.init("Debug"));
    }
}
