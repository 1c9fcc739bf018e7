/*
 * Holds the single shared list of schedules, stored in files ending in .sched in the directory
 * named by the scheduleDirectory property, and keeps every schedule in step with the set of
 * surveillance groups.
 */
package com.hp.Sentinalv0101.scheduleableItems;

import com.hp.Sentinalv0101.commonInterfaces.AbsObjectList;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;

public class ScheduleList extends AbsObjectList implements FilenameFilter
{
    private static ScheduleList theGroupList = null;
    public static final String extension = ".sched";

    private ScheduleList()
    {
    }

    public static ScheduleList getInstance()
    {
        if( theGroupList == null )
            theGroupList = new ScheduleList();
        return theGroupList;
    }

    /**
     * Adds the new group, disabled, to every schedule; a schedule that already has a group of that
     * name is left unchanged.
     */
    public void updateList( SurveillanceGroup sg )
    {
        Enumeration schedules = elements();
        while( schedules.hasMoreElements() ) 
            ((Schedule)schedules.nextElement() ).addSurveillanceGroup( sg.getName(), false );
    }

    public String getFileExtension()
    {
        return ".sched";
    }

    public FilenameFilter getFilter()
    {
        return ((this));
    }

    public String getDirectoryName()
    {
        return PropertyManager.getInstance().getProperty( "scheduleDirectory" );
    }

    /**
     * Accepts names ending in .sched, with case counting; the directory is ignored.
     */
    public boolean accept( File file, String name )
    {
        if( name.endsWith( ".sched" ) )
            return true;
        else
            return false;
    }

    /**
     * Removes from each schedule the groups no longer found in SurveillanceGroupList.
     */
    public void validateSchedules()
    {
        Enumeration schedules = elements();
		while(schedules.hasMoreElements())
			((Schedule)schedules.nextElement()).validateSurveillanceGroups();
    }
}
