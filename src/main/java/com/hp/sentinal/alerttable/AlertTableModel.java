package com.hp.sentinal.alerttable;

import com.hp.sentinal.idsmon.AlertEvent;
import com.hp.sentinal.util.AlertBrowserSortComparator;
import com.hp.sentinal.util.Finder;
import com.hp.sentinal.util.MergeSorter;
import com.hp.sentinal.util.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;
import javax.swing.ProgressMonitorInputStream;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Data model for the alert table.
 */
public class AlertTableModel extends AbstractTableModel {

    // NOTE Must be in ascending order corresponding with col constants
    final String[] curColumnNames = { "Seen", "Severity", "Attacker",
            							  "Attack Type", "Date/Time" };

    /**
     * Holds one sample value per column; getColumnClass() returns the sample's class, so "Seen"
     * reports Boolean and the rest report String.
     */
    private Vector columnClasses = new Vector();

    // The vector of AlertEvent's held by this object
    //
    Vector data;
    private MergeSorter sorter = new MergeSorter();
    AlertTable parent;

    /**
     * These indexes serve both curColumnNames and AlertEvent.colv. TIMESTAMP_COL and
     * ALERT_COL_COUNT lie past the five shown columns and are used for sorting, not display.
     */
    public static final int ACKNOWLEDGED_COL = 0;
    public static final int SEVERITY_COL = 1;
    public static final int ATTACKER_COL = 2;
    public static final int TYPE_COL = 3;
    public static final int LOCAL_DATE_COL = 4;
    public static final int TIMESTAMP_COL = 5;
    public static final int ALERT_COL_COUNT = 6;

    /**
     * AlertTableModel constructor.
     *
     * @param parent the AlertTable object creating this
     */
    public AlertTableModel(AlertTable parent) {
		this.parent = parent;

		// initialize the vector
		data = new Vector();
	
		// set up the columns with the correct return classes
		// to aid algorithms.
		columnClasses.setSize(curColumnNames.length);
	
		for(int i=0; i<curColumnNames.length; i++) {
	    	// acknowledged should be a Boolean- the rest are strings
	    	if(i==ACKNOWLEDGED_COL) {
				// Only the class of this value is used, not the value itself.
				columnClasses.setElementAt(new Boolean(true), i);
	    	} else {
				columnClasses.setElementAt(new String(), i);
	    	}
		}
    }


	public int getColumnCount() {
		return curColumnNames.length;
	}
	
	public int getRowCount() {
		return data.size();
	}
	
	public String getColumnName(int column) {
		return curColumnNames[column];
	}
	
	/**
	 * This function is needed to assign the proper sort
	 * constant value to the sort option type combo box.
	 * @return the column names
	 */
	public String[] getColumnNames() {
		return curColumnNames;
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
	
		// Throws ArrayIndexOutOfBoundsException for a row outside 0..size-1.
		AlertEvent event = (AlertEvent)data.elementAt(rowIndex);
	
		if(event == null) {
			return null;
		}
				
		switch(columnIndex) {
			case ACKNOWLEDGED_COL:
				return (event.getAlertSeen()) ?
							new Boolean(true) : new Boolean(false);
			case SEVERITY_COL:
				return event.colv[SEVERITY_COL];
			case ATTACKER_COL:
				return event.colv[ATTACKER_COL];
			case TYPE_COL:
				return event.colv[TYPE_COL];
			case LOCAL_DATE_COL:
				return event.colv[LOCAL_DATE_COL];
			// Reached for TIMESTAMP_COL or any index past the shown columns.
			default:
				return null;
		}
	}
	


