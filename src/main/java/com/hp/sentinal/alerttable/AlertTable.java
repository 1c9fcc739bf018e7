package com.hp.sentinal.alerttable;

import com.hp.sentinal.AlertBws2JFrame;
import com.hp.sentinal.Mediator;
import com.hp.sentinal.idsmon.AlertEvent;
import com.hp.sentinal.nodetable.NodeElement;
import com.hp.sentinal.util.ExtensionFileFilter;
import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ProgressMonitor;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 	This Class extends JTable to include AlertEvent specific characteristics.
 * The constructor establishes the columns and their attributes specific to
 * an AlertEvent.
 *	A list of AlertEvent data is viewable through this class. It utilizes an
 * AlertDetail class populated when a row is selected from the list.
 */

public class AlertTable extends JTable
{
  private boolean editable;
  private boolean sel_col;
  private boolean alertsChanged;
  private boolean[] sortDirectionForColumn;
  private AlertBws2JFrame parent;
  private AlertDetail alert_detail;
  private AlertTableModel atm = null;
  private int find_row = 0;
  private int lastUnseenIndex = -1;
  private int currentSortIndex;
  private boolean ascendingSort;
  private String find_text = "";
  private Color br_red = new Color(255,85,85);
  private Color br_blue = new Color(130,130,175);
	private Vector radioButtonVector = new Vector();
	private ProgressMonitor progressMonitor;

	Color[] SevColorMap = { Color.black,
													br_red,
													Color.yellow,
													br_blue  };


  public 	AlertTable(AlertBws2JFrame parent, AlertDetail ad)
  {
    this.parent = parent;
    alert_detail = ad;

    initTable(); // call to build specific attributes
  }

	/**
	 * This method builds the specific attributes associated with an Alert Table,
	 * regarding a list of specific alert events.
	 */
  private void initTable()
  {
	  setShowGrid(false);
	  setColumnSelectionAllowed(false);
	  getTableHeader().setReorderingAllowed(false);
	  atm = new AlertTableModel(this);
	  setModel(atm);
	  int col_count = atm.getColumnCount();
	  // All columns start false, so the first header click on a column toggles it to true and
	  // sorts ascending.
	  sortDirectionForColumn = new boolean[col_count];
	  for(int i=0; i<col_count; i++)
	    sortDirectionForColumn[i] = false;

	  installRendererInTable();

	  // Bold header text with a sort tool tip for the first five columns
	  for(int q=0; q<=4; q++) {
		  // Only header renderers that are DefaultTableCellRenderer get the hint; null renderers
		  // are skipped.
		  if(!(getColumnModel().getColumn(q).getHeaderRenderer() instanceof DefaultTableCellRenderer)) continue;
		  DefaultTableCellRenderer tempRenderer_header_l = ((DefaultTableCellRenderer)getColumnModel().getColumn(q).getHeaderRenderer());
		  tempRenderer_header_l.setToolTipText("Click "+getColumnName(q)+" for ascending(descending) list sort");
		  Font tempFont = tempRenderer_header_l.getFont();
		  Font boldFont = new Font(tempFont.getName(), Font.BOLD, tempFont.getSize());
		  tempRenderer_header_l.setFont(boldFont);
	  }

	  for(int col=0; col<col_count; col++)
	  {
		  TableColumn amc = getColumnModel().getColumn(col);

		  switch(col)
		  {
		  case 0: 
			  // Column 0 is fixed at 40 pixels by equal preferred, min and max widths.
			  amc.setPreferredWidth(40);
			  amc.setMaxWidth(40);
			  amc.setMinWidth(40);
			  break;
		  case 1: 
			  amc.setPreferredWidth(40);
			  break;
		  case 2: amc.setPreferredWidth(100);
		  break;
		  case 3: amc.setPreferredWidth(150);
		  break;
		  case 4: amc.setPreferredWidth(110);
		  break;
		  default:{
			  // Relies on the width the column has at construction. With the TableColumn default
			  // of 75 the preferred width is 175.
			  int preferredWidth = amc.getWidth() + 100;
			  amc.setPreferredWidth(preferredWidth);
		  }
		  break;
		  }
	  }

	  addMouseListenerToHeaderInTable();
	  addSelectionListener();
	  addMouseListenerToTable();
  }

  public AlertBws2JFrame getParentFrame()
  {
    return parent;
  }

	/**
	 * Renderer that colors each row according to the severity of the alert
	 * held in column 1.
	 */
  class ColorRowRenderer implements TableCellRenderer
  {
    private TableCellRenderer targetRenderer;

