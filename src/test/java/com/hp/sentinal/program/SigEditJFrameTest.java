/*
 * Drives SigEditJFrame to edit a stored signature's properties and checks what Ok leaves in the
 * signature group. open reads and clones the named signature, builds the frame on the event
 * thread, and shows it from a later event-thread task so the caller can wait for its window. edit
 * selects a row and presses Edit. value reads a property's current value from the group's first
 * signature.
 */
package com.hp.sentinal.program;

import static com.hp.sentinal.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.Arrays;
import java.util.Hashtable;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class SigEditJFrameTest
{
    static Object value(SignatureGroup g, int property)
    {
        return ((AttackProperty) ((AttackSignature) g.elementAt(0)).getProperties().elementAt(property)).getCurrentValue();
    }

    static SigEditJFrame open(String name, SignatureGroup group) throws Exception
    {
        SigEditJFrame[] f = new SigEditJFrame[1];
        AttackSignature signature = (AttackSignature) SignatureReader.read(name).clone();
        onEdt(() -> f[0] = new SigEditJFrame(signature, group, new Hashtable()));
        // setVisible runs as a later task so this thread can go on to wait for the window.
        SwingUtilities.invokeLater(() -> f[0].setVisible(true));
        window("Edit Template - ");
        return f[0];
    }

    static void edit(Window w, JTable t, int row) throws Exception
    {
        onEdt(() -> t.setRowSelectionInterval(row, row));
        click(w, "Edit");
    }

    @Test
    void editsNumberAndListValuesAndResetsAndOkKeepsThemInTheGroup() throws Exception
    {
        startConsole();
        SignatureGroup group = new SignatureGroup("JobThree");

        SigEditJFrame f = open("failedLogin", group);
        edit(f, f.tsigTable, 0);
        input("Edit Property", "9");
        click(f, "Reset");
        // Reset discards the typed 9, so row 0 shows 2 again, and that is what Ok stores.
        assertEquals("2", f.tsigTable.getValueAt(0, 1));
        edit(f, f.tsigTable, 2);
        input("Edit Property", "45");
        click(f, "Ok");
        waitGone(f);
        assertEquals("2", value(group, 0));
        // Only row 2's edit, 45, reaches the group.
        assertEquals("45", value(group, 2));

        // Clearing the group makes the next signature element 0, the one value reads.
        group.clear();
        f = open("logins", group);
        edit(f, f.tsigTable, 0);
        Window list = window("Edit Property");
        JTable values = components(list, JTable.class).get(0);
        click(list, "Add");
        input("Edit Property", "guest");
        edit(list, values, 0);
        input("Edit Property", "admin");
        // Deleting rows 1 to 11 leaves only the edited row 0, now admin, and guest, as the final
        // assertion expects.
        onEdt(() -> values.setRowSelectionInterval(1, 11));
        click(list, "Delete");
        click(list, "Ok");
        waitGone(list);
        click(f, "Ok");
        waitGone(f);
        assertEquals(Arrays.asList("admin", "guest"), value(group, 0));
    }
}
