package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonComponents.BrowserPopupMenu;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsSortableTable;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;
import com.hp.sentinal.customListChooser.Command;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The System Manager's table. The status cell is coloured by its text and the alert counts carry
 * a severity bullet. A right click opens the popup menu; a double click opens the window of the
 * host clicked.
 */
public class SystemManagerTable extends AbsSortableTable {

	private int defaultSortIndex;
	private BrowserPopupMenu popupMenu;

	public SystemManagerTable(SystemTableModel model, int defaultSortIndex, AbsEventBrowser browser, String[] popupLabels, Command[] popupCommands) {
		super(model, browser);
		this.defaultSortIndex = defaultSortIndex;
		popupMenu = new BrowserPopupMenu(popupLabels, popupCommands);
		setPopupMenu(popupMenu);
		// Renderers go in while every column is shown, so view and model indices agree. The status
		// column gets a renderer of its own, as its colours must not reach the table's default one.
		getTable().getColumnModel().getColumn(SystemElement.STATUS_COLUMN).setCellRenderer(new DefaultTableCellRenderer());
		installRendererInColumn(SystemElement.STATUS_COLUMN);
		getTable().getColumnModel().getColumn(SystemElement.TOTAL_ALERTS_COLUMN).setCellRenderer(new SystemManagerIconRenderer());
		getTable().getColumnModel().getColumn(SystemElement.UNSEEN_ALERTS_COLUMN).setCellRenderer(new SystemManagerIconRenderer());
		updateDisplayableColumns();
	}

	public AbsRowRenderer getNewRowRenderer(JTable table, TableCellRenderer renderer) {
		return new SystemManagerColorRenderer(table, renderer);
	}

	public TableEntryObjectSortComparator getComparator(int column, boolean ascending) {
		return new TableEntryObjectSortComparator(column, ascending);
	}

	public int getDefaultSortIndex() {
		return defaultSortIndex;
	}

	public String getColumnPropertyName() {
		return "systemBrowserColumn";
	}

	public void tableSelectionListenerCallback(ListSelectionEvent evt) {
	}

	public void mouseClickedOnTableCallback(MouseEvent evt) {
		int row = getTable().rowAtPoint(evt.getPoint());
		if (SwingUtilities.isRightMouseButton(evt)) {
			// A right click on an unselected row selects that row only.
			if (row >= 0 && !getTable().isRowSelected(row))
				setRowSelectionInterval(row, row);
			popupMenu.show(getTable(), evt.getX(), evt.getY());
		}
		else if (evt.getClickCount() == 2 && row >= 0)
			NetworkNodeManager.getInstance().displayNetworkNode((String)getModel().getValueAt(row, SystemElement.ADDRESS_COLUMN));
	}
}