    public ColorRowRenderer(TableCellRenderer originalRenderer)
    {
      targetRenderer = originalRenderer;
    }
    public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
    {
      TableCellRenderer q = targetRenderer;
      // Columns without their own renderer fall back to the table default for the column class.
      if (q == null)
	q = table.getDefaultRenderer(table.getColumnClass(column));

      Component c = q.getTableCellRendererComponent(table, value, isSelected,
						    hasFocus, row, column);
      int colorIndex;
			try{
				// Severity is read from column 1 of the view row. A non-numeric value falls back
				// to 0, which is black.
				colorIndex = Integer.parseInt((String)getValueAt(row,1));
			}catch(NumberFormatException nfe){
				colorIndex = 0;
			}

			/* SevColorMap is indexed by the severity value */
      if (colorIndex>=0 && colorIndex<=3) {
				if (SevColorMap[colorIndex] != null) {
					if (!isSelected)
						c.setBackground(SevColorMap[colorIndex]);
	    		else
						c.setBackground(table.getSelectionBackground());
				}
				else {
					if (!isSelected)
						c.setBackground(table.getBackground());
					else
		    		setBackground(table.getSelectionBackground());
				}
			}
			return c;
		}
	}

	/**
	 * This method wraps the renderer of every column in a ColorRowRenderer.
	 */
  public void installRendererInTable()
  {
    ColorRowRenderer my_crr = null;
    int col_count = getColumnCount();

    for(int i=0; i<col_count; i++)
    {
      TableColumn table_column = getColumnModel().getColumn(i);
      TableCellRenderer currentRenderer = table_column.getCellRenderer();

      if(currentRenderer != null)
        table_column.setCellRenderer( new ColorRowRenderer(currentRenderer) );
      else
      {
        // Columns without a renderer share a single wrapper, while each existing renderer gets its
        // own.
        if(my_crr == null)
          my_crr = new ColorRowRenderer(null);
        table_column.setCellRenderer( my_crr );
      }
    }
  }
	/** -------------- Table Head Click Sorting Implimetation ------------ **/
	/**
	 * This method adds a specific MouseListener to the AlertTable Headers.
	 */
	public void addMouseListenerToHeaderInTable()
	{
		setColumnSelectionAllowed(false);
		final AlertTable alertTable = this;
		JTableHeader tableHeader = alertTable.getTableHeader();
		tableHeader.addMouseListener(new listMouseListener(alertTable));
	}

	/**
	 * This method adds a mouse listener to the table.
	 */
	public void addMouseListenerToTable() {
		addMouseListener(new TableMouseListener(this));
	}

	/**
	 * This method handles a mouse click on the table header by toggling the
	 * sort direction of the clicked column.
	 */
	public void doMouseClickOnTableHeader(MouseEvent e)
	{
		int vColIndex = getColumnModel().getColumnIndexAtX(e.getX());
		int vIndex = convertColumnIndexToModel(vColIndex);
		boolean sortDirection = toggleColumnSortDirection(vIndex);
		// Menu items are stored in pairs per column, ascending at 2*column and descending at
		// 2*column+1 (column 3 descending is index 7). buildSortMenu must have run first, or
		// elementAt throws. The click runs sortSymAction, which does the actual sort.
		JRadioButtonMenuItem rbmi = (JRadioButtonMenuItem)radioButtonVector.elementAt((vIndex*2) + (sortDirection ? 0 : 1));
		rbmi.doClick();
	}

	/**
	 * Method is a mouse listener extender.
	 */
	public static class listMouseListener extends MouseAdapter
	{
		private final AlertTable alertTable;

		public listMouseListener(AlertTable alertTable)
		{
	    this.alertTable = alertTable;
		}

		public void mouseClicked(MouseEvent e)
		{
	    alertTable.doMouseClickOnTableHeader(e);
		}
	}

	/** -------------- Table Cell Mouse Click Event Implimetation ------------ **/
	/**
	 * This method is the mouse event used for row selection in the table.
	 */
	public void forceSelectionOnRow(MouseEvent e) {
		Point point = e.getPoint();
		int row = rowAtPoint(point);
		// Assumes the click lands on a row. rowAtPoint gives -1 below the last row.
		AlertEvent alertEvent = atm.getRowData(row);
		alert_detail.clear();
		alert_detail.appendText(alertEvent);
		// A click on an already selected row changes no selection, so the listener would not fire.
		// This handler refills the detail and marks the alert seen anyway.
		alertEvent.setAlertSeen(true);
		updateTableData();
	}

