/*
 * Gives the host list a sortable table that compares rows by a plain column comparator and starts
 * from the default sort index passed in by the browser. It adds no row renderer and does nothing
 * when the selection changes or a cell is clicked.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsSortableTable;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

/**
 * The table of the Host List Manager. Its Monitored check box is edited in place.
 */
public class HostListTable extends AbsSortableTable {

	private int defaultSortIndex;

	/**
	 * Unlike ErrorEventTable, this constructor calls neither installRendererInTable nor
	 * updateDisplayableColumns.
	 */
	public HostListTable(HostListTableModel model, int defaultSortIndex, AbsEventBrowser browser) {
		super(model, browser);
		this.defaultSortIndex = defaultSortIndex;
	}

	public TableEntryObjectSortComparator getComparator(int column, boolean ascending) {
		return new TableEntryObjectSortComparator(column, ascending);
	}

	public int getDefaultSortIndex() {
		return defaultSortIndex;
	}

	/** No row renderer is installed in this table. */
	public AbsRowRenderer getNewRowRenderer(JTable table, TableCellRenderer renderer) {
		return null;
	}

	/**
	 * Selection changes do nothing here, because the host list has no detail field to fill.
	 */
	public void tableSelectionListenerCallback(ListSelectionEvent evt) {
	}

	public void mouseClickedOnTableCallback(MouseEvent evt) {
	}
}
