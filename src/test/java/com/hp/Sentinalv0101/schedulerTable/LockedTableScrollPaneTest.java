package com.hp.Sentinalv0101.schedulerTable;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import javax.swing.table.TableModel;
import org.junit.jupiter.api.Test;

class LockedTableScrollPaneTest
{
    @Test
    void cellsListEachGroupOnceAndSkipThePadding()
    {
        LockedTableScrollPane grid = new LockedTableScrollPane();
        grid.addData("web", new int[] {8, 9, -1, -1}, new int[] {1, -1});
        grid.addData("web", new int[] {8, 9}, new int[] {1});
        grid.addData("db", new int[] {9}, new int[] {1, 6});
        grid.removeData("web", new int[] {8}, new int[] {1});
        grid.updateTable();
        TableModel model = grid.getTable().getModel();
        assertEquals("08:00", model.getValueAt(8, 0));
        assertNull(model.getValueAt(8, 2));
        assertEquals(new Vector(java.util.List.of("web", "db")), model.getValueAt(9, 2));
        assertEquals(new Vector(java.util.List.of("db")), model.getValueAt(9, 7));
        grid.clear();
        grid.updateTable();
        assertNull(grid.getTable().getModel().getValueAt(9, 2));
    }
}
