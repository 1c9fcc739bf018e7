package com.hp.sentinal.program;

import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumnModel;

/**
 * Single-column table for editing a list of values. Adding or removing a row replaces the whole
 * model, so model references taken earlier go stale.
 */
public class EditPropertyTable extends JTable {

	private Object[][] data;
	private Object[] columnNames;
	private Vector dataVector;
	private int dataType;

	private String headerStr;
	private String signatureName;

	private EditPropertyTableModel tableModel;
	private CustomPropListEditor editor;

	static Class stringClass;
	static Class vectorClass;

	/*
	 * The following constructor takes four arguments: A vector of the data
	 * meant for display in this table, a string representing the heading of
	 * this table's single column, the data type of the items in this table and
	 * a string representing the name of the signature from which this table's
	 * data derives.
	 */
	public EditPropertyTable(Vector dataInput, String heading, int dataType,
			String signature) {

		dataVector = dataInput;
		this.dataType = dataType;
		headerStr = heading;
		signatureName = signature;

		// Creating an Object[] of column names which will be needed in the
		// creation of this table's model.
		columnNames = new Object[1];
		columnNames[0] = headerStr;

		// Creating a two dimensional Object [][] which will be needed in the
		// creation of this tables data model.
		data = new Object[dataInput.size()][1];
		for (int i = 0; i < dataInput.size(); i++)
			data[i][0] = dataInput.elementAt(i);

		// Creating and instantiating the table's DataModel.
		tableModel = new EditPropertyTableModel(data, columnNames);
		setModel(tableModel);
		
		setRowSelectionAllowed(false);
		getTableHeader().setReorderingAllowed(false);
		setShowGrid(false);

		editor = new CustomPropListEditor(this, new JTextField());
		// Both class objects are loaded once and cached in static fields. One editor serves String
		// and Vector cells. The model reports row 0's value class as the column class, so that
		// first value decides which editor applies.
		setDefaultEditor(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, editor);
		setDefaultEditor(vectorClass == null ? (vectorClass = loadClass("java.util.Vector")) : vectorClass, editor);
		getColumnModel().getColumn(0).setResizable(false);
	}

	/**
	 * This method returns the data contained within the table as a Vector of
	 * Objects.
	 */
	public Vector getData() {

		// Returns a new Vector built from the current model. Changing it does not change the
		// table.
		Vector returnedData = new Vector();

		for (int i = 0; i < tableModel.getRowCount(); i++)
			returnedData.addElement(tableModel.getValueAt(i, 0));

		return returnedData;
	}

	/**
	 * Returns the data type of the items of this table.
	 */
	public int getDataType() {

		return dataType;
	}

	/** Returns the description of the this table. */
	public String getDescription() {

		return headerStr;
	}

	/** Returns the name of the signature from which this table derives. */
	public String getSignatureName() {

		return signatureName;
	}

	/** Adds a row to the dataset of this table. */
	public void addRow(Object data) {

		// Retrieving a copy of this table's dataVector using the
		// getData() method.
		Vector dataVectorCopy = getData();

		// Creating a 2-dimensional array to be used in repopulating this
		// table.
		Object[][] newData = new Object[dataVectorCopy.size() + 1][1];

		// Populating the new 2-dimensional array.
		for (int i = 0; i < dataVectorCopy.size(); i++)
			newData[i][0] = dataVectorCopy.elementAt(i);

		// The new value always goes in as the last row.
		newData[dataVectorCopy.size()][0] = data;

		TableColumnModel tcm = getColumnModel();
		// setModel rebuilds the columns in this same column model at default width. The width is
		// read first so it can be put back afterwards.
		int width = tcm.getColumn(0).getWidth();

		// Re-populating the table.
		this.data = newData;
		tableModel = new EditPropertyTableModel(this.data, columnNames);
		setModel(tableModel);

		tcm.getColumn(0).setPreferredWidth(width);
		tcm.getColumn(0).setWidth(width);
	}

	/**
	 * Removes the rows corresposding to the indexes in the array given as an
	 * argument.
	 */
	public void removeRow(int[] rowIndexes) {

		// Indexes are removed from the last array entry to the first. They must be ascending and
		// distinct, so that no removal shifts a position still to be removed. A repeated or
		// out-of-range index throws ArrayIndexOutOfBoundsException.
		TableColumnModel tcm = getColumnModel();
		int width = tcm.getColumn(0).getWidth();

		// Retrieving the dataVector using the getData() method.
		Vector dataVectorCopy = getData();

		// First removing the elements at the given indexes..
		for (int i = rowIndexes.length - 1; i >= 0; i--)
			dataVectorCopy.removeElementAt(rowIndexes[i]);

		// Creating a 2-dimensional array to be used in repopulating this
		// table.
		Object[][] newData = new Object[dataVectorCopy.size()][1];

		// Populating the new 2-dimensional array.
		for (int i = 0; i < dataVectorCopy.size(); i++)
			newData[i][0] = dataVectorCopy.elementAt(i);

		// Re-populating the table.
		this.data = newData;
		tableModel = new EditPropertyTableModel(this.data, columnNames);
		setModel(tableModel);

		tcm.getColumn(0).setPreferredWidth(width);
		tcm.getColumn(0).setWidth(width);
	}

	/**
	 * This method, used for the selected editing of any of this tables rows,
	 * takes in the index of the row whose value is needed to be edited. This
	 * edit is performed via this table's cell editor.
	 */
	public void editRow(int rowIndex) {

		// Selecting the row to be edited.
		this.setRowSelectionInterval(rowIndex, rowIndex);

		// The dialog opens only when the cell accepts editing.
		if (editCellAt(rowIndex, 0, new EventObject(this))) {

			tableModel.fireTableDataChanged();
			editor.showDialog();
		}
	}

	/**
	 * Internal support method to help in the loading of classes to be used in
	 * the setting of the pertinant cell editor.
	 */
	static Class loadClass(String name) {

		try {

			return Class.forName(name);
		} catch (ClassNotFoundException e) {

			// Turns the checked exception into an Error, so the call can sit inside the
			// field-caching expressions in the constructor.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
