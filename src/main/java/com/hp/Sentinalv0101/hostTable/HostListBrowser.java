/*
 * Holds the Host List Manager's table and inserts each new host at the position that
 * MergeSorter.findInsertIndex computes under the table's current sort column and direction.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.util.MergeSorter;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Browser of the Host List Manager's table. It keeps new hosts in the table's sort order.
 */
public class HostListBrowser extends AbsEventBrowser {

	private TableEntryObjectSortComparator insertComparator = new TableEntryObjectSortComparator(0, true);

	public HostListBrowser(JFrame displayFrame, JScrollPane displayPane) {
		super(displayFrame, displayPane);
		setEventTable(new HostListTable(new HostListTableModel(), PropertyManager.getInstance().getDefaultHostListSortIndex(), this));
	}

	public void addEntry(TableEntryObject newEntry, boolean fireChange) {
		// The comparator is updated just before each search, so a sort change made since the last
		// insert is honoured.
		insertComparator.setCompareColumn(getEventTable().getCurrentSortIndex());
		insertComparator.setAscending(getEventTable().getAscendingSort());
		int insertIndex = MergeSorter.getInstance().findInsertIndex(insertComparator, getEventTable().getModel().getData(), newEntry);
		// fireChange is passed on to the model; autoLoad passes false and redraws once at the end
		// with forceTableUpdate.
		getEventTable().getModel().addEntry(newEntry, insertIndex, fireChange);
	}
}