	/**
	 * Another class extender method used to make a mouse adapter listener for
	 * the table.
	 */
	public static class TableMouseListener extends MouseAdapter {
		private final AlertTable alertTable;
	
		public TableMouseListener(AlertTable alertTable) {
			this.alertTable = alertTable;
		}
	
		public void mouseClicked(MouseEvent e) {
			alertTable.forceSelectionOnRow(e);
		}
	}
	
	/**
	 * Adds a listener when a selection of alerts has been changed.
	 */
	public void addSelectionListener()
	{
		getSelectionModel().addListSelectionListener(new AlertTableSelectionListener());
	}
	
	/**
	 * Redraws the table and notifies the system manager that the table data changed.
	 */
	public void updateTableData() {
		resizeAndRepaint();
		Mediator.getInstance().getSystemManager().updateTable();
		// Marking alerts seen or unseen also counts as a change for getAlertsChanged.
		alertsChanged = true;
	}
	
	/**
	 * Marks all alerts in an enumeration of this table.
	 */
	public void markAll(boolean status) {
		Enumeration enumeration = atm.allAlerts();
		while(enumeration.hasMoreElements()) {
	    ((AlertEvent)enumeration.nextElement()).setAlertSeen(status);
		}
		updateTableData();
	}

	/**
	 * Selects all items in the Alert Table by setting the row selection
	 * interval.
	 */
	public void selectAll() {
		// Selects nothing when the table holds no alerts.
		super.selectAll();
	}
	
	/**
	 * Returns the maximum severity of the alert.
	 */
	public int getMaxSeverity() {
		// Keeps the smallest severity value found. 99 results when the table is empty.
		int highestSev = 99;
		int tempSev;
		Enumeration enumeration = atm.allAlerts();
		while(enumeration.hasMoreElements()) {
	    tempSev = ((AlertEvent)enumeration.nextElement()).getSeverity();
	    if(tempSev < highestSev)
				highestSev = tempSev;
		}
		return highestSev;
	}
	
	/**
	 * Returns the maximum severity for any unseen alerts.
	 */
	public int getMaxUnseenSeverity()
	{
		// As in getMaxSeverity, but over unseen alerts only. 99 results when every alert has been
		// seen.
		int highestSev = 99;
		int tempSev;
		Enumeration enumeration = atm.allAlerts();
		while(enumeration.hasMoreElements()) {
	    try {
				AlertEvent event = (AlertEvent)enumeration.nextElement();
				if(event.getAlertSeen() == false) {
					tempSev = event.getSeverity();
					if(tempSev < highestSev)
						highestSev = tempSev;
				}
	    } catch(NoSuchElementException e) {
			// ignored
			}
		}
		return highestSev;
	}
	
	/** ---------------------------- Table Accessors -------------------------- **/
	/**
	 * Retuns the number of alerts.
	 */
	public int alertCount() {
		return atm.size();
	}
	
	/**
	 * Returns a count of alerts that have not been seen.
	 */
	public int unseenAlertCount() {
		int unseenCount = 0;
		Enumeration enumeration = atm.allAlerts();
		while(enumeration.hasMoreElements()) {
	    if(((AlertEvent)enumeration.nextElement()).getAlertSeen() == false)
				unseenCount++;
		}
		return unseenCount;
	}
	
	/**
	 * Given a status of an alert, with the status being slected in the table,
	 * this method marks that alert corresponding to the selection interval.
	 */
	public void markSelectedAlerts(boolean status) {
		int[] s = getSelectedRows();
		if(s != null && s.length != 0) {
	    for(int q=0; q<s.length; q++) {
				AlertEvent ae = atm.getRowData( s[q] );
				ae.setAlertSeen(status);
	    }
	    updateTableData();
		}
	}
	
