/*
 * Supplies the four column headings of the error table, and reports Boolean as the class of the
 * "Seen" column and String as the class of every other column.
 */
package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;

public class ErrorTableModel extends AbsTableModel
{
    
	public static final String[] columnNames = 
	{
		"Seen",
		"Date/Time",
		"Code",
		"Error Message"
	};

	// Sample instances whose classes are reported as the column classes
	private static final Object[] classTypes = {new Boolean(false), new String()};

	public ErrorTableModel()
	{
		super();
	}

	public String[] getColumnNames()
	{
		return columnNames;
	}

	public String getColumnName(int column) 
	{
		// Out-of-range indices give an empty heading instead of throwing.
		if(column < 0 || column >= columnNames.length)
		{
			return "";
		}
		return columnNames[column];
	}

	public Class getColumnClass(int col)
	{
		// Any index other than 0, including negative or out-of-range indices, reports String.
		if(col == 0)
		{
			return classTypes[0].getClass();
		}
		return classTypes[1].getClass();
	}

}
