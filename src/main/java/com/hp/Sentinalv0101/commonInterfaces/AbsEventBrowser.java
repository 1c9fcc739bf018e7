package com.hp.Sentinalv0101.commonInterfaces;

import com.hp.Sentinalv0101.commonComponents.BrowserToolBar;
import com.hp.sentinal.alerttable.AlertDetail;
import com.hp.sentinal.customListChooser.Command;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Holds the event table, file manager, toolbar and detail field for one browser. These are all set
 * after construction. The detail-field and some table and file-name methods do nothing or return
 * null until set. The rest assume their component has already been set.
 */
public abstract class AbsEventBrowser {
	/** table containing the events */
	private AbsTable table = null;

	/** the text file containing the events */
	private AbsTextFileManager fileManager;

	/** reference to the display frame */
	private JFrame displayComponent;
	
	/** scrollpane containing the table */
	private JScrollPane scrollPane;

	/** the toolbar */
	private BrowserToolBar toolBar = null;

	/** the detail field */
	private AlertDetail detail = null;

	/** the displaycomponent is passed in for Swing. */
	public AbsEventBrowser(JFrame comp, JScrollPane sp) {
		displayComponent = comp;
		scrollPane = sp;
	}

	/** Return the Display Component. */
	public JFrame getDisplayComponent() {
		return displayComponent;
	}

	/** clear the contents of the detail field */
	public void clearDetailField() {
		// Does nothing until setDetailField has been called.
		if (detail != null)
			detail.clear();
	}
	
	/** Append text to the detail field. */
	public void appendTextToDetailField(TableEntryObject tableEntry) {
		if (detail != null)
			detail.append(tableEntry.getDetailString());
	}

	/** Mark selected entries in the file. */
	public void markSelectedEntry(boolean ensureVisible, boolean markAll) {
	}
	
	/**
	 * Update the Browser information. This is intended to be used for
	 * buttons, etc. which may need to change based upon current 'state'
	 * of the browser
	 */
	public void setBrowserInformation() {}


	/** Set the file manager. */
	public void setFileManager(AbsTextFileManager afm) {
		fileManager = afm;
	}

	/** Return the list of invalid file names. */
	public Vector getInvalidFileNameList() {
		// Unlike the other file-name getters, this needs a file manager to have been set; there is
		// no null fallback.
		return fileManager.getInvalidFileNameList();
	}

	/** Set the Alternate File Name. */
	public void setAlternateFileName(String name) {
		if (fileManager != null)
			fileManager.setAlternateFileName(name);
	}

	/** Return the alternate name. */
	public String getAlternateFileName() {
		// Returns null until a file manager is set.
		String name = null;

		if (fileManager != null)
			name = fileManager.getAlternateFileName();
		return name;
	}

	/** Return the default file name. */
	public String getDefaultFileName() {
		String name = null;

		if (fileManager != null)
			name = fileManager.getDefaultFileName();
		return name;
	}

	/**
	 * Get the current fileName.
	 * @param includeExtension boolean controlling if called should have the
	 * extension returned with the string.
	 */
	public String getFileName(boolean includeExtension) {
		String name = null;
		if (fileManager != null)
			name = fileManager.getFileName(includeExtension);
		return name;
	}

	/** Return a file name without a valid extension. */
	public String stripFileExtension(String name) {
		// Without a file manager the name is returned unchanged.
		String fileName = name;
		if (fileManager != null)
			fileName = fileManager.stripValidExtension(name);
		return fileName;
	}

	/** Set the Browser Tool Bar. */
	public void setToolBar(BrowserToolBar tb) {
		toolBar = tb;
	}

	/** Return the toolbar. */
	public BrowserToolBar getToolBar() {
		return toolBar;
	}

	/** Set the detail field. */
	public void setDetailField(AlertDetail alertDetail) {
		detail = alertDetail;
	}

	/** Return the detail field. */
	public AlertDetail getDetailField() {
		return detail;
	}

	/** Set the event table. */
	public void setEventTable(AbsTable at) {
		table = at;
	}

	/** Return the event table. */
	public AbsTable getEventTable() {
		return table;
	}

	/** Return the table. */
	public JTable getTable() {
		JTable table2Return = null;
		if (table != null)
			table2Return = table.getTable();
		return table2Return;
	}
	
