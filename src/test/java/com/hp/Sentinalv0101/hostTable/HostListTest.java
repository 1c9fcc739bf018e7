/*
 * Round-trips the singleton HostList through config/sentinal.hosts in the working directory. One
 * host is written by a full save on the event thread, and a second is appended with saveEntry.
 * After one is removed from memory, a reload must bring both back with their monitored flag, name,
 * address and tag. Loads run asynchronously, so the test waits on isLoaded before reading the
 * list.
 */
package com.hp.Sentinalv0101.hostTable;

import static com.hp.sentinal.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class HostListTest
{
    @Test
    void hostsSavedAndAppendedLoadBackWithFlagAndEmptyTag() throws Exception
    {
        File dir = new File("").getAbsoluteFile();
        // Pins user.dir to the absolute working directory, so the list's relative paths and the
        // File built here point at the same config directory.
        System.setProperty("user.dir", dir.getPath());
        new File(dir, "logs").mkdirs();
        new File(dir, "config").mkdirs();
        File file = new File(dir, "config/sentinal.hosts");
        HostList hosts = HostList.getInstance();
        waitFor(hosts::isLoaded);
        HostElement e = new HostElement(false, "hostE", "127.0.2.20", "");
        hosts.add(e);
        // saved on the event thread, as the Host List Manager saves it
        SwingUtilities.invokeAndWait(hosts::save);
        waitFor(() -> file.exists() && readLines(file).contains("false%hostE%127.0.2.20%"));
        hosts.saveEntry(new HostElement(false, "hostF", "127.0.2.21", "db"));

        // Removal is in memory only; the file still holds hostE, which the reload below must
        // restore.
        hosts.remove(e);
        assertFalse(hosts.contains("127.0.2.20"));
        hosts.load();
        waitFor(hosts::isLoaded);
        // Column 0 is the flag, 1 the name, 2 the address and 3 the tag, which is how the loop
        // below matches each host by address.
        assertTrue(hosts.contains("127.0.2.20") && hosts.contains("127.0.2.21"));
        for (java.util.Enumeration all = hosts.elements(); all.hasMoreElements(); ) {
            HostElement host = (HostElement) all.nextElement();
            if (host.getColumnData(2).equals("127.0.2.20"))
                assertEquals(List.of(false, "hostE", ""), List.of(host.getColumnData(0), host.getColumnData(1), host.getColumnData(3)));
            if (host.getColumnData(2).equals("127.0.2.21"))
                assertEquals(List.of(false, "hostF", "db"), List.of(host.getColumnData(0), host.getColumnData(1), host.getColumnData(3)));
        }
    }

    static List<String> readLines(File file)
    {
        try {
            return Files.readAllLines(file.toPath());
        }
        catch (Exception ex) {
            return List.of();
        }
    }
}
