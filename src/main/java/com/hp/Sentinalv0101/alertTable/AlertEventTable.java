package com.hp.Sentinalv0101.alertTable;

import com.hp.Sentinalv0101.commonComponents.BrowserPopupMenu;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsSortableTable;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;
import com.hp.sentinal.customListChooser.Command;

import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

/**
 * The alert table of one host. Selecting alerts shows their details and marks them seen; a right
 * click opens the popup menu.
 */
public class AlertEventTable extends AbsSortableTable {
    private int defaultSortIndex;
    private BrowserPopupMenu popupMenu;

    public AlertEventTable(AlertEventTableModel model, int defaultSortIndex, AbsEventBrowser browser, String[] labels, Command[] commands) {
        super(model, browser);
        this.defaultSortIndex = defaultSortIndex;
        popupMenu = new BrowserPopupMenu(labels, commands);
        setPopupMenu(popupMenu);
        // Alerts loaded before the sort menu is built are inserted in the default order too.
        setCurrentSortIndex(defaultSortIndex / 2);
        setAscendingSort(defaultSortIndex % 2 == 0);
        updateDisplayableColumns();
    }

    /**
     * Returns the alert with the greatest UTC time, or null when there is none.
     */
    public Object getLatestEntry() {
        AlertEvent latest = null;
        for (Enumeration e = getModel().allEntries(); e.hasMoreElements(); ) {
            AlertEvent alert = (AlertEvent)e.nextElement();
            String utcTime = (String)alert.getColumnData(AlertEvent.UTC_COLUMN);
            if (utcTime != null && (latest == null || utcTime.compareTo((String)latest.getColumnData(AlertEvent.UTC_COLUMN)) > 0))
                latest = alert;
        }
        return latest;
    }

    /**
     * The local date is sorted on its hidden year-first key.
     */
    public int adjustSortIndex(int index) {
        return (index == AlertEvent.LOCAL_DATE_COLUMN) ? AlertEvent.DATE_SORT_COLUMN : index;
    }

    public TableEntryObjectSortComparator getComparator(int column, boolean ascending) {
        return new TableEntryObjectSortComparator(column, ascending);
    }

    public int getDefaultSortIndex() {
        return defaultSortIndex;
    }

    public String getColumnPropertyName() {
        return "alertBrowserColumn";
    }

    /**
     * No row renderer is installed in this table.
     */
    public AbsRowRenderer getNewRowRenderer(JTable table, TableCellRenderer renderer) {
        return null;
    }

    /**
     * A bulk selection (Select All, a table update) marks nothing.
     */
    public void tableSelectionListenerCallback(ListSelectionEvent evt) {
        if (evt.getValueIsAdjusting() || isSelectingAll())
            return;
        AlertEventBrowser browser = (AlertEventBrowser)getParentBrowser();
        int[] rows = getSelectedRows();
        browser.clearDetailField();
        if (rows.length == 1)
            browser.appendTextToDetailField(getModel().getRowEntry(rows[0]));
        if (rows.length > 0) {
            browser.markSelectedEntry(true, false);
            getTable().repaint();
        }
    }

    public void mouseClickedOnTableCallback(MouseEvent evt) {
        if (SwingUtilities.isRightMouseButton(evt))
            popupMenu.show(getTable(), evt.getX(), evt.getY());
    }
}
