/*
 * Tests the two AlertEvent constructors: one built from a live IdsMonEvent and one built from a
 * log line produced by toString. A live alert's log line is its message text prefixed with the
 * seen flag and a %. Parsing that line back yields the fields by position, and setAlertSeen
 * changes the prefix so the flag survives another round trip.
 */
package com.hp.sentinal.idsmon;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.sentinal.util.Trace;
import java.io.File;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AlertEventTest
{
    static final String LIVE = "hostA%127.0.0.2%Mon Jan  8 13:22:33 2001%2%1%1%20010108212233%evil.example.com%0%Login failure%user=root%tty=pts/1";

    @BeforeAll
    static void trace()
    {
        new File("logs").mkdirs();
        Trace.init("trace.log", 4);
    }

    @Test
    void liveAlertIsWrittenAsAnUnseenLogLineAndReadBack()
    {
        AlertEvent live = new AlertEvent(new IdsMonEvent(IdsMonComm.ALERT, "127.0.0.2", 0, LIVE));
        // The leading 0 marks the live alert as not yet seen.
        assertEquals("0%" + LIVE, live.toString());

        AlertEvent read = new AlertEvent(live.toString());
        assertEquals("hostA", read.getHostName());
        assertEquals("127.0.0.2", read.getTargetIP());
        assertEquals(1, read.getSeverity());
        assertEquals("evil.example.com", read.getColumnData(2));
        assertEquals("Login failure", read.getColumnData(3));
        assertEquals("20010108212233", read.getColumnData(5));
        // Everything after the type field stays together as the detail text, even though it
        // contains % separators of its own.
        assertTrue(read.getDetailString().contains("Details: user=root%tty=pts/1"));
        assertFalse(read.getAlertSeen());

        read.setAlertSeen(true);
        assertTrue(new AlertEvent(read.toString()).getAlertSeen());
    }

    @Test
    void nonNumericSeverityCountsAsLeastSevere()
    {
        // The word "high" sits where a number is expected, and getSeverity yields
        // Integer.MAX_VALUE, so the alert ranks below every numbered severity.
        AlertEvent e = new AlertEvent("0%h%1.2.3.4%t%2%1%high%20010108212233%src%0%type%d");
        assertEquals(Integer.MAX_VALUE, e.getSeverity());
    }

    @Test
    void anEmptyFieldKeepsTheLaterFieldsInPlace()
    {
        // The empty field between two % separators must still count as a column; otherwise "type"
        // would shift into column 2.
        AlertEvent e = new AlertEvent("0%h%1.2.3.4%t%2%1%1%20010108212233%%0%type%d");
        assertEquals("", e.getColumnData(2));
        assertEquals("type", e.getColumnData(3));
    }
}
