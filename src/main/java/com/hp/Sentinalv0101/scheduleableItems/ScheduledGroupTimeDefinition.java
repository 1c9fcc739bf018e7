/*
 * Records which of 7 days and which of 24 hours a surveillance group is scheduled for, with one
 * hour mask applying to every selected day. A definition made from just a name starts fully
 * selected and using local time. DownloadableSchedule reads the masks through isUsedInSchedule,
 * isAllOn and the copying getters to build its periods. enableSelections replaces selections in
 * bulk and expects sorted indices like those that getSelectedDays and getSelectedTimes return.
 */
package com.hp.Sentinalv0101.scheduleableItems;

import com.hp.Sentinalv0101.commonInterfaces.CloneableObject;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;

import java.io.Serializable;

public class ScheduledGroupTimeDefinition implements FileObjectInterface, Serializable, CloneableObject
{
    private String name;
    private int numberDays;
    private int numberTimes;
    private boolean selectedDays[];
    private boolean selectedTimes[];
    /**
     * Records only the last setAlwaysOn value; the masks, not this flag, decide isAllOn.
     */
    private boolean isAlwaysOn = true;
    private boolean useLocalTime = true;

    public ScheduledGroupTimeDefinition( String groupName )
    {
        initialize( groupName );
        setAlwaysOn( true );
        useLocalTime = true;
    }

    public ScheduledGroupTimeDefinition( String groupName,  boolean days[],  boolean times[], boolean alwaysOn, boolean localTime )
    {
        initialize( groupName );
        setAlwaysOn( alwaysOn );
        setUseLocalTime( localTime );
        // The given arrays are copied after setAlwaysOn runs, so they replace any fill it made.
        // They are expected to hold 7 and 24 entries, since numberDays and numberTimes stay at
        // those values and loops such as setAllDays index up to them.
        selectedDays = days.clone();
        selectedTimes = times.clone();
    }

    private void initialize( String groupName )
    {
        setName( groupName );
        numberDays = 7;
        numberTimes = 24;
        selectedDays = new boolean[numberDays];
        selectedTimes = new boolean[numberTimes];
        setAllDays( false );
        setAllTimes( false );
    }

    public void setName( String newName )
    {
        name = newName;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Passing true selects every day and hour; passing false leaves the current selections as they
     * are.
     */
    public void setAlwaysOn( boolean alwaysOn )
    {
        isAlwaysOn = alwaysOn;
        if( isAlwaysOn )
        {
            setAllDays( true );
            setAllTimes( true );
        }
    }

    public boolean getAlwaysOn()
    {
        return isAlwaysOn;
    }

    public void setUseLocalTime( boolean localTime )
    {
        useLocalTime = localTime;
    }

    public boolean getUseLocalTime()
    {
        return useLocalTime;
    }

    /**
     * Clears both masks without changing the always-on flag.
     */
    public void clearAll()
    {
        setAllDays( false );
        setAllTimes( false );
    }

    /**
     * Clears both masks, then walks each index once while a pointer moves through the array, so
     * days and times must be in ascending order with no duplicates or out-of-range values. For
     * example, days {3, 1} selects only 3, because after matching 3 the scan has already passed 1;
     * {2, 2} selects only 2.
     */
    public void enableSelections( int days[], int times[] )
    {
        int i = 0;
        setAllDays( false );
        setAllTimes( false );
        if( days.length > 0 )
        {
            int j = 0;
            do
            {
                if( j >= numberDays || i >= days.length )
                    break;
                if( j == days[i] )
                {
                    setDay( j, true );
                    i++;
                }
                j++;
            } while( true );
        }
        i = 0;
        if( times.length > 0 )
        {
            int k = 0;
            do
            {
                if( k >= numberTimes || i >= times.length )
                    break;
                if( k == times[i] )
                {
                    setTime( k, true );
                    i++;
                }
                k++;
            } while( true );
        }
    }

    public int getMaxNumberTimes()
    {
        return numberTimes;
    }

    public int getMaxNumberDays()
    {
        return numberDays;
    }

    private void setAllDays( boolean state )
    {
        for( int i = 0; i < numberDays; i++ )
            selectedDays[i] = state;

    }

    private void setAllTimes( boolean state )
    {
        for( int i = 0; i < numberTimes; i++ )
            setTime( i, state );

    }

    public void setDay( int day, boolean state )
    {
        selectedDays[day] = state;
    }

    public void setTime( int time, boolean state )
    {
        selectedTimes[time] = state;
    }

    public boolean getDay( int day )
    {
        return selectedDays[day];
    }

    /**
     * Returns a copy, so changing it does not alter this definition.
     */
    public boolean[] getAllDays()
    {
        return selectedDays.clone();
    }

    public boolean getTime( int time )
    {
        return selectedTimes[time];
    }

    public boolean[] getAllTimes()
    {
        return selectedTimes.clone();
    }

    /**
     * Returns the selected day indices in ascending order, or null rather than an empty array when
     * none is selected. A first pass counts the selections and a second fills an array of exactly
     * that size.
     */
    public int[] getSelectedDays()
    {
        int i = 0;
        for( int j = 0; j < selectedDays.length; j++ )
            if( selectedDays[j] )
                i++;

        if( i > 0 )
        {
            int result[] = new int[i];
            i = 0;
            for( int k = 0; k < selectedDays.length; k++ )
            {
                if( selectedDays[k] )
                {
                    result[i] = k;
                    i++;
                }
            }

            return result;
        } else
        {
            return null;
        }
    }

    /**
     * Works like getSelectedDays for hours, including returning null when none is selected.
     */
    public int[] getSelectedTimes()
    {
        int i = 0;
        for( int j = 0; j < selectedTimes.length; j++ )
            if( selectedTimes[j] )
                i++;

        if( i > 0 )
        {
            int result[] = new int[i];
            i = 0;
            for( int k = 0; k < selectedTimes.length; k++ )
            {
                if( selectedTimes[k] )
                {
                    result[i] = k;
                    i++;
                }
            }

            return result;
        } else
        {
            return null;
        }
    }

    /**
     * True only when at least one day and at least one hour are selected, since an empty mask of
     * either kind yields no period.
     */
    public boolean isUsedInSchedule()
    {
        boolean anyDay = false;
        for( int i = 0; i < selectedDays.length; i++ )
            if( selectedDays[i] )
            {
                anyDay = true;
                break;
            }

        if( anyDay )
        {
            for( int j = 0; j < selectedTimes.length; j++ )
                if( selectedTimes[j] )
                    return true;

            return false;
        } else
        {
            return false;
        }
    }

    /**
     * Checks every entry of both masks rather than the always-on flag.
     */
    public boolean isAllOn()
    {
        for( int i = 0; i < selectedDays.length; i++ )
            if( !selectedDays[i] )
                return false;

        for( int j = 0; j < selectedTimes.length; j++ )
            if( !selectedTimes[j] )
                return false;

        return true;
    }

    /**
     * True when day is selected and every hour is too; day must be 0 to 6.
     */
    public boolean allDayIsOn( int day )
    {
        if( !selectedDays[day] )
            return false;
        for( int j = 0; j < numberTimes; j++ )
            if( !selectedTimes[j] )
                return false;

        return true;
    }

    /**
     * The constructor clones both masks, so the copy shares no arrays with this object.
     */
    public Object clone()
    {
        return new ScheduledGroupTimeDefinition( name, selectedDays, selectedTimes, isAlwaysOn, useLocalTime );
    }

}
