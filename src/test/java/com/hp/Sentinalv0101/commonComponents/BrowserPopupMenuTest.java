package com.hp.Sentinalv0101.commonComponents;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.sentinal.customListChooser.Command;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import org.junit.jupiter.api.Test;

class BrowserPopupMenuTest
{
    @Test
    void emptyLabelWithNullCommandIsASeparatorAndEachItemRunsItsCommand()
    {
        int[] runs = {0};
        BrowserPopupMenu menu = new BrowserPopupMenu(new String[] {"Select All", "", "Delete"},
                new Command[] {() -> runs[0] += 1, null, () -> runs[0] += 10});
        assertTrue(menu.getComponent(1) instanceof JSeparator);
        ((JMenuItem) menu.getComponent(2)).doClick();
        assertEquals(10, runs[0]);
        menu.enableMenuItems(false);
        assertFalse(menu.getComponent(0).isEnabled());
        assertFalse(menu.getComponent(2).isEnabled());
    }
}
