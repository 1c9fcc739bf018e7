/*
 * Serves a fixed row array and column-name array as a Swing table model. Every cell is editable,
 * and edits land in the given array itself, because the constructor keeps references rather than
 * copies.
 */
package com.hp.sentinal.program;

import javax.swing.table.AbstractTableModel;

public class EditPropertyTableModel extends AbstractTableModel {

	private Object[][] data;
	private Object[] columnNames;

	public EditPropertyTableModel(Object[][] data, Object[] columnNames) {
		this.data = data;
		this.columnNames = columnNames;
	}

	public int getRowCount() {
		return data.length;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	public String getColumnName(int column) {
		return (String) columnNames[column];
	}

	/**
	 * The column's class is taken from the runtime class of the value in row 0.
	 */
	public Class getColumnClass(int column) {
		return data[0][column].getClass();
	}

	public boolean isCellEditable(int row, int column) {
		return true;
	}

	public void setValueAt(Object value, int row, int column) {

		if (column == 0) {
			data[row][column] = value;
			fireTableCellUpdated(row, column);
		}
	}
}
