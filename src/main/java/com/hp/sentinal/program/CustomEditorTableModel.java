package com.hp.sentinal.program;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * A table model over a fixed two-dimensional array in which only column 1, the value column, is
 * editable.
 */
public class CustomEditorTableModel extends AbstractTableModel {

    private Object[][] data;
    private Object[] columnNames;

    /**
     * Constructor.
     */
    public CustomEditorTableModel(Object[][] data, Object[] columnNames) {
        // The array is kept as given, so changes by the caller and by setValueAt are shared.
        this.data = data;
        this.columnNames = columnNames;
    }

    /**
     * "getRowCount" returns the number of rows in this JTable.
     */
    public int getRowCount() {
        return data.length;
    }

    /**
     * "getColumnCount" returns the number of columns in this JTable.
     */
    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * "getValueAt" returns the property at the given row and column position in
     * this JTable.
     */
    public Object getValueAt(int rowPos, int colPos) {
        return data[rowPos][colPos];
    }

    /**
     * "getColumnName" returns the name of the column at the given position in
     * this JTable.
     */
    public String getColumnName(int colPos) {
        return (String) (columnNames[colPos]);
    }

    /**
     * "getColumnClass" returns the Object class of the data contained within the
     * column at the given position in this JTable.
     */
    public Class getColumnClass(int colPos) {
        // The column class is taken from row 0. This needs at least one row and a non-null value
        // in that cell.
        return data[0][colPos].getClass();
    }

    /**
     * "isCellEditable" returns true if the table cell at the given row and column
     * positions is editable.
     */
    public boolean isCellEditable(int rowPos, int colPos) {
        if (colPos == 1)
            return true;
        return false;
    }

    /**
     * "setValueAt" sets the given String or Vector to the table cell at the given
     * row in the value column and forces a table update.
     */
    public void setValueAt(Object value, int rowPos, int colPos) {
        // Values that are not a String or Vector, or that target another column, are dropped
        // without an event.
        if ((value instanceof String || value instanceof Vector) && colPos == 1) {
            data[rowPos][colPos] = value;
            fireTableCellUpdated(rowPos, colPos);
        }
    }

}
