/*
 * Serves a two-column Property/Value table, reading each row as a TemplateProperty from the
 * inherited row store and showing its description and value; only the value column is editable.
 */
package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;

public class TemplatePropertyTableModel extends AbsTableModel
{
private static final Boolean falseBoolean = new Boolean(false);
private static final String[] columnNames = { "Property", "Value" };
private static final Object[] classTypes = { new String(), new String() };

public String[] getColumnNames()
{
return columnNames;
}

public String getColumnName(int column)
{
if (column < 0 || column >= columnNames.length)
	return "";

return columnNames[column];
}

public Class getColumnClass(int c)
{
return classTypes[c].getClass();
}

public Object getValueAt(int row, int column)
{
	try
	{
		// With no selected name, every cell shows this placeholder text instead of property data.
		if (getSelectedName() == null)
			return "Table Error";

		TemplateProperty prop = (TemplateProperty) getRowEntry(row);

		if (column == 0)
			return prop.getDescription();
		else
			if (column == 1)
				return prop.getValue();
	}
	catch (NullPointerException e)
	{
		// Do nothing
	}

	// Reached for a column other than 0 or 1, or after a swallowed NullPointerException such as a
	// null row entry.
	return null;
}

public boolean isCellEditable(int row, int column)
{
if (column == 1)
	return true;

return false;
}

}
