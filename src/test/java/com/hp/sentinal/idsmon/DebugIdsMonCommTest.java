/*
 * Exercises the link from IdsMonData.IdsMonCommFactory("Debug") against a local IdsMon listening
 * on a free port. The static setup loads settings only when nothing has loaded them yet. It also
 * remembers the console's ids_mon_port and points that setting at the monitor. Each test opens the
 * link, writes requests and polls read through next, because read returns null rather than
 * waiting.
 */
package com.hp.sentinal.idsmon;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.sentinal.standin.IdsMon;
import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;
import java.io.File;
import java.net.ServerSocket;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The default link, made by IdsMonData's factory as the console makes it, against a stand-in
 * monitor of its own; the link of a console running in this JVM is left alone.
 */
class DebugIdsMonCommTest
{
    static String consolePort;
    static int port;
    /**
     * JUnit creates a new instance per test, so each test gets its own link to open and close.
     */
    IdsMonComm link = IdsMonData.IdsMonCommFactory("Debug");

    @BeforeAll
    static void monitor() throws Exception
    {
        new File("logs").mkdirs();
        new File("config").mkdirs();
        // A null ids_mon_comm means settings are not loaded yet, so loading is skipped when a
        // console in this JVM already has them.
        if (Props.getProperty("ids_mon_comm") == null)
        {
            Trace.init("trace.log", 4);
            Props.load();
        }
        consolePort = Props.getProperty("ids_mon_port");
        port = freePort();
        // The link reads this port when it opens, which the unreachable-monitor test relies on.
        Props.putIntProperty("ids_mon_port", port);
        new IdsMon(new String[] { "127.0.0.2" }).listen();
    }

    @AfterAll
    static void restore()
    {
        // Puts back the console's own port after the last test, so a console in the same JVM is
        // not left pointing at this monitor.
        Props.putProperty("ids_mon_port", consolePort);
    }

    static int freePort() throws Exception
    {
        // Binding port 0 lets the system pick an unused port, and closing the socket frees it for
        // the caller.
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    IdsMonEvent next() throws Exception
    {
        // Polls up to 250 times, 20 ms apart, for about five seconds, and returns null if nothing
        // arrives.
        for (int i = 0; i < 250; i++, Thread.sleep(20))
        {
            IdsMonEvent ev = link.read();
            if (ev != null)
                return ev;
        }
        return null;
    }

    @AfterEach
    void monitorPort()
    {
        // Undoes the port change made by the unreachable-monitor test, so later tests reach the
        // monitor again.
        Props.putIntProperty("ids_mon_port", port);
    }

    @Test
    void aScheduleTextOverSixtyFourKiBytesPassesWhole() throws Exception
    {
        link.open();
        StringBuilder b = new StringBuilder();
        while (b.length() < 65000)
            b.append("SIGNATURE \u00e9t\u00e9\n");
        String text = b.append("SCHEDULE big one\n").toString();
        // Each accented character takes two bytes in UTF-8, so the text stays under 65536
        // characters while its encoding exceeds 65536 bytes, more than an unsigned 16-bit count
        // can hold.
        assertTrue(text.length() < 65536 && text.getBytes("UTF-8").length > 65536);

        link.write(IdsMonComm.DOWNLOAD_REQ, "127.0.0.2", text);
        IdsMonEvent ev = next();
        assertEquals(IdsMonComm.DOWNLOAD_RESP, ev.resp_cmd);
        assertEquals(IdsMonComm.IDSMON_OK, ev.err_code);
        link.write(IdsMonComm.STATUS_REQ, "127.0.0.2", null);
        ev = next();
        assertEquals(IdsMonComm.PROGLOADED_RESP, ev.resp_cmd);
        // The status reply names the program from the final SCHEDULE line, which shows the whole
        // text arrived.
        assertEquals("big one", ev.program);
        link.close();
    }

    @Test
    void readNeverWaitsAndAnUnservedAddressGetsNoAnswer() throws Exception
    {
        link.open();
        long t = System.nanoTime();
        assertNull(link.read());
        // A 50 ms bound checks that read returns at once when nothing is waiting.
        assertTrue(System.nanoTime() - t < 50_000_000L);

        link.write(IdsMonComm.STATUS_REQ, "127.0.0.20", null);
        link.write(IdsMonComm.REMOVE_REQ, "127.0.0.2", null);
        IdsMonEvent ev = next();
        assertEquals(IdsMonComm.REMOVE_RESP, ev.resp_cmd);
        assertEquals("127.0.0.2", ev.ip_addr_str);
        Thread.sleep(200);
        assertNull(link.read());
        link.close();
    }

    @Test
    void anUnreachableMonitorFailsOpenWithTheExceptionThatStopsTheConsole() throws Exception
    {
        Props.putIntProperty("ids_mon_port", freePort());
        assertThrows(IdsMonCommException.class, link::open);
    }
}
