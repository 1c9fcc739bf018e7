/*
 * Read-only Swing table model backed by one Vector of row objects. A row that is a
 * TableEntryObject supplies its cells through getColumnData; any other row object is returned as
 * the value of every column. Column names come from subclasses, and every column reports String as
 * its class. Add and delete methods change the vector and fire a full data change only when asked,
 * so a batch add fires once.
 */
package com.hp.Sentinalv0101.commonInterfaces;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public abstract class AbsTableModel extends AbstractTableModel {
	
    private static final int APPEND_ENTRY = -1;

    private Vector data = new Vector();
    private String selectedName;
    /**
     * Only the class of this String is used, so getColumnClass returns String.class for every
     * column.
     */
    private static final Object [] classTypes = {new String()};

    public abstract String[] getColumnNames();
    public abstract String getColumnName(int i);
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;       // cells are not editable
    }

    public Class getColumnClass(int columnIndex) {
        return (classTypes[0].getClass());
    }

    public int getRowCount() {
        try {
            return data.size();
        }catch(NullPointerException exc) {
            return 0;
        }
    }

    public int getColumnCount() {
        return getColumnNames().length;
    }

    /**
     * A row index out of range or a null entry leaves the data unchanged and fires nothing.
     */
    public void setValueAt(Object value, int row, int col) {
        try {
            ((TableEntryObject)data.elementAt(row)).setColumnData(col,value);
        }catch(ArrayIndexOutOfBoundsException exc) {
            return;
        }catch(NullPointerException exc) {
            return;
        }
        fireTableRowsUpdated(row,row);
    }

    public Object getValueAt(int row, int col) {
        try {
            Object wrapper = data.elementAt(row);
            if(wrapper instanceof TableEntryObject)
                return ((TableEntryObject)wrapper).getColumnData(col);
            else
                return wrapper;
        }catch(ArrayIndexOutOfBoundsException exc) {
            return null;
        }
        catch(NullPointerException exc) {
            return null;
        }
    }

    /**
     * Returns null when the row is out of range; a row that is not a TableEntryObject causes a
     * ClassCastException.
     */
    public TableEntryObject getRowEntry(int row) {
        try {
            return (TableEntryObject)data.elementAt(row);
        }catch(ArrayIndexOutOfBoundsException exc) {
            return null;
        }
    }
    
    /**
     * The live vector is returned, so callers such as the sort in AbsSortableTable reorder rows in
     * place.
     */
    public Vector getData() {
        return data;
    }

    public Enumeration allEntries() {
        return data.elements();
    }

    public void addEntry(Object [] oArr, boolean fireChange) {
        for(int i=0;i<oArr.length;i++)
            addEntry(oArr[i],APPEND_ENTRY,false);
        if(fireChange)
            fireTableDataChanged();
    }
    
    public void addEntry(Object object, boolean fireChange) {
        addEntry(object,APPEND_ENTRY,fireChange);
    }

    public void addEntry(Vector entries, boolean fireChange) {
        for(Enumeration e = entries.elements(); e.hasMoreElements();)
            addEntry(e.nextElement(),APPEND_ENTRY,false);
	if(fireChange)
	    fireTableDataChanged();
    }

    /**
     * A negative index appends; an index past the end is ignored, though the change is still fired
     * when fireChange is set.
     */
    public void addEntry(Object object, int index, boolean fireChange) {
        if(index < 0) {
            data.addElement(object);
        }else {
            try {
                data.insertElementAt(object,index);
            }catch(ArrayIndexOutOfBoundsException exc) {
            }
        }
        if(fireChange)
            fireTableDataChanged();
    }

    /**
     * Indices must be in ascending order. Removing from the end keeps earlier indices valid: {1,3}
     * removes 3 then 1, whereas forward order would remove 1 and then the row that was at 4.
     */
    public void deleteEntry(int [] rowIndices) {
        // Delete the selected lines from the table in reverse order
        for(int i=(rowIndices.length-1); i >= 0; --i)
            data.removeElementAt(rowIndices[i]);
        fireTableDataChanged();
    }
    
    public void deleteEntry(Object object) {
	if(data.remove(object))
	    fireTableDataChanged();
    }
    
    public void deleteEntry(int row) {
        try {
            data.removeElementAt(row);
            fireTableDataChanged();
        }catch(ArrayIndexOutOfBoundsException exc) {
        }
    }
                    
    /**
     * No change event is fired, so the view refreshes only when a caller fires one.
     */
    public void deleteAllEntries() {
	data.removeAllElements();
    }

    public void setSelectedName(String selectedName)
    {
        this.selectedName = selectedName;
        fireTableDataChanged();
    }

    public String getSelectedName()
    {
        return selectedName;
    }

}
