/*
 * Checks how plain hosts files in the logs directory are read, first through LocalHostFileManager
 * and then through LocalHostFileLoader directly. With a null file name, loadFile opens a file
 * chooser, and the chosen file is then read and remembered as the manager's file name. The loader
 * must drop whitespace-only lines. Both report completion through the Runnable they are given,
 * which the tests poll.
 */
package com.hp.Sentinalv0101.hostTable;

import static com.hp.sentinal.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class LocalHostFileManagerTest
{
    @Test
    void withNoFileNameTheUserChoosesTheFileThatIsLoaded() throws Exception
    {
        File dir = new File("").getAbsoluteFile();
        System.setProperty("user.dir", dir.getPath());
        new File(dir, "logs").mkdirs();
        File hosts = new File(dir, "logs/hosts");
        Files.write(hosts.toPath(), List.of("127.0.0.1 localhost", "10.0.0.7 web"));

        LocalHostFileManager manager = new LocalHostFileManager(null, null, null);
        boolean[] loaded = {false};
        // loadFile is queued on the event thread because it blocks on the modal chooser. The test
        // thread then finds that chooser, expects it to open in logs, and picks the file.
        SwingUtilities.invokeLater(() -> manager.loadFile(null, "Loading", () -> loaded[0] = true, true));
        assertEquals(new File(dir, "logs"), chooser().getCurrentDirectory());
        choose(hosts.getPath());
        waitFor(() -> loaded[0]);
        assertEquals(List.of("127.0.0.1 localhost", "10.0.0.7 web"), manager.getData());
        assertEquals(hosts.getPath(), manager.getFileName(true));
    }

    @Test
    void aLineOfBlanksInAHostsFileIsSkipped() throws Exception
    {
        File dir = new File("").getAbsoluteFile();
        System.setProperty("user.dir", dir.getPath());
        new File(dir, "logs").mkdirs();
        File hosts = new File(dir, "logs/blank-hosts");
        Files.write(hosts.toPath(), List.of("10.0.0.7 web", "  \t ", "10.0.0.8 db"));
        boolean[] loaded = {false};
        LocalHostFileLoader loader = new LocalHostFileLoader(() -> loaded[0] = true);
        SwingUtilities.invokeLater(() -> loader.load(hosts.getPath()));
        waitFor(() -> loaded[0]);
        // Three lines were written; the blank middle one must yield no element, leaving 2.
        assertEquals(2, Collections.list(loader.elements()).size());
    }
}