	public Class getColumnClass(int columnIndex) {
		return columnClasses.elementAt(columnIndex).getClass();
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	public void deleteRow(int rowIndex) {
		// Every row after the removed one moves up one index, so that range is reported as updated
		// as well as the deletion.
		data.removeElementAt(rowIndex);
		fireTableRowsDeleted(rowIndex, rowIndex);
		fireTableRowsUpdated(rowIndex, data.size() - 1);
	}
	
	public AlertEvent getRowData(int rowIndex) {
		return (AlertEvent)data.elementAt(rowIndex);
	}


	/**
	 * insertEvent
	 *
	 * inserts an AlertEvent into the browser at it's proper sorted location
	 *
	 * @param sortcolumn the column to sort by
	 * @param order the sort direction
	 * @param event the event to insert
	 */
	public int insertEvent(int sortcolumn, boolean order, AlertEvent event) {
		int insertIndex; // location in table to insert event
	
		// find index to insert event into
		insertIndex = sorter.findInsertIndex(
								new AlertBrowserSortComparator(sortcolumn,order),
    	                        data, event);

		// insert event into the vector
		setEvent(event, insertIndex);

		return insertIndex;
	}
	
	public void setEvent(AlertEvent event, int index) {

		// An index at or past the end appends one row. Otherwise later rows shift down, so all
		// rows are reported updated.
		if(index >= data.size()) {
			int size = data.size();
			data.setSize(size + 1);
			data.setElementAt(event, size);
			fireTableRowsInserted(size, size);
		} else {
			data.insertElementAt(event, index);
			fireTableRowsUpdated(0, data.size());
		}
	}

	/**
	 * sort
	 *
	 * sorts the data by a column
	 *
	 * @param sortcolumn the column to sort by
	 * @param order the sort direction
	 */
	public void sort(int sortcolumn, boolean order) {	

		// sort the data vector
		sorter.sort(new AlertBrowserSortComparator(sortcolumn,order),data);

		// tell the listeners to update
		fireTableDataChanged();
	}

	/**
	 * find
	 *
	 * finds an alert in the list
	 *
	 * @param columns an array of columns to search in
	 * @param text the text to find
	 * @param afterrow the row in the list to start searching after
	 * @return the row in the table that contains the match
	 */
	public int find(int[] columns, String text, int afterrow) {
		// call the Finder to perform the search
		return Finder.findAlert(columns, text, data, afterrow);
	}
	
	/**
	 * loadAlerts
	 *
	 * loads Alerts off the disk from an alerts log file, this is run within its 
	 * own thread because it can take a long time depending on the size of the file.
	 *
	 * @param fileName the filename of the log file to read
	 **/
	public void loadAlerts(final String fileName) {
		  // clear all the alerts from the browser first, information
		  // stored currently is lost

		  data.removeAllElements();

		  // create a new thread
		  new Thread() {
	
		      // Runs off the calling thread. data is emptied before the file is opened, so a
		      // missing file leaves the table empty. The lines are read into a vector of their
		      // own, which joins data in one step, ahead of any alert that arrived meanwhile;
		      // the listeners are told on the event thread. An I/O error partway keeps the lines
		      // already read.
		      public void run() {
	
		          // remove leading and trailing spaces from the filename
		          String filename = fileName.trim();
	
		          String line = null;
		          BufferedReader alertinput = null;
		          Vector loaded = new Vector();
	
		          try {
	
			          // open the alert file for reading
			          ProgressMonitorInputStream progressin =
										new ProgressMonitorInputStream(parent.getParentFrame(),
															"Reading Alerts File: " + filename,
															new FileInputStream(filename));
			
							InputStreamReader inReader = new InputStreamReader(progressin);
	
			          alertinput = new BufferedReader(inReader);
	
			  			ProgressMonitor progressMonitor = 
								      progressin.getProgressMonitor();
	
			  			// File.length() counts bytes. Each line is counted without its line
			  			// terminator, so the percentage runs slightly low. For example, 500
			  			// characters read of a 1000-byte file shows "Completed: 50%".
			  			float filesize = (new File(filename)).length();
	
			  			float fileposition = 0;
	
			          // read in all of the alerts from the alert file
	
		              while ((line = alertinput.readLine()) != null) {
	 							fileposition += line.length();
	 							progressMonitor.setNote("Completed: " + 
	 								(int)((fileposition/filesize)*100) + "%");

	
		                  // insert the alert, no need to call insertEvent because we
		                  // want the data in the same order as it is in the file
	
		                  loaded.addElement( new AlertEvent(line));
	
	
		              }
				
	
				}catch (FileNotFoundException ioe) {
	
	
					JOptionPane.showMessageDialog(parent.getParentFrame(),
															 "Cannot find " + filename,
															 "File Error", JOptionPane.ERROR_MESSAGE);
					Trace.println(this, Trace.MAJOR, "File Not Found Exception while loading file: "+
							filename + ": " + ioe.toString());
				}
				catch (IOException ioe) {
	
	
					JOptionPane.showMessageDialog(parent.getParentFrame(),
															 "I/O Exception while reading " + filename,
															 "File Read Error", JOptionPane.ERROR_MESSAGE);
					Trace.println(this, Trace.MAJOR, "I/O Exception while loading file: "+
							filename + ": " + ioe.toString());
				}
			
			
					finally {
					// The finally block runs on success and on failure, so listeners and the
					// parent are always refreshed. Errors on close are ignored.
					try {
		              // close the file
		              if(alertinput!=null) alertinput.close();
					}
					catch (IOException ioe) {
					}
	
		          data.addAll(0, loaded);

		          SwingUtilities.invokeLater(new Runnable() {
		              public void run() {
		                  // tell the listeners to update themselves
		                  fireTableDataChanged();
	
		                  // tell the parent the new data is loaded
	
		                  parent.updateTableData();
		              }
		          });
					}
	   		}
		  }.start();
	}


	/**
	 * saveAlerts
	 *
	 * saves all alerts to disk in a log file
	 *
	 * @param fileName the filename of the log file to be written
	 **/
	public void saveAlerts(String fileName) throws IOException {
		// open the alert file for output, if the file doesn't exist
		// a new one will be created
	
		try {
		    // An existing file is truncated and overwritten.
		    FileOutputStream fos = new FileOutputStream(fileName);
	
		    PrintWriter pw = new PrintWriter(fos);
	
			AlertEvent event;
	
			// write out all of the logs in the browser
			for(int i=0; i<data.size(); i++) {
				event = (AlertEvent)data.elementAt(i);
				// Writes one event per line, the same layout loadAlerts reads back.
				pw.println(event.toString());
			}
	
			pw.close();
			fos.close();
			// PrintWriter keeps its write errors to itself; checkError reports them.
			if(pw.checkError()) {
				throw new IOException("write failed");
			}
	
		} catch (IOException ioe) {
			Trace.println(this, Trace.MAJOR, "Error saving file: "+ fileName +
				": " + ioe.toString() );
			// Rethrown after logging so the caller can report the failure.
			throw ioe;
		}
	}

	public AlertEvent getLatestAlert() {
		// Returns null when there are no alerts.
		if(data.size() <= 0) {
			return null;
		}

		// sort a copy so the table order is left untouched
		Vector tmp = (Vector) data.clone();

		sorter.sort(new AlertBrowserSortComparator(AlertTableModel.TIMESTAMP_COL,
			false), tmp);
		// With order false, the newest timestamp sorts to index 0.
		return (AlertEvent) tmp.elementAt(0);
	}

	public Enumeration allAlerts() {
		return data.elements();
	}

	public int size() {
		return data.size();
	}
}
