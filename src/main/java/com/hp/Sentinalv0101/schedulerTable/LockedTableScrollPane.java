package com.hp.Sentinalv0101.schedulerTable;

import com.hp.sentinal.program.LockedTablePanel;
import com.hp.sentinal.program.SignatureTimeDefinition;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The Schedule Summary grid: one row per hour, one column per day (Sunday 0 to Saturday 6), each
 * cell listing the groups that are on then. Every cell a group is in is kept as a one-hour,
 * one-day SignatureTimeDefinition, the input LockedTablePanel draws from.
 */
public class LockedTableScrollPane extends LockedTablePanel
{

	private static final String[] dayNames = { "Time", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	private static final String[] hourNames = new String[24];

	static
	{
		for (int i = 0; i < hourNames.length; i++)
			hourNames[i] = (i < 10 ? "0" : "") + i + ":00";
	}

	private Vector entries = new Vector();

	public LockedTableScrollPane()
	{

		super(hourNames, dayNames);
	}

	/**
	 * Puts the group in every cell of the given hours and days. A cell that already lists it is
	 * left alone, so the whole selection may be passed again.
	 */
	public void addData(String groupName, int[] hours, int[] days)
	{

		setData(groupName, hours, days, true);
	}

	public void removeData(String groupName, int[] hours, int[] days)
	{

		setData(groupName, hours, days, false);
	}

	public void clear()
	{

		entries.clear();
	}

	/**
	 * Redraws the grid from the cells added so far.
	 */
	public void updateTable()
	{

		updateTable(entries.elements());
	}

	private void setData(String groupName, int[] hours, int[] days, boolean on)
	{

		for (int i = 0; i < hours.length; i++)
		{
			for (int j = 0; j < days.length; j++)
			{

				// The caller's arrays are padded with -1 after the last selected index.
				if (hours[i] < 0 || days[j] < 0)
					continue;

				SignatureTimeDefinition entry = find(groupName, hours[i], days[j]);

				if (entry != null && !on)
					entries.removeElement(entry);
				else if (entry == null && on)
				{

					entry = new SignatureTimeDefinition(groupName, hourNames.length, dayNames.length - 1, false);
					entry.setTime(hours[i], true);
					entry.setDay(days[j], true);
					entries.addElement(entry);
				}
			}
		}
	}

	private SignatureTimeDefinition find(String groupName, int hour, int day)
	{

		for (Enumeration e = entries.elements(); e.hasMoreElements();)
		{

			SignatureTimeDefinition entry = (SignatureTimeDefinition) e.nextElement();

			if (entry.getName().equals(groupName) && entry.getTime(hour) && entry.getDay(day))
				return entry;
		}

		return null;
	}
}