	/**
	 * This method finds the next alert in sequence that is in an unseen status,
	 * then sets the attributes for that alert in the AlertTable.
	 */
	public void gotoNextUnseenAlert() {
		boolean found = false;
		int currentRow = 0;

		lastUnseenIndex = getSelectedRow();

		Enumeration enumeration = atm.allAlerts();
		// Skips rows 0 through the selected row. With row 2 selected, rows 0 to 2 are skipped and
		// the search begins at row 3. With nothing selected (-1), nothing is skipped.
		while((enumeration.hasMoreElements()) && (lastUnseenIndex >= currentRow)) {
	    enumeration.nextElement();
	    currentRow++;
		}

		// When the selected row is the last one the search starts at row 0.
		if(enumeration.hasMoreElements() == false) {
	    enumeration = atm.allAlerts();
	    currentRow = 0;
		}

		while(enumeration.hasMoreElements() && !found) {
		if(((AlertEvent)enumeration.nextElement()).getAlertSeen() == false) {
				found = true;
				lastUnseenIndex = currentRow;
	    }
	    else
				currentRow++;
		}

		// Nothing after the selected row: search again from row 0 up to it.
		if(!found && lastUnseenIndex >= 0) {
	    enumeration = atm.allAlerts();
	    currentRow = 0;
	    while(enumeration.hasMoreElements() && !found && currentRow <= lastUnseenIndex) {
		if(((AlertEvent)enumeration.nextElement()).getAlertSeen() == false) {
				found = true;
				lastUnseenIndex = currentRow;
	    }
	    else
				currentRow++;
	    }
		}

		if(found) {
			parent.scrollToItem(currentRow);
		}
	}
	
