/*
 * Browses system entries in a SystemManagerTable built over a SystemTableModel, with a toolbar and
 * popup commands. New entries are inserted at the position the table's current sort order calls
 * for, rather than appended. selectTag asks the user for a tag through SelectTagDialog and selects
 * the rows whose tag column contains it.
 */
package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonComponents.BrowserToolBar;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.util.MergeSorter;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;
import com.hp.sentinal.customListChooser.Command;
import com.hp.sentinal.program.GenericDialogInterface;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class SystemManagerBrowser extends AbsEventBrowser {

	private String hostName;
	private TableEntryObjectSortComparator insertComparator;

	/////////////
	//Constructor
	/////////////
	
	public SystemManagerBrowser(String hostName, JFrame displayFrame, JScrollPane displayPane, Object[][] toolbarIcons, Command[] toolbarCommands, String[] popupItems, Command[] popupCommands) {
		super(displayFrame, displayPane);
		this.hostName = hostName;
	
		// The saved default sort column is used both by the insert comparator and by the table, so
		// the two start in agreement.
		int sortColumn = com.hp.Sentinalv0101.util.PropertyManager.getInstance().getDefaultSystemManagerSortIndex();
		insertComparator = new TableEntryObjectSortComparator(sortColumn, true);
		this.setToolBar(new BrowserToolBar(toolbarIcons, toolbarCommands));

		this.setEventTable(new SystemManagerTable(new SystemTableModel(), sortColumn, this, popupItems, popupCommands));
	}

	public void addEntry(TableEntryObject newEntry, boolean newlyCreated) {
		// The comparator is synced to the table's current column and direction before each insert.
		// The user may have re-sorted since construction, and a stale comparator would place the
		// row out of order.
		insertComparator.setCompareColumn(getEventTable().getCurrentSortIndex());
		insertComparator.setAscending(getEventTable().getAscendingSort());
		int insertIndex;		

		// MergeSorter finds where the new entry belongs in the model's existing data, so the model
		// never has to be fully re-sorted.
		insertIndex = MergeSorter.getInstance().findInsertIndex(insertComparator, getEventTable().getModel().getData(), newEntry);
		getEventTable().getModel().addEntry(newEntry, insertIndex, newlyCreated);
	}

	public void deleteEntry() {
		super.deleteEntry();
	}

	public void selectTag() {
		// A new dialog is built each time, so its combo box reflects the current tag list.
		GenericDialogInterface tagDialog = new SelectTagDialog(this.getDisplayComponent());

		tagDialog.setLocationRelativeTo(this.getDisplayComponent());
		tagDialog.showDialog();
		// After Cancel or a window close, the table selection is left unchanged.
		if (tagDialog.getReturnState() == JOptionPane.OK_OPTION) {
			String tagText = (String)tagDialog.getReturnValue();
			getEventTable().selectRowsContaining(tagText , SystemElement.TAG_COLUMN);
		}
	}

	public void enableGUIItems(boolean enable) {
		super.enableGUIItems(enable);
		// Besides the base GUI items, this also toggles the table's own menu items.
		this.getEventTable().enableMenuItems(enable);

	}
}
