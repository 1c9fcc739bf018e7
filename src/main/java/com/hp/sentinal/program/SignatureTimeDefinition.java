package com.hp.sentinal.program;

/**
 * Day and time-interval selections for a signature; each array's length is fixed at construction.
 */
public class SignatureTimeDefinition{

	private String name; // Name that user gives to the SignatureTimeDefinition
	private int numberTimes; // Number of times intervals defined
	private int numberDays; // Number of days in week
	private boolean isAlwaysOn; // Whether always on or not

	private boolean[] selectedDays; // Which days selected
	private boolean[] selectedTimes; // Which time intervals selected

	// Simple constructor

	public SignatureTimeDefinition(String inString, int inNumTimes, int inNumDays, boolean inIsAlwaysOn)
	{
		name = inString;
		numberDays = inNumDays;
		numberTimes = inNumTimes;
		isAlwaysOn = inIsAlwaysOn;

		// Initialize arrays
		selectedDays = new boolean[numberDays];
		selectedTimes = new boolean[numberTimes];

		setAlwaysOn(inIsAlwaysOn);

	}

	// Get the name of this SignatureTimeDefinition

	public String getName()
	{
		return name;
	}

	/**
	 * Turning always-on off leaves the current selections as they are.
	 */
	public void setAlwaysOn(boolean state)
	{
		isAlwaysOn = state;
		if(isAlwaysOn)
		{
			setAllDays(true);
			setAllTimes(true);
		}
	}

	// Return whether always on is checked

	public boolean getAlwaysOn()
	{
		return isAlwaysOn;
	}

	// Clears all day/time selections

	public void clearAll()
	{
		setAllDays(false);
		setAllTimes(false);
	}
	

	// Clears selection and sets new selections

	public void enableSelections(int[] daySel, int[] timeSel)
	{
		// Clear all selections
		setAllDays(false);
		setAllTimes(false);

		// Both arrays must be non-null and sorted ascending. Matching stops at the first entry
		// that is negative, out of order, repeated or not below numberDays; e.g. daySel {0,2,5}
		// with 7 days sets days 0, 2 and 5, while {2,1} sets only day 2.
		if(daySel.length > 0)
		{
			// go through continuously for full 0 to numberdays range
			int place = 0;
			for(int i = 0; i < numberDays && place < daySel.length; i++)
			{
				// only check against the index location that we are looking for
				if(i == daySel[ place ])
				{
					setDay(i, true);
					place++;
				}
			}
		}


		// Same rule for time indexes against numberTimes.
		if(timeSel.length > 0)
		{
			int place = 0;
			for(int i = 0; i < numberTimes && place < timeSel.length; i++)
			{
				// only check against the index location that we are looking for
				if(i == timeSel[ place ])
				{
					setTime(i, true);
					place++;
				}
			}
		}
	}

	// Get maximum possible number of selections

	public int getMaxNumberTimes()
	{
		return numberTimes;
	}

	// Get maximum possible number of day selections

	public int getMaxNumberDays()
	{
		return numberDays;
	}

	// Sets all days

	private void setAllDays(boolean set)
	{
		// Go through for all days
		for(int i = 0; i < numberDays; i++)
		{
				selectedDays[i] = set;
		}
	}

	// Sets all times

	private void setAllTimes(boolean set)
	{
		// Go through for all times
		for(int i = 0; i < numberTimes; i++)
		{
				setTime(i, set);
		}
	}

	// Sets the day with the given index
	
	public void setDay(int index, boolean set)
	{
		selectedDays[index] = set;
	}

	// Sets the time with the given index

	public void setTime(int index, boolean set)
	{
		selectedTimes[index] = set;
	}

	// Get day at index

	public boolean getDay(int index)
	{
		return selectedDays[index];
	}

	// Get array of days selected

	public boolean[] getAllDays()
	{
		// Returns a copy; changing it does not affect this definition.
		return selectedDays.clone();
	}

	// Get time at index

	public boolean getTime(int index)
	{
		return selectedTimes[index];
	}

	// Get array of times selected

	public boolean[] getAllTimes()
	{
		return selectedTimes.clone();
	}
	
	// Get index values of all selected days

	public int[] getSelectedDays()
	{
		// Returns null, not an empty array, when no day is selected.
		int count = 0;
		// Count number of selected days
		for(int i = 0; i < selectedDays.length; i++)
		{
			if(selectedDays[i])
				count++;
		}

		// Make array of correct size
		if(count > 0)
		{

		int[] list = new int[count];
		count = 0;

		for(int i = 0; i < selectedDays.length; i++)
		{
			if(selectedDays[i])
			{
				list[count] = i;
				count++;
			}
		}

		return list;

		}
		// no days selected
		else
			return null;
	}

	// Get index values of all selected times

	public int[] getSelectedTimes()
	{
		// Returns null when no time is selected.
		int count = 0;
		// Count number of selected times
		for(int i = 0; i < selectedTimes.length; i++)
		{
			if(selectedTimes[i])
				count++;
		}

		// Make array of correct size
		if(count > 0)
		{
			int[] list = new int[count];
			count = 0;

			for(int i = 0; i < selectedTimes.length; i++)
			{
				if(selectedTimes[i])
				{
					list[count] = i;
					count++;
				}
			}

			return list;
		}
		// return null if no times selected
		else
			return null;
	}

	// Returns true if at least one day and at least one time are selected
	
	public boolean isUsedInProgram()
	{
		// False whenever either array is empty or has nothing selected.
		boolean usage = false;
		// Check if day is selected

		for(int i = 0; i < selectedDays.length; i++)
		{
			if(selectedDays[i])
			{
				usage = true;
				break;
			}
		}

		if(usage)
		{
			usage = false;

			// Check if time is selected
			for(int i = 0; i < selectedTimes.length; i++)
			{
				if(selectedTimes[i])
				{
					usage = true;
					break;
				}
			}
		}

		return usage;
	}

	// Determines if all selections checked

	public boolean isAllOn()
	{
		// With zero days and zero times this returns true.
		for(int i = 0; i < selectedDays.length; i++)
		{
			if(!selectedDays[i])
				return false;
		}

		for(int i = 0; i < selectedTimes.length; i++)
		{
			if(!selectedTimes[i])
				return false;
		}

		return true;
	}

	// Returns whether all the times are selected for the corresponding day's index

	public boolean allDayIsOn(int index)
	{
		// index must be below numberDays; the time intervals are shared by all days, so the same
		// check applies to every day.
		if(!selectedDays[index])
			return false;

		for(int i = 0; i < numberTimes; i++)
		{
			if(!selectedTimes[i])
				return false;
		}

		return true;
	}

}
