package com.hp.Sentinalv0101.surveillanceGroupTable;

import com.hp.Sentinalv0101.ScheduleConfigurationManager;
import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;

/**
 * Lists surveillance groups with a checkbox showing each one's state in the selected schedule.
 * The selected name is the schedule's.
 */
public class SurveillanceGroupTableModel extends AbsTableModel
{
private ScheduleConfigurationManager parent = null;
private static final Boolean falseBoolean = new Boolean(false);
private static final String[] columnNames = { "Selected", "Name"};
private static final Object[] classTypes =
	{
		new Boolean(true),
		new String()
	};

public SurveillanceGroupTableModel(ScheduleConfigurationManager parent)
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

/**
 * Column 0 is Boolean, so JTable draws it as a checkbox. Every other column is String.
 */
public Class getColumnClass(int c)
{
if (c == 0)
	return classTypes[0].getClass();
else
	return classTypes[1].getClass();
}

public Object getValueAt(int row, int column)
{
try
{
	// With no schedule selected, the checkbox shows unchecked.
	if (column == 0 && getSelectedName() == null)
		return falseBoolean;

	SurveillanceGroup group = (SurveillanceGroup) getRowEntry(row);

	if (column == 0)
	{
		Schedule schedule = (Schedule)
			(ScheduleList.getInstance()).find(getSelectedName());

		// A missing schedule or group entry falls through, and the cell shows null.
		if (schedule != null)
		{
			AbsGroupData data = schedule.getData(group.getName());

			if (data != null)
			{
				return new Boolean(data.getState());
			}
		}
	}
	else if (column == 1)
	{
		return group.getName();
	}
}
catch (NullPointerException e)
{
	// Do nothing
}

return null;
}

public boolean isCellEditable(int row, int column)
{
if (column == 0)
	return true;

return false;
}

/**
 * Switches the group on or off in the selected schedule, then reloads the schedule's pages so the
 * Selected Groups list and the summary follow.
 */
public void setValueAt(Object aValue, int row, int column)
{
if (!(aValue instanceof Boolean) || (column != 0))
	return;

Schedule schedule = (Schedule)
	(ScheduleList.getInstance()).find(getSelectedName());
AbsGroupData data = null;
if (schedule != null)
	data = schedule.getData(((SurveillanceGroup) getRowEntry(row)).getName());
if (data == null)
	return;

// The snapshot comes before the change, so it holds the prior state.
parent.takeSnapShotOfData();
data.setState(((Boolean) aValue).booleanValue());

fireTableRowsUpdated(row, row);
parent.updateScheduleListInfo(true);
}

}
