package com.hp.sentinal.errorlog;

import com.hp.sentinal.util.ErrorBrowserSorter;
import com.hp.sentinal.util.Finder;

import java.io.File;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * ErrorTableModel extends the AbstractTableModel.
 * <br> This model should only contain a single file of data 
 * <br> If deleting entries, call deleteRow and give it the row to delete;
 *		it fires the correct table update events to
 *		keep the GUI consistent with the data.
 */


public class ErrorTableModel extends AbstractTableModel {
    /**
     * The order must match DATE_COL and MESG_COL, because getColumnName indexes this array by
     * column number.
     */
    private final String[] colNames = { "Date/Time", "Error Message" };
    private Vector data;		// Vector of ErrorEvents
    private String hostname;
    private String IP;
    private ErrorBrowserSorter sort;

    public static final int DATE_COL = 0;
    public static final int MESG_COL = 1;
    public static final int ERROR_COL_COUNT = 2;


    public ErrorTableModel() {
	super();
	sort = new ErrorBrowserSorter();
	data = new Vector();
    }

    /**
     * A missing file gives an empty model with null hostname and IP and no exception. loadData
     * throws in the same case.
     */
    public ErrorTableModel(String path) {
	super();
	sort = new ErrorBrowserSorter();

        if (new File(path).exists()) {
	    data = ErrorLogWriter.getDataVectorFromFile(path);
	    hostname = ErrorLogWriter.getHostname(path);
	    IP = ErrorLogWriter.getIP(path);
	    fireTableDataChanged();
	}
	else
	    data = new Vector();
    }
    

    /**
     * loadData sets or resets data in the Vector depending on what is in the file.
     * <br> loadData throws an ErrorLogLoadException if the file does not exist.
     */
    public void loadData(String path) throws ErrorLogLoadException {
	if (new File(path).exists()) {
	    data = ErrorLogWriter.getDataVectorFromFile(path);
	    hostname = ErrorLogWriter.getHostname(path);
	    IP = ErrorLogWriter.getIP(path);
	    fireTableDataChanged();
	}
	else {
	    throw new ErrorLogLoadException("File not found");
	}
    }
    /**
     * deleteRow deletes a row from the data Vector and asks the viewer to
     * update.
     */
    public void deleteRow(int row) {
	data.removeElementAt(row);
	fireTableRowsDeleted(row, row);
	// Rows after the deleted one have each moved up one index, so they are repainted from the
	// deleted position to the end.
	fireTableRowsUpdated(row, data.size()-1);
    }

    public ErrorEvent getRowData(int row) {
	return (ErrorEvent) data.elementAt(row);
    }

    /*
     * setEvent either replaces an existing event or appends a new event.
     * @param rec Error Event ; Event to place into table
     * @param row int;          row to set
     */
    public void setEvent(ErrorEvent rec, int row) {
	// Any row at or past the end appends at index size rather than at row. For example, with size
	// 3 and row 10 the event lands at row 3.
	if (row < data.size()) {
	    data.setElementAt(rec, row);
	    fireTableRowsUpdated(row, row);
	}
	else {
	    int tmp = data.size();
	    data.setSize(tmp + 1);
	    data.setElementAt(rec, tmp);
	    fireTableRowsInserted(tmp, tmp);
	}
    }

    public int getRowCount() {
	return data.size();
    }
    
    public int getColumnCount() {
	return ERROR_COL_COUNT;
    }

    public ErrorEvent getRowEntry(int row) {
        return (ErrorEvent) data.elementAt(row);
    }

    public Object getValueAt(int row, int col) {
	ErrorEvent event = (ErrorEvent) data.elementAt(row);
	// A column outside 0..1 yields null.
	switch (col) {
	    case DATE_COL:
		return event.getDate();
	    case MESG_COL:
		return event.getMesg();
	}
	return null;
    }

    
    public String getColumnName(int i) {
	return colNames[i];
    }


    /**
     * getColumnNames returns the names of the columns in this table.
     */
    public String[] getColumnNames() {return colNames;}

    public void saveToFile(String path) throws ErrorLogWriteException {
	try {
	    ErrorLogWriter.writeDataVectorToFile(path, hostname, IP, data);
	} catch( ErrorLogWriteException e) {
	    // Only the message is kept, so the original exception's stack trace is lost.
	    throw new ErrorLogWriteException (e.getMessage());
	}
    }

    public String getHostname(){
	return hostname;
    }

    public void sort(int key, boolean ascending) {
	sort.sort(key, ascending, data);
	// Sorting reorders every row in place, so a full refresh is needed rather than a row-range
	// event.
	fireTableDataChanged();
    }

    public int find(String search, int current_row) {
	return Finder.findError(search, data, current_row);

    }
}
