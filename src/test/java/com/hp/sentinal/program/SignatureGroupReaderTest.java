/*
 * Checks SignatureGroupReader against a temporary folder that user.dir points at: a missing groups
 * folder, listing, an exact-case existence check, and reading back a group written by
 * SignatureGroupWriter.
 */
package com.hp.sentinal.program;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SignatureGroupReaderTest
{
    /**
     * JUnit makes a new instance for each test method, so this captures the directory in use
     * before the test changes it, and restore puts it back.
     */
    final String userDir = System.getProperty("user.dir");

    @AfterEach
    void restore()
    {
        System.setProperty("user.dir", userDir);
    }

    @Test
    void groupsAreListedByNameAndReadBackAsWrittenAndAMissingFolderListsNone(@TempDir Path dir) throws Exception
    {
        System.setProperty("user.dir", dir.toString());
        // With no groups folder, list gives an empty array rather than failing.
        assertEquals(0, SignatureGroupReader.list().length);
        assertFalse(SignatureGroupReader.exists("Night"));

        new File(dir.toFile(), "groups").mkdir();
        new File(dir.toFile(), "groups/notes.txt").createNewFile();
        SignatureGroup g = new SignatureGroup("Night");
        g.addElement(new AttackSignature("suid"));
        SignatureGroupWriter.write(g);
        assertArrayEquals(new String[] {"Night"}, SignatureGroupReader.list());
        assertTrue(SignatureGroupReader.exists("Night"));
        // The lookup is expected to match the name's exact case.
        assertFalse(SignatureGroupReader.exists("night"));
        SignatureGroup read = SignatureGroupReader.read("Night");
        assertEquals("Night", read.getName());
        assertEquals("suid", ((AttackSignature) read.elementAt(0)).getName());
    }
}
