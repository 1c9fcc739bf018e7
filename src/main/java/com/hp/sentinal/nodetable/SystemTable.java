/*
 * Shows one row per monitored host, with the status in column 0, the host name in column 1, the
 * address in column 2 and the schedule in column 3, and lets the user issue commands to the
 * selected hosts. Each command method checks the column-0 status against a GUIState set of allowed
 * states, writes a transitional status, sends the request through IdsMonData and returns the rows
 * it acted on. The matching update method later receives an IdsMonEvent, finds the row by the
 * address in column 2 and writes the final status and error into SystemTableModel. Start and stop
 * also notify the registered ActionListeners with the affected addresses. UpdateListener keeps
 * rows and alert browsers in step with host-list changes, and the renderers colour the status cell
 * and paint rows that have an error red.
 */
package com.hp.sentinal.nodetable;

import com.hp.sentinal.Mediator;
import com.hp.sentinal.errorlog.ErrorEvent;
import com.hp.sentinal.errorlog.ErrorLogWriter;
import com.hp.sentinal.idsmon.IdsMonComm;
import com.hp.sentinal.idsmon.IdsMonData;
import com.hp.sentinal.idsmon.IdsMonEvent;
import com.hp.sentinal.util.SortComparatorInterface;
import com.hp.sentinal.util.SystemTableSortComparator;
import com.hp.sentinal.util.Trace;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 *  System Nodetable.  Shows Table of alert browsers which are managed by
 *  the SystemManager class.  Type of NodeElement stored here is SystemElement.
 *
 */
public class SystemTable extends NodeTable
{
	/**
	 * Backing model; every address lookup in this class goes through its find, with a one-element
	 * column array holding 2.
	 */
	SystemTableModel systemTableModel = null;
	int last_row = 0;
	int progress_count = 0;
	/**
	 * Listeners are called in registration order; a listener added twice is notified twice.
	 */
	private Vector actionListeners = new Vector();
	/**
	 * Shared by every timestamp in getSelectedStatus, so the report header and the per-host lines
	 * use one format.
	 */
	SimpleDateFormat date_fmt = new SimpleDateFormat(
	"MMM d yyyy HH:mm:ss z");

	/**
	 * Lighter red used only by ColorRenderer for the "Error" status; ErrorDisplayCellRenderer uses
	 * Color.red for rows with errors.
	 */
	Color br_red = new Color(255, 85, 85);

/* note, if column order changes, these values must change */
        private static final int columns[] = {
                        0,      /* status */
                        1,      /* host name */
                        2,      /* ip_addr */
                        3,      /* sched name */
                        4,
                        5,
                        6,
                };

	/**
	 * The model must be installed before any column is fetched, and the custom renderers for
	 * columns 0, 5 and 6 must be set before installErrorRendererInTable runs.
	 */
	public SystemTable() {
		super();

		systemTableModel = new SystemTableModel();
		setModel(systemTableModel);
		/* set the status column to be rendered with colors */
		TableColumn statusColumn = getColumnModel().getColumn(0);
		// Column 0 keeps only this renderer, because the error wrapper loop starts at column 1.
		statusColumn.setCellRenderer(new ColorRenderer(this));
		(getColumnModel().getColumn(5)).setCellRenderer(
			new AlertWithIconRenderer(this));
		(getColumnModel().getColumn(6)).setCellRenderer(
			new AlertWithIconRenderer(this));
		// Runs after columns 5 and 6 get their icon renderers so that those renderers are wrapped;
		// setting them afterwards would drop the red error background there.
		installErrorRendererInTable();

        /* widen every column by 100 pixels */
		int nrow = systemTableModel.getColumnCount();
		// getWidth gives the current width, so a column at the Swing default of 75 gets a
		// preferred width of 175.
		for (int i = 0; i < nrow; i++) {
			TableColumn col = getColumnModel().getColumn(i);
			col.setPreferredWidth(col.getWidth() + 100);		
		}

		// Forwards mouse clicks to handleMouseClicked, which opens alert views on a double click.
		addMouseListener(new TableMouseAdapter(this));
	}

	/**
	 * A new comparator is built for each sort request, from the column index and the
	 * ascending/descending flag.
	 */
	public SortComparatorInterface getComparator(int column,
		boolean order) {
		return new SystemTableSortComparator(column, order);
	}