	public JScrollPane getScrollPane() {
		return scrollPane;
	}	

	/** build a sort menu. */
	public void buildSortMenu(JMenu menu) {
		if (table != null)
			table.buildSortMenu(menu);
	}

	/** Select all the entries in the list. */
	public void selectAll() {
		if (table != null)
			table.selectAll();
	}

	/** Delete an entry with the specified name. */
	public void deleteEntry(int index, String name) {
		// Removes every entry whose column at index equals name. That column must hold String
		// values, and each match marks the entries as changed.
		Vector vData = table.getModel().getData();
		for (int x = 0; x < vData.size(); x++) {
			TableEntryObject tableEntry = (TableEntryObject) vData.elementAt(x);
			if (((String) tableEntry.getColumnData(index)).equals(name)) {
				table.getModel().deleteEntry(tableEntry);
				setEntriesChanged(true);
			}
		}
	}

	/** Delete the selected entries. If nothing is selected, nothing happens. */
	public void deleteEntry() {
		// The row indices are captured before the selection is cleared. Deletion then uses this
		// saved array, not the now-empty selection.
		int[] selected = table.getSelectedRows();
		if (selected != null && selected.length != 0) {
			table.clearSelection();
			table.getModel().deleteEntry(selected);
			setEntriesChanged(true);
		}
	}
	
	/**
	 * Changed state is kept on the table, so a table must be set before this or getEntriesChanged
	 * is called.
	 */
	public void setEntriesChanged(boolean value) {
		table.setEntriesChanged(value);
	}
	
	public boolean getEntriesChanged() {
		return table.getEntriesChanged();
	}	

	/** Allow the user to find in the file. */
	public void findEntry() {
		table.find(displayComponent);
	}

	/** Find the next matching entry. */
	public void findNextEntry() {
		table.findNext(displayComponent);
	}

	/** Update the table display. */
	public void forceTableUpdate() {
		table.updateTable();
	}

	/**
	 * load a file from the specified directory or throw a 
	 * File Open Dialog.  The boolean value sets whether the 'file name' will
	 * be set to the selected file and therefore saved as the default for
	 * future load and saves.
	 */
	public void loadFile(String root, String displayString, boolean updateFilename) {
		// An UpdateTableCommand is handed to the file manager with the load request. The table is
		// refreshed once the load call returns.
		fileManager.loadFile(root, displayString, new UpdateTableCommand(), updateFilename);
		forceTableUpdate();
	}

	/** save the file. */
	public void saveFile(String root, String displayString) {
		// Saves the table model's current rows, not the data the file manager last loaded.
		fileManager.saveFile(root, table.getModel().getData(), displayString);
	}

	/**
	 * Save a copy of passed in Object to the file name passed in. The
	 * Object is <b>NOT</b> written as well formated text.
	 */
	public void saveObjectToFile(String fileName, Object obj) {
		fileManager.saveObject(fileName, obj);
	}

	/** Add a column to the browser. */
	public void addColumn(int index) {
		table.addColumn(index);
	}

	/** Remove a column from the browser. */
	public void removeColumn(int index) {
		table.removeColumn(index);
	}
	
	/** Enable/Disable GUI items */
	public void enableGUIItems(boolean value) {
		// Needs a toolbar to have been set with setToolBar.
		toolBar.enableButtons(value);
	}

	/** Used to update the table. */
	public class UpdateTableCommand implements Command {
		/**
		 * Copies every entry the file manager holds into the browser with isDirty false, so
		 * entries just read from file are not flagged as needing a save. The display and browser
		 * state are refreshed only after all entries are added.
		 */
		public void execute() {
			Vector fileData = fileManager.getData();
			for (int x = 0; x < fileData.size(); x ++) {
				TableEntryObject tableEntry = (TableEntryObject) fileData.elementAt(x);
				addEntry(tableEntry, false);
			}
			forceTableUpdate();
			setBrowserInformation();
		}
	}

	/**
	 * add an entry to the list.  The booeean value indicates if the current file
	 * should be marked as 'dirty' - i.e. it needs to be saved.
	 */
	public abstract void addEntry(TableEntryObject tableObject, boolean isDirty);
}