	/**
	 * Listens for any selection changes made to an alert.
	 */
	class AlertTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent event) {	    
			// Adjusting events from a drag are ignored, so alerts are marked only once the
			// selection settles.
			if(event.getValueIsAdjusting() == false) {
				int[] s = getSelectedRows();
				// The empty check also covers the events raised by clearSelection() in
				// deleteAlerts() and sort().
				if(s != null && s.length != 0) {
					AlertEvent ae;
					alert_detail.clear();
					for(int q=0; q<s.length; q++) {
						ae = atm.getRowData(s[q]);
						// The detail pane is filled only for a single selection, but every
						// selected alert is marked seen.
						if(s.length == 1) {
							alert_detail.appendText(ae);
						}
						ae.setAlertSeen(true);
					}				
					updateTableData();
				}
			}
		}
	}
	
	
	/** -------------- Insert Rows Handling Methods ------------ **/
	/**
	 * Toggle row sort direction of the table.
	 */
	public boolean toggleColumnSortDirection(int columnIndex) {
		sortDirectionForColumn[columnIndex] = !sortDirectionForColumn[columnIndex];
		return sortDirectionForColumn[columnIndex];
	}
	
	/**
	 * Set the sort direction for the column.
	 */
	public void setToggleColumnSortDirection(int columnIndex, boolean sortDirection) {
		sortDirectionForColumn[columnIndex] = sortDirection;
	}
	
	/**
	 * Adds an alert to the table at the location consistent with the sorting in
	 * effect.
	 */
	public int addAlert(AlertEvent alert) {
		// Inserts keep the order of the last sort chosen through the menu or the header.
		return atm.insertEvent(currentSortIndex, ascendingSort, alert);
	}
	
	/**
	 * Delete selected rows and associated alerts.
	 */
	public void deleteAlerts() {
		int[] s = getSelectedRows();
		if(s != null && s.length != 0) {
			// Selection is cleared before rows are removed so the selection model holds no indices
			// of removed rows.
			clearSelection();
			for(int q=0; q<s.length; q++) {
				// Each removal shifts later rows up by one, so the q-th selected row (in
				// ascending order) now stands q rows higher.
				atm.deleteRow(s[q] - q);
	    }
			alertsChanged = true;
			updateTableData();
			alert_detail.clear();
		}
	}
	
	/**
	 * Returns whether the alert status has been changed.
	 */
	public boolean getAlertsChanged() {
		return alertsChanged;
	}
	
	/**
	 * Sets the alerts status based on the alert status parameter passed.
	 */
	public void setAlertsChanged(boolean changed) {
		alertsChanged = changed;
	}
	
	/** -------------- Find Alert On a String ------------ **/
	/**
	 * Find an alert given a string value.
	 */
	public void findAlert(Component component) {
		String s = null;

		s = (String)JOptionPane.showInputDialog(component,
						"Enter string:", "Find Alert",
						JOptionPane.INFORMATION_MESSAGE,
						null, null, find_text);

		if((s != null) && (s.length() > 0)) {
			find_text = s;
			// Columns are searched in the order 4, 1, 2, 3, starting at row 0. The row found is
			// kept for findNextAlert.
			int[] columnSet= { 4,1,2,3 };
			find_row = atm.find(columnSet, find_text, 0);
			if(find_row >= 0) {
				((AlertBws2JFrame)component).scrollToItem(find_row);
				setRowSelectionInterval(find_row,find_row);
	    }
	    else {
				JOptionPane.showMessageDialog( getRootPane(), find_text+" not found",
																				"Find Error", JOptionPane.ERROR_MESSAGE );
	    }
		}
	}
	
	/**
	 * Finds the next alert matching the last search string.
	 */
	public void findNextAlert() {
		int[] columnSet= { 4,1,2,3 };
		// The search resumes one row after the last hit.
		int indx = atm.find( columnSet, find_text, find_row+1 );
		if(indx >= 0) {
			// A hit on the same row as before is reported as the only occurrence, but is still
			// selected.
			if(find_row == indx) {
	    	JOptionPane.showMessageDialog( getRootPane(),
	    																	"Found only 1 occurance of: " + find_text,
	    																	"Find Information",
	    																	JOptionPane.INFORMATION_MESSAGE);
			}

			find_row = indx;
			parent.scrollToItem(find_row);
			setRowSelectionInterval(find_row,find_row);
		}
		else {
	    JOptionPane.showMessageDialog( getRootPane(), find_text+" - not found",
	    																"Find Next Error", JOptionPane.ERROR_MESSAGE );
		}
	}
	
	public String[] getColumnNames() {
		return atm.getColumnNames();
	}
	
	/**
	 * Sorts the alerts, keeping the current selection.
	 */
	public void sort(int columnIndex, boolean ascendingSort) {
		int[] s = getSelectedRows();
		boolean selectionValid = false;
		if(s.length > 0) {
	    selectionValid = true;
	    for(int q=0;q<s.length;q++) {
				AlertEvent ae = atm.getRowData(s[q]);
				// Row indices change with the sort, so the selection is carried on the AlertEvent
				// objects and restored from them afterwards.
				ae.setSelected(true);
	    }
		}
		clearSelection();
		// Row positions change with the sort, so the last unseen position no longer applies.
		lastUnseenIndex = -1;
		
		atm.sort(columnIndex, ascendingSort);
		
		if(selectionValid == true) {
			for(int i=0; i<atm.size(); i++) {
				AlertEvent ae = atm.getRowData(i);
				if(ae.isSelected() == true) {
					// Reselecting fires the selection listener, which marks the alert seen.
					// Re-applying the saved status keeps the seen flag as it was before the sort.
					boolean status = ae.getAlertSeen();
					addRowSelectionInterval(i,i);
					scrollRectToVisible(getCellRect(i,0,false));
					markSelectedAlerts(status);
				}
				// The flag is reset on every row so that no mark survives into the next sort.
				ae.setSelected(false);
			}
		}
	}
	
	/**
	 * This method builds the sorting menu for use on the Alert Table.
	 */
	public void buildSortMenu(JMenu menu) {
		ButtonGroup group = new ButtonGroup();
		String[] tableColumns = getColumnNames();
		JRadioButtonMenuItem rbmi;
		
		for(int i=0; i<tableColumns.length; i++) {
			if(i != 0)
			menu.add(new JSeparator());

			rbmi = new JRadioButtonMenuItem( tableColumns[i] + " ascending" );
			radioButtonVector.addElement(rbmi);
			rbmi.setSelected(false);
			group.add( rbmi );
			rbmi.addActionListener( new sortSymAction(i,true) );
			menu.add( rbmi );

			rbmi = new JRadioButtonMenuItem( tableColumns[i] + " descending" );
			radioButtonVector.addElement(rbmi);
			rbmi.setSelected(false);
			group.add( rbmi );
			rbmi.addActionListener( new sortSymAction(i,false) );
			menu.add( rbmi );
		}
		
		try{
			// The property indexes the radio button vector by the same 2*column + direction rule.
			// An out-of-range value falls back below.
			int defaultIndex = Props.getDefaultAlertEventSortIndex();
			rbmi = (JRadioButtonMenuItem)radioButtonVector.elementAt(defaultIndex);
			rbmi.doClick();
		}catch(ArrayIndexOutOfBoundsException ex){
			if(radioButtonVector.size() > 0){
				// This fallback only records column 0 ascending. No menu item is selected and no
				// sort is run.
				currentSortIndex = 0;
				ascendingSort = true;
			}else{
				// With no columns there is no sort menu, and the program exits.
				System.err.println("Alert Event table creation error, exiting!" );
				System.exit(1);
			}
		}
	}
	
	/**
	 * This is an inner Sort Menu listener class that tends the alert table.
	 */
	class sortSymAction implements ActionListener 
	{
		private int columnId;
		private boolean isAscending;
		
		public sortSymAction(int columnId, boolean isAscending) {
			this.columnId = columnId;
			this.isAscending = isAscending;
		}
		
		/**
		 * The sort runs first, then the column and direction are stored for addAlert to use on
		 * later inserts.
		 */
		public void actionPerformed(ActionEvent evt) {
			sort(columnId, isAscending);
			setToggleColumnSortDirection(columnId, isAscending);
			currentSortIndex = columnId;
			ascendingSort = isAscending;
		}
	}
	
	/**
	 * This method loads the alerts from the given file.
	 */
	public void loadFile(String fn) {
		atm.loadAlerts(fn);
	}
	
	/**
	 * Loads an alert with the default alert log file.
	 */
	public void loadDefaultAlertFile() {
		atm.loadAlerts("logs"+File.separator+parent.getHostName()+"_"+Props.getProperty("alert_log"));
	}
	
	/**
	 * This method saves the current Alert Table Log.
	 */
	public void resaveAlertLog() {
		// An empty table starts no save task.
		if(atm.size() <= 0) {
			return;
		}

		String progressMonitorString = "Saving Alert Log: logs"+File.separator+parent.getHostName()+"_"+Props.getProperty("alert_log");
		// The size is passed alongside the enumeration so the progress monitor knows its total.
		new SaveAlertTask(parent,atm.allAlerts(), atm.size(), progressMonitorString).go();
	}
	
	/**
	 * Prompts for a file name and saves the alerts to it.
	 */
	public String saveAs() {

		int result=0;
		JFileChooser chooser = new JFileChooser("logs");
		String fs = "";

		String cd = chooser.getCurrentDirectory().getAbsolutePath();
	    
		ExtensionFileFilter filter =
			new ExtensionFileFilter(".log", "Alert log files", new String[] { "trace.log", cd+File.separator+parent.getHostName()+"_"+"alert.log"});
	    
		chooser.setFileFilter(filter);
		chooser.setFileSelectionMode( JFileChooser.FILES_ONLY);
		result = chooser.showSaveDialog(getRootPane());
	    
		if(result == JFileChooser.APPROVE_OPTION) {
			if(filter.accept(chooser.getSelectedFile())) {
				fs = chooser.getSelectedFile().getAbsolutePath();
				// The name is stored before the save, so it is kept even if saving fails.
				Props.putProperty("alert_fn", fs);

				try {
					atm.saveAlerts(fs);
				} catch(IOException ex) {
					JOptionPane.showMessageDialog( getRootPane(),
						"Can not save file as "+chooser.getSelectedFile().getAbsolutePath(),
						"Alert Save Error", JOptionPane.ERROR_MESSAGE);
					return null;
				}
			}
			else {
				JOptionPane.showMessageDialog( getRootPane(),
					"Can not save file as "+chooser.getSelectedFile().getAbsolutePath(),
					"Alert Save Error", JOptionPane.ERROR_MESSAGE);
				return null;
			}
		}
		// Returns the absolute path on success, null after an error dialog, and "" when the dialog
		// is cancelled.
		return fs;
	}
	
	/**
	 * This method performs the operation of saving an Alert table to a file.
	 */
	public void saveToFile(String fn) {
		// Only these two exact names are refused. Anything else is written.
		if( fn.equals("trace.log") || fn.equals("alert.log") ) {
			JOptionPane.showMessageDialog( getRootPane(),
				"Can not save file as "+fn,
				"Alert Save Error", JOptionPane.ERROR_MESSAGE);
		}
		else {
			try {
				atm.saveAlerts(fn);
			} catch(IOException ex) {
				JOptionPane.showMessageDialog( getRootPane(),
					"IO Exception: Can not save file as "+fn,
					"Alert Save Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	/**
	 * Returns the date of the latest alert, or the epoch if there is none.
	 */
	public String getLatestAlertTime() {
		// Falls back to the epoch formatted in the same pattern as alert dates.
		String maxDate = AlertEvent.in_date_fmt.format(new Date(0));
		NodeElement node = atm.getLatestAlert();
		if(node != null) {
			try {
				// Column 5 holds the alert date as text. A parse and reformat yields the
				// in_date_fmt form. On a parse failure the epoch value is returned and a level 3
				// trace is written.
				Date d = AlertEvent.in_date_fmt.parse((String)node.colv[5]);
				maxDate = AlertEvent.in_date_fmt.format(d);
			}
			catch (Exception e) {
				Trace.println(this, Trace.MAJOR, "AlertTable::getLatestAlertDates: date parse error: " );
			}
		}

    
		return maxDate;
	}
}
