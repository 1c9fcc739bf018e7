/*
 * Backs the template list with a "Selected" checkbox column and a "Name" column, reading each row
 * as a Template. The checkbox shows and writes the on/off state of the AbsGroupData, keyed by
 * template name, in the SurveillanceGroup named by the model's selected name, which is looked up
 * in the SurveillanceGroupList singleton. On a checkbox edit, the parent
 * ScheduleConfigurationManager takes a snapshot before the state changes, and then the row is
 * redrawn.
 */
package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.ScheduleConfigurationManager;
import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.commonInterfaces.AbsGroup;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;

public class TemplateTableModel extends AbsTableModel
{
private ScheduleConfigurationManager parent = null;
private static final Boolean falseBoolean = new Boolean(false);
private static final String[] columnNames = { "Selected", "Name"};
private static final Object[] classTypes =
	{
		new Boolean(true),
		new String()
	};

public TemplateTableModel(ScheduleConfigurationManager parent)
{
this.parent = parent;
}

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
// Column 0 reports Boolean so the table draws a checkbox; any other index, even an out-of-range
// one, reports String.
if (c == 0)
	return classTypes[0].getClass();
else
	return classTypes[1].getClass();

}

public Object getValueAt(int row, int column)
{
try
{
	// With no selected group, every checkbox shows unchecked.
	if (column == 0 && getSelectedName() == null)
		return falseBoolean;

	Template template = (Template) getRowEntry(row);

	String name = template.getName();
	if (column == 0)
	{
		// The group is looked up again for each painted cell, and its data is keyed by the
		// template's name, not by its display name.
		AbsGroup sgroup = (SurveillanceGroup)
			(SurveillanceGroupList.getInstance()).find(
			getSelectedName());

		if (sgroup != null)
		{
			  AbsGroupData data = sgroup.getData(name);

			  if (data != null)
			  {
				  return new Boolean(data.getState());
			  }
		}
	}
	else if (column == 1)
	{
		return template.getDisplayName();
	}
}
catch (ArrayIndexOutOfBoundsException e)
{
	// Do nothing
}
catch (NullPointerException e)
{
	// Do nothing
}

// Also reached when the group or its data for this template is missing, or the column is neither 0
// nor 1, so the cell is empty.
return null;
}

public boolean isCellEditable(int row, int column)
{
if (column == 0)
	return true;

return false;
}

public void setValueAt(Object aValue, int row, int column)
{
// Any value that is not a Boolean, or any column other than the checkbox, is ignored without a
// message.
if (!(aValue instanceof Boolean) || (column != 0))
	return;
try
{
	String name =
		((Template) getRowEntry(row)).getName();

	if (column == 0)
	{
		SurveillanceGroup sgroup = (SurveillanceGroup)
			(SurveillanceGroupList.getInstance()).find(getSelectedName());
		if (sgroup == null)
			return;

		AbsGroupData data = (sgroup.getData(name));
		if (data == null)
			return;

		// The snapshot is taken before setState, so it records the value as it was before the
		// edit; swapping the two calls would capture the new value instead.
		parent.takeSnapShotOfData();
		data.setState((Boolean) (aValue));
	}
}
catch (NullPointerException e)
{
	// Do nothing
	return;
}

// Only reached after setState has run; each early return above skips this repaint.
fireTableRowsUpdated(row, row);
return ;
}

}
