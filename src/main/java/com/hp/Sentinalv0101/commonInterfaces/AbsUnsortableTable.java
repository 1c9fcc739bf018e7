package com.hp.Sentinalv0101.commonInterfaces;

import javax.swing.JFrame;
import javax.swing.JMenu;

/**
 * A table that keeps its rows in model order: it has no browser, no sort menu, no search and no
 * columns chosen by preference, so those members do nothing.
 */
public abstract class AbsUnsortableTable extends AbsTable {

    public AbsUnsortableTable(AbsTableModel tableModel) {
        super(tableModel, null);
    }

    public void buildSortMenu(JMenu sortMenu) {}

    public void scrollToEntry(int row) {}

    /**
     * Returns -1: no column is sorted.
     */
    public int getCurrentSortIndex() {
        return -1;
    }

    public void setCurrentSortIndex(int index) {}

    public void setAscendingSort(boolean isAscending) {}

    public boolean getAscendingSort() {
        return true;
    }

    public void find(JFrame frame) {}

    public void findNext(JFrame frame) {}

    public void updateDisplayableColumns() {}
}
