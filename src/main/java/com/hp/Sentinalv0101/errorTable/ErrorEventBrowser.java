/*
 * Builds one host's error tab: a toolbar with delete and help commands, a detail field, a file
 * manager for that host's error log and a sortable error table. It then loads the log into the
 * table. Errors added later go through addEntry, which places each one where the table's current
 * sort column and direction put it, so the table stays sorted without a full re-sort. Only errors
 * that come from the agent are also appended to the log.
 */
package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonComponents.BrowserToolBar;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.util.GUIIcons;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.MergeSorter;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;
import com.hp.sentinal.alerttable.AlertDetail;
import com.hp.sentinal.customListChooser.Command;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * The errors of one host, kept in logs/<host><error_log>: errors read from the log, and errors
 * from the agent, which are appended to it.
 */
public class ErrorEventBrowser extends AbsEventBrowser
{
	/**
	 * One comparator is reused for every insert; its column and direction are reset from the table
	 * before each search.
	 */
	private TableEntryObjectSortComparator insertComparator = new TableEntryObjectSortComparator(0, true);

	public ErrorEventBrowser(String name, JFrame owner, JScrollPane scrollPane)
	{
		super(owner, scrollPane);
		String errorLogName = PropertyManager.getInstance().getProperty("error_log");
		// The host name is joined directly to the error_log value; for example, host "alpha",
		// error_log ".err" and logDirectory "logs" give <user.dir>/logs/alpha.err.
		String logFileName = System.getProperty("user.dir") + File.separator
			+ PropertyManager.getInstance().getProperty("logDirectory") + File.separator + name + errorLogName;

		// Each toolbar row pairs with the command at the same index in commandList: first Delete,
		// then Help.
		Object[][] rowData = {{null, GUIIcons.getInstance().getIcon(GUIIcons.DELETE_ICON), null, "Delete the selected Errors"},
		                      {null, GUIIcons.getInstance().getIcon(GUIIcons.HELP_ICON), null, "Display help information"}};
		Command[] commandList = {new DeleteCommand(), new HelpCommand()};
		setToolBar(new BrowserToolBar(rowData, commandList));
		setDetailField(new AlertDetail());
		setFileManager(new ErrorEventFileManager(owner, logFileName, errorLogName));
		setEventTable(new ErrorEventTable(new ErrorTableModel(), PropertyManager.getInstance().getDefaultErrorEventSortIndex(), this));

		// Loading starts only after the file manager and the table have been set.
		loadFile(logFileName, "Loading Errors for: " + name, false);
	}

	/**
	 * Inserts the error in the table's order. An error from the agent (isNew) is appended to the
	 * log; one read from the log is already in it.
	 */
	public void addEntry(TableEntryObject entry, boolean isNew)
	{
		insertComparator.setCompareColumn(getEventTable().getCurrentSortIndex());
		insertComparator.setAscending(getEventTable().getAscendingSort());
		// The comparator set just above must match the table's current sort, or the new row would
		// land out of order.
		int insertIndex = MergeSorter.getInstance().findInsertIndex(insertComparator, getEventTable().getModel().getData(), entry);
		getEventTable().getModel().addEntry(entry, insertIndex, isNew);
		// The default file name is the host's log path that was given to the file manager.
		if (isNew)
			saveObjectToFile(getDefaultFileName(), entry);
	}

	public void deleteEntry()
	{
		super.deleteEntry();
		// The detail field is cleared after the delete so it no longer shows a removed error.
		clearDetailField();
	}

	public class DeleteCommand implements Command
	{
		public void execute()
		{
			deleteEntry();
		}
	}

	public class HelpCommand implements Command
	{
		public void execute()
		{
			Mediator.getInstance().displayHelpPage("C7_ErrorsTab", getDisplayComponent());
		}
	}
}
