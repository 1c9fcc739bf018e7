package com.hp.sentinal.program;

import static com.hp.sentinal.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hp.sentinal.Mediator;
import java.awt.Window;
import java.io.File;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import org.junit.jupiter.api.Test;

class SignatureGroupListDialogTest
{
    @Test
    void newGroupIsWrittenAndListedAndItsRemovalWaitsUntilNoScheduleUsesIt() throws Exception
    {
        startConsole();
        // Deleting the file first means the later assertions see only what this run wrote.
        new File("groups/JobTwo.grp").delete();
        SignatureGroupListDialog d = Mediator.getInstance().getGroupList();
        onEdt(() -> d.setVisible(true));

        click(d, "New");
        Window editor = window("Edit Surveillance Group  - New");
        JList available = components(editor, JList.class).get(0);
        onEdt(() -> available.setSelectedIndices(new int[] {0, 1}));
        click(editor, "Add>");
        click(editor, "Ok");
        input("Input New Name", "JobTwo");
        waitGone(editor);
        assertEquals(2, SignatureGroupReader.read("JobTwo").size());
        assertTrue(((DefaultListModel) d.list.getModel()).contains("JobTwo"));

        Program p = new Program("UsesJobTwo");
        // This part names JobTwo, and that reference is what makes the first Remove fail.
        p.add(new ProgramPart("JobTwo", "1:0:0", "1:1:59"));
        ProgramWriter.write(p);
        onEdt(() -> d.list.setSelectedValue("JobTwo", false));
        click(d, "Remove");
        // The "Remove Error" window must be dismissed before the dialog is used again, and the
        // group file must still be there afterwards.
        click(window("Remove Error"), "OK");
        assertTrue(SignatureGroupReader.exists("JobTwo"));

        ProgramWriter.delete("UsesJobTwo");
        click(d, "Remove");
        assertFalse(SignatureGroupReader.exists("JobTwo"));
        assertFalse(((DefaultListModel) d.list.getModel()).contains("JobTwo"));
        onEdt(() -> d.setVisible(false));
    }

    @Test
    void renamingTwiceThenOkKeepsOnlyTheLastName() throws Exception
    {
        startConsole();
        for (String n : new String[] {"RenA", "RenB", "RenC"})
            new File("groups/" + n + ".grp").delete();
        SignatureGroup g = new SignatureGroup("RenA");
        g.addElement(new AttackSignature("suid"));
        SignatureGroupWriter.write(g);
        SignatureGroupListDialog d = Mediator.getInstance().getGroupList();
        // The group was written straight to disk rather than through the dialog, so the list is
        // refreshed before RenA can be selected.
        onEdt(() -> { d.refreshGroupList(); d.setVisible(true); d.list.setSelectedValue("RenA", false); });
        click(d, "Edit");
        Window editor = window("Edit Surveillance Group  - RenA");
        click(editor, "Rename Group");
        input("Input NewSurveillance Group Name", "RenB");
        click(editor, "Rename Group");
        input("Input NewSurveillance Group Name", "RenC");
        click(editor, "Ok");
        waitGone(editor);
        assertTrue(SignatureGroupReader.exists("RenC"));
        assertFalse(SignatureGroupReader.exists("RenA"));
        assertFalse(SignatureGroupReader.exists("RenB"));
        SignatureGroupWriter.delete("RenC");
        onEdt(() -> d.setVisible(false));
    }
}