	/**
	 * The dialog is pre-filled with the previous search text; cancel (null) and empty input both
	 * leave the search text and the selection unchanged.
	 */
	public void find(Component parent) {
		Object selectedValue = null;
		String tmp = (String)JOptionPane.showInputDialog(
			parent, "Enter string: ",
			"Find",
			JOptionPane.INFORMATION_MESSAGE, null,
			null, find_text);
		if ((tmp != null) && (tmp.length() > 0)) {
			find_text = tmp;
			// The search starts at row 0 and looks at every column listed in columns; a
			// non-negative result is selected and remembered for findNext.
			find_row = nt.find(columns, find_text, 0);
			if (find_row >= 0)
				setRowSelectionInterval(find_row, find_row);
			else {
				JOptionPane.showMessageDialog(getRootPane(),
					find_text + " not found",
					"Find Error", 
					JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public void findNext() {
		// Resumes one row past the last match; for example, with find_row 4 the search starts at
		// row 5.
		int tmp = nt.find(columns, find_text, find_row + 1);
		// On failure find_row is left unchanged, so repeated calls keep reporting no more matches.
		if (tmp >= 0) {
			find_row = tmp;
			setRowSelectionInterval(find_row, find_row);
		}
		else {
			JOptionPane.showMessageDialog(getRootPane(),
				"No more instances of " + find_text + "  found",
				"Find Error", 
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Counts through getSelectedRows, so it always agrees with the arrays the command methods use.
	 */
	public int getSelectedRowCount() {
		return (this.getSelectedRows().length);
	}

	/**
	 *  SELECTED COMMAND METHODS -
	 */


	/**
	 *  Download to selected
	 */
	public int[] downloadSelected(String sname, String lastfile) {
		// Returns null when nothing is selected or no row passes; otherwise it returns the
		// accepted rows in selection order.
		int[] row_selection = this.getSelectedRows();
		if (row_selection == null || row_selection.length == 0)
			return null;

		Vector command_ready = GUIState.getValidDownloadingStates();
		Vector passVector = new Vector();
		Vector errorVector = new Vector();

		boolean error_flag = false;
		for (int i = 0; i < row_selection.length; i++) {
			// Rows whose status is not an allowed download state are not touched; their host names
			// from column 1 are collected for the error dialog.
			if (command_ready.contains(
				(String)getValueAt(row_selection[i], 0))) {
				passVector.addElement(new Integer(row_selection[i])); 
				String ip_addr = 
					(String)getValueAt(row_selection[i], 2);
				/* set schedule column to dealing with */
				setValueAt(sname, row_selection[i], 3);
				// The schedule column is set first, so the table shows sname while the reply is
				// pending.
				setValueAt("Downloading", 
					row_selection[i], 0);
				// The reply arrives later and is applied by updateDownloadStatus.
				IdsMonData.download(ip_addr, lastfile);
			}
			else {
				errorVector.addElement((String)getValueAt(
					row_selection[i], 1));
				error_flag = true;
			}
		}
		
		// A single dialog lists every rejected host, shown after all accepted hosts have been sent
		// their requests.
		if (error_flag == true) {
			String []errorText = {"Hosts must have a status of",
				"Ready in order", 
				"to download a Surveillance Schedule"};
			commandError("Download", errorVector, errorText);
		}

		// For example, a selection {2, 5, 7} with row 5 rejected returns {2, 7}.
		int[] ret_selection = null;
		if (passVector.size() > 0) {
			ret_selection = new int[passVector.size()];
			for (int i = 0; i < passVector.size(); i++)
				ret_selection[i] = ((Integer)passVector.elementAt(i)).intValue();
		}
		row_selection = null;
		passVector = null;
		errorVector = null;
		command_ready = null;
		return ret_selection;

	}

	public void updateDownloadStatus(IdsMonEvent ev) {
		int columns[] = new int[1];
		columns[0] = 2;
		// The local columns array hides the static one, so only the address column is matched.
		int row = systemTableModel.find(columns, ev.ip_addr_str);		
		if (row >= 0) {
			if (ev.err_code == IdsMonComm.IDSMON_OK)
				setValueAt("Ready", row, 0);
			else
				setValueAt("Error", row, 0);
			// The event is stored on the row whatever the outcome, so a success result also
			// updates the row's error state.
			systemTableModel.setError(ev, row);
		}
		else
			Trace.println(this, Trace.INFO, 
				"updateDownloadStatus: address not found: " + 
				ev.ip_addr_str);
	}

	public int[] removeSelected() {
		int[] row_selection = this.getSelectedRows();
		if (row_selection == null || row_selection.length == 0)
			return null;

		// Same pattern as downloadSelected: check the state, mark the row, send the request and
		// collect the rejected host names.
		Vector command_ready = GUIState.getValidRemoveStates();
		Vector passVector = new Vector();
		Vector errorVector = new Vector();

		boolean error_flag = false;
		for (int i = 0; i < row_selection.length; i++) {
			if (command_ready.contains(
				(String)getValueAt(row_selection[i], 0))) {
				passVector.addElement(new Integer(row_selection[i])); 
				setValueAt("Removing",
					row_selection[i], 0);
				// The address is read after column 0 is overwritten; only the status column has
				// changed at that point.
				IdsMonData.remove(
					(String)getValueAt(row_selection[i], 2));
			}
			else {
				errorVector.addElement((String)getValueAt(
					row_selection[i], 1));
				error_flag = true;
			}
		}

		if (error_flag == true) {
			String []errorText = {"Hosts must have a status of",
				"Ready in order to remove", 
				"a Surveillance Schedule"};
			commandError("Remove", errorVector, errorText);
		}

		int[] ret_selection = null;
		if (passVector.size() > 0) {
			ret_selection = new int[passVector.size()];
			for (int i = 0; i < passVector.size(); i++)
				ret_selection[i] = ((Integer)passVector.elementAt(i)).intValue();
		}
		row_selection = null;
		passVector = null;
		errorVector = null;
		command_ready = null;

		return ret_selection;
	}

	public void updateRemoveStatus(IdsMonEvent ev) {
		int columns[] = new int[1];
		columns[0] = 2;
		int row = systemTableModel.find(columns, ev.ip_addr_str);		
		if (row >= 0) {
			// On success the host goes back to "Available" with no schedule; on failure the
			// schedule column is left as it was.
			if (ev.err_code == IdsMonComm.IDSMON_OK) {
				setValueAt("Available", row, 0);
				setValueAt("None", row, 3);
			}
			else
				setValueAt("Error", row, 0);
			systemTableModel.setError(ev, row);
		}
		else
			Trace.println(this, Trace.INFO, 
				"updateRemoveStatus: address not found: " + 
				ev.ip_addr_str);
	}


	/**
	* Start all selected hosts.
	*/
	public int[] startSelected() {
		int[] row_selection = this.getSelectedRows();
		if (row_selection == null || row_selection.length == 0)
			return null;

		// Unlike download and remove, the accepted addresses are also collected so that listeners
		// can be told which hosts started.
		Vector command_ready = GUIState.getValidStartStates();
		Vector passVector = new Vector();
		Vector startVector = new Vector();
		Vector errorVector = new Vector();

		boolean error_flag = false;
		for (int i = 0; i < row_selection.length; i++) {
			String cell_value = (String)getValueAt(row_selection[i], 0);
			if (command_ready.contains(cell_value)) {
				passVector.addElement(new Integer(row_selection[i])); 
				setValueAt("Activating",
					row_selection[i], 0);
				String ip_addr = 
					(String)getValueAt(row_selection[i], 2);
				startVector.addElement(ip_addr);
				IdsMonData.start(ip_addr);
			}
			else {
				errorVector.addElement((String)getValueAt(
					row_selection[i], 1));
				error_flag = true;
			}
		}

		if (error_flag == true) {
			String []errorText = {"Hosts must have a status of",
				"Ready in order to start", 
				"a Surveillance Schedule"};
			commandError("Start", errorVector, errorText);
		}

		// Listeners get RUN_START even when no host was accepted, in which case the address array
		// is empty.
		String[] addresses = new String[startVector.size()];
		startVector.copyInto(addresses);
		// notify listeners of the started hosts.
		fireSystemActionPerformed("RUN_START", addresses);

		int[] ret_selection = null;
		if (passVector.size() > 0) {
			ret_selection = new int[passVector.size()];
			for (int i = 0; i < passVector.size(); i++)
				ret_selection[i] = ((Integer)passVector.elementAt(i)).intValue();
		}
		row_selection = null;
		passVector = null;
		startVector = null;
		errorVector = null;
		command_ready = null;
		addresses = null;
		return ret_selection;
	}

	public void updateStartStatus(IdsMonEvent ev) {
		int columns[] = new int[1];
		columns[0] = 2;
		int row = systemTableModel.find(columns, ev.ip_addr_str);
		String[] one = new String[1];		
		if (row >= 0) {
			if (ev.err_code == IdsMonComm.IDSMON_OK)
				setValueAt("Scheduled", row, 0);
			else {
				setValueAt("Error", row, 0);
				one[0] = ev.ip_addr_str;
				// A failed start sends RUN_STOP for the one address, matching the RUN_START
				// already sent for it.
				fireSystemActionPerformed("RUN_STOP", one);
			}
			systemTableModel.setError(ev, row);
		}
		else
			Trace.println(this, Trace.INFO, 
				"updateStartStatus: address not found: " + 
				ev.ip_addr_str);
	}

	public void updateRunningStatus(IdsMonEvent ev) {
		int columns[] = new int[1];
		columns[0] = 2;


		int row = systemTableModel.find(columns, ev.ip_addr_str);
		String[] one = new String[1];		
		if (row >= 0) {
			// Sets "Running" whatever err_code holds; the event is still stored through setError.
			setValueAt("Running", row, 0);
			systemTableModel.setError(ev, row);
		}
		else
			Trace.println(this, Trace.INFO, 
				"updateStartStatus: address not found: " + 
				ev.ip_addr_str);
	}


	/**
	 * Unlike the other update methods, this one is keyed by ev.ip_err rather than ev.ip_addr_str,
	 * for the log file name, the error browser and the row lookup alike.
	 */
	public void updateNotice(IdsMonEvent ev) {
		SimpleDateFormat date_fmt = new SimpleDateFormat(
		"MMM d yyyy HH:mm:ss z");

		String ip_addr_ip_err = ev.ip_err;

		File logDir = new File("logs");
		File logFile = new File(logDir, ip_addr_ip_err + ".error.log");
		if (isInsideDirectory(logDir, logFile)) {
			ErrorLogWriter elogwriter = new ErrorLogWriter("logs" + File.separator +ip_addr_ip_err +
					".error.log");
			elogwriter.writeErrorToFile(ev);
			elogwriter.closeFile();
		}
		else
			Trace.println(this, Trace.INFO,
				"updateNotice: invalid log file name for address: " +
				ip_addr_ip_err);

		// The browser gets the error whether or not the log file was written.
		ErrorEvent errEv = ErrorLogWriter.idsEventToErrorEvent(ev);
		Mediator.getInstance().getSystemManager()
				.addErrorToBrowser(ip_addr_ip_err, errEv);

		/* if the error browser for this host is showing,
		   do NOT mark the notice in the table */
		if ( Mediator.getInstance().getSystemManager()
				.isErrorBrowserShowing(ip_addr_ip_err))
		{
        		
        	return;
    	}

		int columns[] = new int[1];
		columns[0] = 2;

		int row = systemTableModel.find(columns, ev.ip_err);
		if (row >= 0)
			systemTableModel.setNotice(ev, row);
		else
			Trace.println(this, Trace.INFO, 
				"updateNotice: address not found: " + 
				ev.ip_err);

	}
	/**
	 * The separator is appended so that a sibling such as logs2/x, whose path starts with "logs",
	 * is not accepted; the directory itself is also rejected, and a path that cannot be resolved
	 * counts as outside.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	public int[] stopSelected() {
		int[] row_selection = this.getSelectedRows();
		if (row_selection == null || row_selection.length == 0)
			return null;

		// Rejected hosts must be "Running" or "Scheduled", according to the dialog text below; the
		// accepted addresses are collected for listeners.
		Vector command_ready = GUIState.getValidStopStates();
		Vector passVector = new Vector();
		Vector stopVector = new Vector();
		Vector errorVector = new Vector();

		boolean error_flag = false;
		for (int i = 0; i < row_selection.length; i++) {
			String cell_value = (String)getValueAt(row_selection[i], 0); 
			if (command_ready.contains(cell_value)) {
				passVector.addElement(new Integer(row_selection[i])); 
				setValueAt("Stopping",
					row_selection[i], 0);
				String ip_addr = (String)getValueAt(row_selection[i], 2);
				stopVector.addElement(ip_addr);
				IdsMonData.stop(ip_addr);
			}
			else {
				errorVector.addElement((String)getValueAt(
					row_selection[i], 1));
				error_flag = true;
			}
		}

		if (error_flag == true) {
			String []errorText = {"Hosts must have a status of",
				"Running or Scheduled in order", 
				"to stop a Surveillance Schedule"};
			commandError("Stop", errorVector, errorText);
		}

		String[] addresses = new String[stopVector.size()];
		stopVector.copyInto(addresses);
		// Sent even when no host was accepted, with an empty array.
		fireSystemActionPerformed("RUN_STOP", addresses);

		int[] ret_selection = null;
		if (passVector.size() > 0) {
			ret_selection = new int[passVector.size()];
			for (int i = 0; i < passVector.size(); i++)
				ret_selection[i] = ((Integer)passVector.elementAt(i)).intValue();
		}
		row_selection = null;
		passVector = null;
		stopVector = null;
		errorVector = null;
		command_ready = null;
		addresses = null;
		return ret_selection;
	}

	public void updateStopStatus(IdsMonEvent ev) {
		int columns[] = new int[1];
		columns[0] = 2;
		int row = systemTableModel.find(columns, ev.ip_addr_str);
		if (row >= 0) {
			// A completed stop returns the host to "Ready"; any error code gives "Error".
			if (ev.err_code == IdsMonComm.IDSMON_OK)
				setValueAt("Ready", row, 0);
			else
				setValueAt("Error", row, 0);
			systemTableModel.setError(ev, row);
		}
		else
			Trace.println(this, Trace.INFO, 
				"updateStopStatus: address not found: " + 
				ev.ip_addr_str);
	}

	public void updateStoppingStatus(IdsMonEvent ev) {
		int columns[] = new int[1];
		columns[0] = 2;
		int row = systemTableModel.find(columns, ev.ip_addr_str);
		if (row >= 0) {
				// Sets "Scheduled" whatever err_code holds, as the running notice does for
				// "Running".
				setValueAt("Scheduled", row, 0);
			systemTableModel.setError(ev, row);
		}
		else
			Trace.println(this, Trace.INFO, 
				"updateStopStatus: address not found: " + 
				ev.ip_addr_str);
	}

	/**
	 *  Status Poll Selected!.
	 */
	public int[] statusPollSelected() {
		// Performs no state check: every selected row is marked "Polling" and polled, and the
		// selection itself is returned.
		int[] row_selection = this.getSelectedRows();
		if (row_selection == null || row_selection.length == 0)
			return null;

		for (int i = 0; i < row_selection.length; i++) {
			setValueAt("Polling",
				row_selection[i], 0);
			String ip_addr = 
				(String)getValueAt(row_selection[i], 2);
			IdsMonData.status(ip_addr);
		}
		return row_selection;
	}

	/**
	 *  Shutdown Selected!.
	 */
	public int[] shutdownSelected() {
		// Performs no state check; the status and schedule are set at once rather than on a reply.
		int[] row_selection = this.getSelectedRows();
		if (row_selection == null || row_selection.length == 0)
			return null;

		for (int i = 0; i < row_selection.length; i++) {
			setValueAt("No Agent Available",
				row_selection[i], 0);
			setValueAt("None", row_selection[i], 3);
			String ip_addr = 
				(String)getValueAt(row_selection[i], 2);
			IdsMonData.shutdown(ip_addr);
		}
		return row_selection;
	}

	public void updateStatusPollStatus(IdsMonEvent ev) {
		int columns[] = new int[1];
		columns[0] = 2;
		int row = systemTableModel.find(columns, ev.ip_addr_str);
		if (row >= 0) {
			// A response code outside these four cases leaves column 0 as it was, normally
			// "Polling", and column 3 unchanged.
			switch(ev.resp_cmd) {
				case IdsMonComm.NOPROGRAM_RESP:	// available
					setValueAt("Available", 
						row, 0);
					setValueAt("None", row, 3);
					break;
				case IdsMonComm.PROGLOADED_RESP:	// ready
					setValueAt("Ready", 
						row, 0);
					setValueAt(ev.program, row, 3);
					break;
				case IdsMonComm.PROGSCHED_RESP:	// scheduled
					setValueAt("Scheduled",
						 row, 0);
					setValueAt(ev.program, row, 3);
					break;
				case IdsMonComm.PROGRUNNING_RESP:	// running
					setValueAt("Running", 
						row, 0);
					setValueAt(ev.program, row, 3);
					break;
			}
			// The polled text comes from ev.other_str, but it is stored only when ev.program is
			// set; otherwise it is cleared.
			if (ev.program != null)
				systemTableModel.setPolledStatus(ev.other_str, row); 
			else
				systemTableModel.setPolledStatus(null, row); 
			// The snapshot taken here is what restoreStatus brings back after a resync.
			systemTableModel.saveStatus(row);
		}
		else
			Trace.println(this, Trace.INFO, 
				"updateStatusStatus: address not found: " + 
				ev.ip_addr_str);
	}

	/**
	 *  Clear Notice Selected!.
	 */
	public int[] clearNoticeSelected() {
		// Only the row elements are changed here; this method asks for no repaint.
		int[] row_selection = this.getSelectedRows();
		if (row_selection == null || row_selection.length == 0)
			return null;

		for (int i = 0; i < row_selection.length; i++) {
			SystemElement ne = systemTableModel.getRowElement(
				row_selection[i]);
			ne.notice_code = IdsMonComm.IDSMON_OK;
			ne.notice_msg = null;
		}
		return row_selection;
	}

        /**
         * ReSyncronize Selected
         */
	public int[] resyncSelected() {
		int[] row_selection = this.getSelectedRows();
		if (row_selection == null || row_selection.length == 0)
			return null;

		// Get the IP addresses of the selected rows
		String[] addresses = new String[row_selection.length];
		// Addresses are read from the elements' column-2 values.
		for(int i = 0; i < row_selection.length; i++) {
			SystemElement ne = systemTableModel.getRowElement(row_selection[i]);
			addresses[i] = (String)ne.colv[2];
		}
		
		// Get the date offsets from AlertBrowser
		String[] dates = new String[addresses.length];
		for(int i = 0; i < dates.length; i++) {
			// Every selected address needs a browser in the list, because getLatestAlertDates is
			// called on the result directly.
			dates[i] = Mediator.getInstance().
				getSystemManager().getAlertBrowserList().
				getBrowser(addresses[i]).getLatestAlertDates();
		}

		for(int i = 0; i < row_selection.length; i++) {
			// The status is saved before it is overwritten with "Resyncing", so
			// updateResyncDoneStatus can restore the earlier value.
			systemTableModel.saveStatus(row_selection[i]);
			setValueAt("Resyncing", row_selection[i], 0);
			String ip_addr = (String)getValueAt(row_selection[i], 2);
			IdsMonData.resync(ip_addr, dates[i]);
		}
		return row_selection;
	}

	public void updateResyncDoneStatus(IdsMonEvent ev) {
		int columns[] = new int[1];
		columns[0] = 2;
		int row = systemTableModel.find(columns, ev.ip_addr_str);
		if (row >= 0) {
			// Puts back the status saved by resyncSelected; no result code is checked.
			systemTableModel.restoreStatus(row);
		} else {
			Trace.println(this, Trace.INFO,
				"updateResyncDoneStatus: address not found: " +
				ev.ip_addr_str);
			return;
		}
	}


	/**
	 *  Handle TIMEOUT selected hosts.
	 */
	public int timeoutSelected( int[] row_selection) {
		// Works on the rows it is given, not the selection, and returns how many changed; for
		// example, 3 rows of which 2 are in timeout-valid states gives 2.
		if (row_selection == null || row_selection.length == 0)
			return 0;

		String cell_value;
		// count number of hosts which are changed.
		int count = 0;

		for (int i = 0; i < row_selection.length; i++) {
			cell_value = (String)getValueAt(row_selection[i], 0); 
			if (GUIState.getValidTimeoutStates().contains(cell_value)) {
				setValueAt("No Agent Available",
					row_selection[i], 0);
				count++;
			}
		}
		return count;
	}


	/**
	 * No dialog appears for an empty or null list; the dialog is created with no parent.
	 */
	private void commandError(String command_name, Vector errorVector,
		String[] errorText) {

		if ((errorVector != null) && errorVector.size() > 0) {
			new ErrorDialog(null, 
				"The following hosts are in an invalid state for this command.",
				errorVector,
				errorText,
				command_name + " Error");
		}
	}


	/**
	 *  Get Selected Status, used to archive into log file.
	 */
	public String getSelectedStatus() {
		// An empty selection gives just the header, since the loop does not run.
		int[] selected_rows = getSelectedRows();
		if (selected_rows == null)
			return "";

		String status = "";
		String linesep = System.getProperty("line.separator");

		status = "Selected Host Status on " + 
			date_fmt.format(new Date()) + linesep + linesep;

		for(int i = 0; i < selected_rows.length; i++) {
			int error_code;
			SystemElement ne;
			String pstatus;

			// The error code and the element are read from the model for the same row; the error
			// line uses the element's host, address and message fields.
			error_code = systemTableModel.getErrorCode(
				selected_rows[i]);
			ne = systemTableModel.getRowElement(selected_rows[i]);

			status += (String)getValueAt(selected_rows[i], 1) +
				" (" + (String)getValueAt(selected_rows[i], 2) +
				")" + " " + date_fmt.format(new Date()) 
				+ linesep;
			status += "Status: " + 
				(String)getValueAt(selected_rows[i], 0) +
				" for Schedule " + 
				(String)getValueAt(selected_rows[i], 3) +
				linesep;
			if (error_code != IdsMonComm.IDSMON_OK) {
				status += "Error: " + ne.host_err + "(" +
					ne.ip_err + ") " + ne.msg_err + linesep; 
			}
			// The polled status line is added only when a polled text was stored by
			// updateStatusPollStatus.
			if ((pstatus = systemTableModel.getPolledStatus(
				selected_rows[i])) != null) {
				status += "Polled Status: " + pstatus + linesep;
				pstatus = null;
			}
			status += linesep;
		}
		selected_rows = null;
		return status;
	}

	/**
	 * Names are returned in selection order, index for index with getSelectedHostAddress, which
	 * handleMouseClicked relies on to pair them.
	 */
	public Vector getSelectedHostNames() {
		Vector retval = new Vector();
		int[] selected_rows = getSelectedRows();
		for(int i = 0; i < selected_rows.length; i++)
		{
			retval.addElement(
				(String)getValueAt(selected_rows[i], 1));
		}
		selected_rows = null;
		return retval;
	}

	public Vector getSelectedHostAddress() {
		Vector retval = new Vector();
		int[] selected_rows = getSelectedRows();
		for(int i = 0; i < selected_rows.length; i++)
		{
			retval.addElement(
				(String)getValueAt(selected_rows[i], 2));
		}
		selected_rows = null;
		return retval;
	}

	/**
	 * Reads the same column as getSelectedHostAddress.
	 */
	public Vector getSelectedIPs() {
		Vector retval = new Vector();
		int[] selected_rows = getSelectedRows();
		for(int i = 0; i < selected_rows.length; i++)
		{
			retval.addElement(
				(String)getValueAt(selected_rows[i], 2));
		}
		selected_rows = null;
		return retval;
	}

	/*  Reset the error status of the selected rows. */
	public void clearErrorStatus() {
		// Resets the model's error state for each selected row; rows with no error are passed as
		// well.
		int[] selected_rows = getSelectedRows();
		for(int i = 0; i < selected_rows.length; i++) {
			systemTableModel.clearErrorStatus(selected_rows[i]);
		}
		selected_rows = null;
	}

        /**
         *  Return number of selected nodes.
         */

	public int getSelectedNodeCount() {
		// Returns 0 only for a null array; an empty selection returns length 0 by the second
		// branch.
		int[] selected_rows = getSelectedRows();
		if (selected_rows == null)
			return 0;
		else 
			return selected_rows.length;
	}

	public void addActionListener(ActionListener l) {
		actionListeners.addElement(l);
	}

	private void fireActionPerformed(String action) {
		// Carries only the action command, with no data.
		ActionEvent e = new ActionEvent(this,
			ActionEvent.ACTION_PERFORMED, action);
		for(int i = 0; i < actionListeners.size(); i++)
			((ActionListener)actionListeners.elementAt(i)).actionPerformed(e);
	}

	private void fireSystemActionPerformed(String action, 
		String[] data) {
		// Listeners run one after another on the caller's thread before this method returns.
		SystemActionEvent e = new SystemActionEvent(this,
			ActionEvent.ACTION_PERFORMED, action, data);
		for(int i = 0; i < actionListeners.size(); i++)
			((ActionListener)actionListeners.elementAt(i)).actionPerformed(e);
	}

	/**
	 * Returns an ActionListener that will receive 
	 * events to update the table.
	 */
	public UpdateListener getActionListener() {
		// Each call returns a new listener; all of them act on this table's model.
		return new UpdateListener();
	}

	/**
	 * Return whether a system is running.
	 */
	public boolean isRunning(String host_addr) {
		return systemTableModel.isRunning(host_addr);
	}

	/**
	 * ActionListener to receive events for updating the table.
	 */
	public class UpdateListener implements ActionListener {
		/**
		 * Only UPDATE_ALL, UPDATE_ROW and DELETE_ROW are acted on; the row commands require a
		 * HostActionEvent, and any other command is ignored.
		 */
		public void actionPerformed(ActionEvent ae) {
			String command = ae.getActionCommand();
			if (command.equals("UPDATE_ALL")) {
				// The model is refreshed first, then browsers are created for the host list, as at
				// start-up.
				systemTableModel.refreshData();
				// Hosts loaded from a file get their browsers, as at start-up.
				Mediator m = Mediator.getInstance();
				m.getSystemManager().initializeSystemTable(m.getHostManager().getHostNameList(),
					m.getHostManager().getIPAddressList());
			} else if (command.equals("UPDATE_ROW")) {
				HostElement element = 
					((HostActionEvent)ae).getHostElement();

				// sometime element is not right so just return.
				String HostName = (String) element.colv[1];
				// Element column 1 is the key matched against the table's address column; a null
				// or empty value ends the update.
				if(HostName == null || HostName.length() == 0)
				{
					return;
				} 
				
				int columns[] = new int[1];
				columns[0] = 2;

				int row = systemTableModel.find(columns, 
					(String)element.colv[1]);
				// A known address updates the row in place; an unknown one adds a row and a
				// browser, with element columns 0 and 1 as name and address.
				if (row >= 0) {
					systemTableModel.updateRow(element, row);
				} else {
					systemTableModel.addRow(element);
					
					//Get hostname and ip address for added system
					String hostname = (String) element.colv[0];
					String ipaddress = (String) element.colv[1];
					
					//Create alert browser for new system
					Mediator.getInstance().getSystemManager().
						addNewBrowser(hostname, ipaddress);
				}
			} else if (command.equals("DELETE_ROW")) {
				NodeElement element = 
					((HostActionEvent)ae).getHostElement();

				// sometime element is not right so just return.
				String HostName = (String) element.colv[1];
				if(HostName == null || HostName.length() == 0)
				{
					return;
				}
				 
				int columns[] = new int[1];
				columns[0] = 2;
				int row = systemTableModel.find(columns,
					(String)element.colv[1]);
				// An address not found deletes nothing, and no browser is removed.
				if (row >= 0)
				{
					systemTableModel.deleteRow(row);
					Mediator.getInstance().getSystemManager().
						removeBrowser((String) element.colv[1]);
				}
			}
		}
	}

	/**
	* TableCellRenderer that puts an icon in a cell, used in
	* SystemTable for columns 5 and 6.
	*/
	static class AlertWithIconRenderer extends DefaultTableCellRenderer
	{
		/**
		 * Held but not read by setValue.
		 */
		private final SystemTable systemTable;
	
		AlertWithIconRenderer(SystemTable systemTable)
		{
			this.systemTable = systemTable;
		}
	
		/**
		 * A DataWithIcon cell shows its data's text (empty for null data) to the right of its
		 * icon; any other value falls back to the default text rendering.
		 */
		protected void setValue(Object value)
		{
			if(value instanceof DataWithIcon)
			{
				if(value != null)
				{
					DataWithIcon icon = (DataWithIcon)value;

					Object dataval = icon.getData();
					setText(dataval==null?"":dataval.toString());
					setIcon(icon.getIcon());
					setHorizontalTextPosition(SwingConstants.RIGHT);
					setVerticalTextPosition(SwingConstants.CENTER);
					setHorizontalAlignment(SwingConstants.LEFT);
					setVerticalAlignment(SwingConstants.CENTER);
				}
				else
				{
					setText("");
					setIcon(null);
				}
			}
			else
			{
				super.setValue(value);
			}
		}
	}


	/**
	* TableCellRenderer that prints a color instead of the
	* value inside the cell.  Used for host status within
	* the SystemTable.
	*/
	static class ColorRenderer extends JLabel 
		implements TableCellRenderer 
	{
		private final SystemTable systemTable;

		public ColorRenderer( SystemTable systemTable )
		{
			this.systemTable = systemTable;
			setOpaque(true); //MUST do this for background to show up.
			Font currfont = getFont();
			// Plain style at the inherited font's name and size.
			Font newfont = new Font(currfont.getName(), Font.PLAIN, currfont.getSize());
			setFont(newfont);
			setForeground(Color.black);
		}

		public Component getTableCellRendererComponent(
				JTable table, Object value,
				boolean isSelected, boolean hasFocus,
				int row, int column) 
		{
			boolean background_cyan = true;

			// Status cells must hold non-null Strings, since the value is cast and compared
			// directly.
			String cell_str = (String)value;
			// Running is green, Ready cyan and Error the lighter red, while Available uses the
			// table background; any other status, such as a transitional "Downloading", is yellow.
			if (cell_str.equals("Running"))
				setBackground(Color.green);
			else if (cell_str.equals("Ready"))
				setBackground(Color.cyan);
			else if (cell_str.equals("Error"))
				setBackground(systemTable.br_red);
			else if (cell_str.equals("Available")) {
				setBackground(table.getBackground());
				background_cyan = false;
			}
			else
				setBackground(Color.yellow);

			setText((String)value);
			// cell selected?
			if (isSelected && background_cyan == false)
				setBackground(table.getSelectionBackground());
							
			return this;
		}
	}
	/**
	 * Not static, because it reads the enclosing table's model to decide whether a row has an
	 * error.
	 */
	class ErrorDisplayCellRenderer implements TableCellRenderer {

		private TableCellRenderer targetRenderer;

		/*
		* the target renderer may pass in 'null'
		* if it wants us to use the default renderer
		* of the table -- this is considered to be
		* within the spirit of the TableCellRenderer
		* interface docs.
		*/
		public ErrorDisplayCellRenderer(TableCellRenderer targetRenderer) {
			this.targetRenderer = targetRenderer;
		}
		public Component getTableCellRendererComponent(
			JTable table, Object value,
			boolean isSelected, boolean hasFocus,
			int row, int column) {
        		TableCellRenderer actualRenderer = targetRenderer;
        		// if we have been passed in with a 'null' target renderer, then
        		// use the table's default renderer for the column class.
        		if (actualRenderer == null) {
            			// Resolved on each call from the column class, so a shared instance works
            			// for columns of different classes.
            			actualRenderer = table.getDefaultRenderer(table.getColumnClass(column));
        		}
        		//
        		// now get the value to be returned from the target renderer
        		Component c = actualRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        		// check to see if the row has an error and if it does,
        		// then set its background color to red
        		if(systemTableModel.hasErrorAt(row)) {
        			// An error row stays red even when selected.
        			c.setBackground(Color.red);
			} else {
				// DefaultTableCellRenderer.setBackground also records the colour as its unselected
				// background, so without this reset one red row would leave later rows red.
				if(!isSelected && !hasFocus)
				c.setBackground(table.getBackground());
			}
        		return c;
		}
    	}


	/**
	* Wrap the renderer of every column except the first in an
	* ErrorDisplayCellRenderer.
	*/
	private void installErrorRendererInTable()
	{
        	// A single wrapper with a null target is created on first need and shared by every
        	// column that has no renderer of its own.
        	TableCellRenderer defRend = null;
        	int nCols = getColumnCount();
        	for(int i=1;i<nCols;i++) {
            		TableColumn tCol = getColumnModel().getColumn(i);
            		TableCellRenderer colRenderer = tCol.getCellRenderer();
            		if(colRenderer != null) 
			{
                		// the column already has a renderer, so wrap it
                		tCol.setCellRenderer(new ErrorDisplayCellRenderer(colRenderer));
            		} 
			else 
			{
                		// lazily create one shared renderer for columns
                		// that use the table's default renderers
                		if (defRend == null) 
				{
                    			defRend = new ErrorDisplayCellRenderer(null);
                		}
                		tCol.setCellRenderer(defRend);
            		}
       		}
	}


	static class TableMouseAdapter extends MouseAdapter
	{
		private final SystemTable systemTable;

		TableMouseAdapter( SystemTable systemTable )
		{
			this.systemTable = systemTable;
		}

		public void mouseClicked(MouseEvent e)
		{
			// Ignores events that do not come from this table.
			if (e.getSource() != systemTable)return;
			systemTable.handleMouseClicked(e);
		}
	}

	void handleMouseClicked(MouseEvent e) {

		// double left click on host launches alert browser
		if (e.getClickCount() == 2 && (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
			int numSelected = getSelectedRowCount();				
			if (numSelected == 0)
				return;

			Vector hostNames = getSelectedHostNames();	
			Vector hostAddress = getSelectedHostAddress();
			for(int i = 0; i < hostNames.size(); i++)
			{
				String name = (String) hostNames.elementAt(i);
				String addr = (String) hostAddress.elementAt(i);
				Mediator.getInstance().getSystemManager().
					showAlertView(name, addr);
			}
		} else {
			return;
		}
	}

    	public void updateTable() {
        // Makes the table revalidate and repaint itself after outside changes to the model.
        resizeAndRepaint();
    	}
}
