/*
 * Round-trips HostTagList through config/HostTags.txt. A full save on the event thread writes the
 * tags, saveEntry appends db, and a reload into a cleared list must yield all three.
 */
package com.hp.Sentinalv0101.hostTable;

import static com.hp.sentinal.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class HostTagListTest
{
    @Test
    void tagsSavedAndAppendedLoadBackWithTheBlankTag() throws Exception
    {
        File dir = new File("").getAbsoluteFile();
        System.setProperty("user.dir", dir.getPath());
        new File(dir, "logs").mkdirs();
        new File(dir, "config").mkdirs();
        File file = new File(dir, "config/HostTags.txt");
        file.delete();

        HostTagList tags = HostTagList.getInstance();
        tags.clear();
        tags.add("web");
        // The empty tag is a real entry and must survive the round trip.
        tags.add("");
        // saved on the event thread, as the Host List Manager saves it
        SwingUtilities.invokeAndWait(tags::save);
        // The expected length is web and IDS_BLANK_HOST_TAG, one per line: 4 + 19 = 23 bytes.
        // Waiting on that exact length waits for the whole write, not just for the file to appear.
        waitFor(() -> file.exists() && file.length() == "web\nIDS_BLANK_HOST_TAG\n".length());
        tags.saveEntry("db");
        assertTrue(Files.readAllLines(file.toPath()).contains("db"));

        tags.clear();
        tags.load();
        // Loading is asynchronous, so the size is polled until all three tags are back.
        waitFor(() -> tags.getData().size() == 3);
        assertTrue(tags.contains("web") && tags.contains("") && tags.contains("db"));
    }
}
