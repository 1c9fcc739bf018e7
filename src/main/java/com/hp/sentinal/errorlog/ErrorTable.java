/*
 * A JTable that shows error events loaded from an error log file through an ErrorTableModel. The
 * user can sort by clicking headers or from a sort menu, find text, delete selected rows, and load
 * or save log files with file choosers. The constructor builds the model from the given filename
 * and takes the initial title from the model's hostname. Selecting rows replaces the owning
 * ErrorBrowser's error text with each selected event's text. The find text and last hit row carry
 * over from find to findNext, and filename and newTitle change only after a load or save succeeds.
 */
package com.hp.sentinal.errorlog;

import com.hp.sentinal.ErrorBrowser;
import com.hp.sentinal.util.ExtensionFileFilter;
import com.hp.sentinal.util.SortMenu;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ErrorTable extends JTable {

    private boolean	errorsDeleted;
    private boolean[]	columnToggles;
    private String filename;
    ErrorTableModel	errorModel;
    /**
     * Row of the last find hit; findNext resumes from the row after it.
     */
    private int find_row = 0;
    private String find_text = "";
    public String	newTitle;
    /**
     * Kept across calls and handed to SortMenu.build along with the column names.
     */
    private Vector radioButtonVector = new Vector();

    private ErrorBrowser parent;   //the parent of this panel

    public ErrorTable(ErrorBrowser parent, String filename) {
        super();
	this.filename = filename;
	this.parent = parent;
        initTable();
	newTitle = errorModel.getHostname();
    }

    private void initTable() {
        setShowGrid(false);
        setColumnSelectionAllowed(false);
	getTableHeader().setReorderingAllowed(false);

	errorModel = new ErrorTableModel(filename);
	setModel(errorModel);


// set header tooltips and bold header fonts
	int colCount = errorModel.getColumnCount();
	// One flag per model column, all false at first; toggleCol flips the flag, so the first click
	// on a column sorts ascending.
	columnToggles = new boolean[colCount];

	for(int j=0; j<colCount; j++){
	    TableColumn column = getColumnModel().getColumn(j);
	    TableCellRenderer renderer = column.getHeaderRenderer();
	    // Only a column that carries its own DefaultTableCellRenderer gets the tooltip and bold
	    // font; a column whose header renderer is null is left as it is.
	    if (renderer instanceof DefaultTableCellRenderer) {
		((DefaultTableCellRenderer)renderer).setToolTipText("Click "+
			getColumnName(j)+" for ascending(descending) list sort");
		Font renderFont = ((DefaultTableCellRenderer)renderer).getFont();
		Font newFont = new Font(renderFont.getName(), Font.BOLD,
					renderFont.getSize());
		((DefaultTableCellRenderer)renderer).setFont(newFont);
	    }
	}
	// set column widths
	for(int col=0; col < colCount; col++){
	    TableColumn column = getColumnModel().getColumn(col);           	
    	    // Column 0 gets 170 pixels and column 1 gets 405; any other column gets its current
    	    // width plus 100.
    	    if(col == 0){
    	        column.setPreferredWidth(170);    	
    	    }else if(col == 1){
    		column.setPreferredWidth(405);
    	    }else{
                column.setPreferredWidth(column.getWidth()+100);
   	    }
	}
	addMouseListenerToHeaderInTable();

        javax.swing.ListSelectionModel lSelectionModel = getSelectionModel();
	lSelectionModel.addListSelectionListener(new ErrorTableSelectionListener());
    }

    class ErrorTableSelectionListener implements ListSelectionListener 
    {
	public void valueChanged(ListSelectionEvent event) {
	    // Acts only once the selection stops adjusting, so a drag across rows rebuilds the text
	    // once; an empty selection leaves the old text in place.
	    if (event.getValueIsAdjusting() == false) {
		// Selection is finished
		int[] sels= getSelectedRows();
		if (sels == null || sels.length == 0)
		    return;
		parent.clearErrorText ();
		for(int i=0; i<sels.length; i++) {
		    ErrorEvent errEvt = errorModel.getRowEntry(sels[i]);
		    parent.appendErrorText (errEvt.toString());
		}
	    }
	}
    }

    public void addMouseListenerToHeaderInTable() 
    {
	// a single click on a column header toggles the sort order of that column
	setColumnSelectionAllowed(false);
        final ErrorTable tbl = this;
	tbl.getTableHeader().addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		TableColumnModel colModel = tbl.getColumnModel();
		// Maps the click's x position to a view column, then to the model index that both
		// columnToggles and the model sort use.
		int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
		int modelIndex = tbl.convertColumnIndexToModel(columnModelIndex);

		// A double click delivers a count of 1 and then a count of 2, so it sorts once and does
		// not flip the order back.
		if (e.getClickCount() == 1) {
		    boolean ascending = tbl.toggleCol(modelIndex);
		    tbl.errorModel.sort(modelIndex, ascending);
		}
	    }
	});
    }

    public boolean toggleCol (int column) {
	getRowCount();
	// Example: the flag starts false, the first click makes it true (ascending), and the second
	// makes it false (descending).
	columnToggles[column] = !columnToggles[column];
	return columnToggles[column];
    }

    public void addError(ErrorEvent errorEvt) {
	// Passes the current row count as the position, which is one past the last row.
	int lastRow = getRowCount();
	errorModel.setEvent(errorEvt, lastRow);
    }

    public void deleteErrors() {
      int[] rows= getSelectedRows();
      if (rows == null || rows.length == 0)
	  return;
      // The indices are already held in rows; clearing first makes the selection listener see an
      // empty selection and return early, and the text is then cleared directly.
      clearSelection();
      parent.clearErrorText ();
      // Each removal shifts later rows up by one.
      for (int i=0; i<rows.length; i++)
	  errorModel.deleteRow(rows[i] - i);
      errorsDeleted = true;
    }

    /**
     * The parameter hides the parent field and is cast to ErrorBrowser for scrolling, so callers
     * must pass the ErrorBrowser.
     */
    public void find (Component parent)
    {
	String newText = null;
	try {
	    newText = (String)JOptionPane.showInputDialog (
		parent,
		"Enter string:",
		"Find ",
		JOptionPane.INFORMATION_MESSAGE,
		null,
		null,
		find_text
	    );
	} catch (Exception e) {
	    newText = null;
	}
	// A cancelled dialog or empty input leaves the previous find text and row untouched.
	if (newText != null && newText.length() > 0) {
	    find_text = newText;
	    // Each new find starts from row 0, whereas findNext starts after the last hit.
	    find_row = errorModel.find(newText, 0);
	    if (find_row >= 0) {
		setRowSelectionInterval(find_row, find_row);
		((ErrorBrowser)parent).scrollToItem (find_row);
	    } else {
		try {
		    JOptionPane.showMessageDialog (getRootPane(),
		    find_text+" not found",
		    "Find Error",
		    JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
		}
	    }
	}
    }

    public void findNext ()
    {
	// find_row changes only on a hit, so after a miss the next call searches from the same place.
	int newRow = errorModel.find(find_text, find_row+1);
	if (newRow >= 0) {
	    find_row = newRow;
	    setRowSelectionInterval(find_row, find_row);
	    parent.scrollToItem (find_row);
	} else {
	    try {
		JOptionPane.showMessageDialog (getRootPane(),
		"No additional instances of "+find_text+"  found",
		"Find Error",
		JOptionPane.ERROR_MESSAGE);
	    } catch (Exception e) {
	    }
	}
    }

    public String[] getColumnNames() {
	return errorModel.getColumnNames();
    }

    public void sort(int index, boolean ascending) {
	errorModel.sort(index, ascending);
    }

    public void buildSortMenu(JMenu inJMenu) {
	SortMenu.build(
		inJMenu,
		new sortSymAction(),
		getColumnNames(),
		radioButtonVector);
    }

    class sortSymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
	    sort(SortMenu.getColumn(event), SortMenu.getAscending(event));
	}
    }

    /**
     * The chooser opens in the relative "logs" directory and preselects the current file if it
     * exists there. The title and filename change only after a successful load, and only then
     * is true returned.
     */
    public boolean loadFile() {
        JFileChooser jfc = new JFileChooser("logs");

	String defopt = "trace.log";
	ExtensionFileFilter filter = new
		ExtensionFileFilter(".error.log", "Error log files", new String[] {defopt});
	jfc.setFileFilter(filter);
        jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	File f = new File("logs", filename);
	if( f.exists() ) {
	    jfc.setSelectedFile(f);
	}
        int result = jfc.showOpenDialog(getRootPane());

        if( result == JFileChooser.APPROVE_OPTION ) {
	    try {
		String absFile = jfc.getSelectedFile().getAbsolutePath();
		errorModel.loadData(absFile);
		newTitle = jfc.getSelectedFile().getName();
		filename = absFile;
		// Tells the table that every row may have changed, so it redraws from the reloaded data.
		errorModel.fireTableDataChanged();
		return true;
	    } catch (ErrorLogLoadException exc) {
		    JOptionPane.showMessageDialog (
				getRootPane(),
				"Cannot find file: "
					+ jfc.getSelectedFile().getAbsolutePath(),
				"Error log load Error",
				JOptionPane.ERROR_MESSAGE
		    );
	    }
	}
	return false;
    }

    public void loadAlerts() {
    }

    /** Returns true only when the errors were written. */
    public boolean saveFile() {
        JFileChooser jfc = new JFileChooser("logs");
	String directory = jfc.getCurrentDirectory().getAbsolutePath();
	// The current file's path inside the chooser's starting directory is given to the filter as an
	// extra name, alongside trace.log.
	String name = directory + File.separator + filename;
	ExtensionFileFilter filter = new ExtensionFileFilter(".error.log",
		"Error log files",
		new String [] { "trace.log" ,
				name } );
	jfc.setFileFilter(filter);
	jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	File f = new File("logs", filename);
	if( f.exists() ) {
	    jfc.setSelectedFile(f);
	}
        int  returnVal = jfc.showSaveDialog(getRootPane());

        if( returnVal == JFileChooser.APPROVE_OPTION ) {
	    // A name the filter rejects is reported and nothing is written, so the method returns
	    // false.
	    if (!filter.accept(jfc.getSelectedFile())) {
		JOptionPane.showMessageDialog (getRootPane(),
				   "Can not save file as "
					+ jfc.getSelectedFile().getName(),
				   "Save Error",
				   JOptionPane.ERROR_MESSAGE);
	    } else {
		try {
		    String absFile = jfc.getSelectedFile().getAbsolutePath();
		    errorModel.saveToFile(absFile);
		    filename = absFile;
		    newTitle = jfc.getSelectedFile().getName();
		    return true;
		} catch (ErrorLogWriteException exc) {
			JOptionPane.showMessageDialog (
				getRootPane(),
				"Can not save file as "
					+ jfc.getSelectedFile().getAbsolutePath(),
				"Error-Log Save Error",
				JOptionPane.ERROR_MESSAGE);
		}
	    }
        }
        return false;
    }

    /**
     * Saves to the current filename without a dialog.
     */
    public void saveToFile () throws ErrorLogWriteException {
	try {
	    errorModel.saveToFile(filename);
	} catch (ErrorLogWriteException exc) {
	    // Only the message is carried into the new exception.
	    throw new ErrorLogWriteException(exc.getMessage());
	}
    }
}
