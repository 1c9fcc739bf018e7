/*
 * Shows one host's errors using the error row renderer, the default sort index passed in by the
 * browser, and column visibility read under errorBrowserColumn. Selecting a single row writes that
 * error's details to the parent browser's detail field. It also marks the error seen and flags the
 * entries as changed, so the new seen state can be saved.
 */
package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsSortableTable;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

/**
 * The error table of one host. Selecting an error shows its details and marks it seen.
 */
public class ErrorEventTable extends AbsSortableTable
{
	private int defaultSortIndex;

	public ErrorEventTable(ErrorTableModel model, int defaultSortIndex, AbsEventBrowser browser)
	{
		super(model, browser);
		this.defaultSortIndex = defaultSortIndex;
		installRendererInTable();
		updateDisplayableColumns();
	}

	public AbsRowRenderer getNewRowRenderer(JTable table, TableCellRenderer renderer)
	{
		return new ErrorTableRowRenderer(table, renderer);
	}

	public TableEntryObjectSortComparator getComparator(int column, boolean ascending)
	{
		return new TableEntryObjectSortComparator(column, ascending);
	}

	public int getDefaultSortIndex()
	{
		return defaultSortIndex;
	}

	public String getColumnPropertyName()
	{
		return "errorBrowserColumn";
	}

	public void tableSelectionListenerCallback(ListSelectionEvent evt)
	{
		// Returns early while the selection is still moving and during select-all, so neither a
		// drag nor select-all marks rows as seen.
		if (evt.getValueIsAdjusting() || isSelectingAll())
			return;
		int[] rows = getSelectedRows();
		getParentBrowser().clearDetailField();
		// With no row or several rows selected, the detail field is left empty and nothing is
		// marked.
		if (rows.length == 1)
		{
			getParentBrowser().appendTextToDetailField(getModel().getRowEntry(rows[0]));
			if (!getModel().getRowEntry(rows[0]).getEntrySeen())
			{
				// Only an unseen error is changed; setEntriesChanged records that the rows now
				// differ from the log, and repaint redraws the row in its seen style.
				getModel().getRowEntry(rows[0]).setColumnData(ErrorEvent.SEEN_COLUMN, Boolean.TRUE);
				setEntriesChanged(true);
				getTable().repaint();
			}
		}
	}

	public void mouseClickedOnTableCallback(MouseEvent evt)
	{
	}
}
