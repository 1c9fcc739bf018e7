/*
 * Backs EditPropertyTable with one always-editable String column whose header shows a placeholder
 * until setColumnName supplies the real name; edits write straight into the model's data list.
 */
package com.hp.Sentinalv0101.propertyTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;

public class EditPropertyTableModel extends AbsTableModel
{
    private static final String columnNames[] = { 
        "Temp Column Name"
    };
    private static final Object classTypes[] = {
        new String()
    };
    private String realColumnName;

    public EditPropertyTableModel()
    {
    }

    public void setColumnName( String name )
    {
        realColumnName = name;
    }

    public String[] getColumnNames()
    {
        if( realColumnName == null )
            return columnNames;
        String names[] = new String[1];
        names[0] = realColumnName;
        return names;
    }

    public String getColumnName( int i )
    {
        if( realColumnName == null )
            return columnNames[0];
        else
            return realColumnName;
    }

    /**
     * Ignores the index and returns String.class, because classTypes holds a String instance.
     */
    public Class getColumnClass( int i )
    {
        return classTypes[0].getClass();
    }

    public boolean isCellEditable( int i, int j )
    {
        return true;
    }

    /**
     * Replaces the element at the given row in the data list and ignores column, since there is
     * only one column. An out-of-range row or a missing list returns without firing any update
     * event.
     */
    public void setValueAt( Object value, int row, int column )
    {
        try
        {
            getData().setElementAt( value, row );
            fireTableRowsUpdated( row, row );
        }
        catch( ArrayIndexOutOfBoundsException e )
        {
            return;
        }
        catch( NullPointerException npe )
        {
            return;
        }
        fireTableRowsUpdated( row, row );
    }
}
