/*
 * Converts a Schedule into a list of contiguous time periods and renders them as a text block. The
 * constructor immediately walks every enabled surveillance group of the schedule. processItem
 * splits each group's day and hour selections into parts, using findStartTime and findStopTime to
 * locate runs of selected hours in the single hour mask that applies to every selected day.
 * toString then writes a SCHEDULE block with one GROUPPERIOD per part, looking up each group's
 * priority and templates in SurveillanceGroupList.
 */
package com.hp.Sentinalv0101.scheduleableItems;

import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import com.hp.Sentinalv0101.templateTable.Template;

import java.util.Enumeration;
import java.util.Vector;

public class DownloadableSchedule
{
    /**
     * Periods in the order they were generated: groups in schedule order, then by start day and
     * hour.
     */
    private Vector parts;
    private Schedule schedule;

    public DownloadableSchedule( Schedule schedule1 )
    {
        schedule = schedule1;
        parts = new Vector();
        // Parts are built only here, so later changes to the schedule do not reach this object.
        generateDownloadableSchedule();
    }

    private void addPart( String groupName, String startDay, String startTime, String stopDay, String stopTime, boolean useLocalTime )
    {
        parts.addElement( new DownloadableSchedulePart( groupName, startDay, startTime, stopDay, stopTime, useLocalTime ) );
    }

    /**
     * Returns the first selected hour after 'after', or from hour 0 when after is negative, and
     * returns times.length when none remains; day is not used. For example, with hours 8 to 17
     * selected, after=-1 gives 8 and after=17 gives 24.
     */
    private int findStartTime( int day, int after, boolean times[] )
    {
        int first = after >= 0 ? after + 1 : 0;
        for( int t = first; t < times.length; t++ )
            if( times[t] )
                return t;

        return times.length;
    }

    /**
     * Returns the last hour of the run that begins at startTime, scanning from hour 0 instead when
     * day differs from startDay; the first hour of the scan is taken as selected without a check.
     * When the run reaches the last hour it returns times.length, not times.length-1, and callers
     * use that to detect a run spilling into the next day. For example, hours 8 to 17 with start 8
     * give 17, and hours 20 to 23 with start 20 give 24.
     */
    private int findStopTime( int startDay, int day, int startTime, boolean times[] )
    {
        int from = startDay != day ? 0 : startTime;
        for( int t = from + 1; t < times.length; t++ )
            if( !times[t] )
                return t - 1;

        return times.length;
    }

    private void generateDownloadableSchedule()
    {
        Enumeration enumeration = schedule.getSurveillanceGroupData();
        do
        {
            if( !enumeration.hasMoreElements() )
                break;
            AbsGroupData absgroupdata = (AbsGroupData)enumeration.nextElement();
            // Disabled entries are skipped, and an enabled entry's data must be a
            // ScheduledGroupTimeDefinition.
            if( absgroupdata.getState() )
                processItem( (ScheduledGroupTimeDefinition)absgroupdata.getData( absgroupdata.getName()) );
        } while( true );
    }

    // Splits the selected days and hours into contiguous periods; a period reaching the
    // end of a day is joined with following selected days that start at hour 0.
    private void processItem( ScheduledGroupTimeDefinition definition )
    {
        // A group with no selected day or no selected hour produces no part, and a fully selected
        // week becomes one part from day 0 at 0:00 to day 6 at 23:59.
        if( definition.isUsedInSchedule() )
            if( definition.isAllOn() )
            {
                addPart( definition.getName(), "0", "0:00", "6", "23:59",
                    definition.getUseLocalTime() );
            } else
            {
                boolean days[] = definition.getAllDays();
                boolean times[] = definition.getAllTimes();
                int dayCount = days.length;
                int timeCount = times.length;
                int startDay = 0;
                int stopDay = 0;
                int stopTime = -1;
                int startTime = -1;
                // Hour index after which the next run on startDay is searched; -1 means search
                // from hour 0.
                int searchFrom = -1;
                do
                {
                    if( startDay >= dayCount )
                        break;
                    // stopTime+1 reaches 25 after a run that ends at the last hour, so the search
                    // position is reset for the next day.
                    if( searchFrom >= timeCount )
                        searchFrom = -1;
                    if( days[startDay] )
                    {
                        stopDay = startDay;
                        startTime = findStartTime( startDay, searchFrom, times );
                        boolean addThisPart = true;
                        boolean advanceDay = false;
                        // No further run on this day; stopTime -2 makes searchFrom -1, so the next
                        // day is searched from hour 0.
                        if( startTime >= timeCount )
                        {
                            addThisPart = false;
                            advanceDay = true;
                            stopTime = -2;
                        } else
                        {
                            stopTime = findStopTime( startDay, stopDay, startTime, times );
                            if( stopTime >= timeCount )
                            {
                                // A run that reaches the last hour is extended while the next day
                                // is selected and its first selected hour is 0. Because
                                // findStopTime scans a later day from hour 0, each step yields the
                                // end of that day's leading run, and the loop stops once such a
                                // run ends before the last hour.
                                for( boolean done = false; !done; )
                                    if( stopDay + 1 >= dayCount || !days[stopDay + 1] || findStartTime( stopDay + 1, -1, times ) != 0 )
                                    {
                                        done = true;
                                        advanceDay = true;
                                    } else
                                    {
                                        stopDay++;
                                        stopTime = findStopTime( startDay, stopDay, startTime, times );
                                        if( stopTime < timeCount )
                                        {
                                            done = true;
                                            advanceDay = true;
                                        }
                                    }
                            }
                        }
                        // A stop of times.length is clamped to the last hour, giving for example
                        // 23:59.
                        if( addThisPart )
                            addPart( definition.getName(), Integer.toString( startDay ), new StringBuffer().append( startTime ).append( ":00" ).toString(), Integer
                                .toString( stopDay ), new StringBuffer().append( stopTime >= timeCount ? timeCount - 1 : stopTime ).append( ":59" ).toString(), definition
                                .getUseLocalTime() );
                        // Picks where scanning resumes. A run within one day moves on to the next
                        // day. A merged run that ended mid-day resumes on stopDay after stopTime,
                        // so that day's leading hours are not emitted twice. A merged run ending
                        // at the last hour moves past stopDay. For example, days 1 and 2 with
                        // hours 0 to 5 and 20 to 23 give the parts 1 0:00 to 1 5:59, then 1 20:00
                        // to 2 5:59, then 2 20:00 to 2 23:59.
                        if( advanceDay )
                            if( startDay == stopDay )
                                startDay++;
                            else
                            if( stopTime != timeCount )
                                startDay = stopDay;
                            else
                                startDay = stopDay + 1;
                        searchFrom = stopTime + 1;
                        continue;
                    }
                    // The day is not selected, so move on and search the next day from hour 0.
                    startDay++;
                    searchFrom = -1;
                } while( true );
            }
    }

    /**
     * Each part becomes a GROUPPERIOD block. STARTTIME and ENDTIME are written as time, colon,
     * day, for example 8:00:1, and the GMT flag is 1 when the part does not use local time. Each
     * part's group must be found in SurveillanceGroupList, because its priority and name are read
     * from the lookup result.
     */
    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer( 512 );
        // Lines end with the platform line separator, so the text differs between operating
        // systems.
        String newline = System.getProperty( "line.separator" );
        stringbuffer.append( new StringBuffer().append( "SCHEDULE " ).append( schedule.getName() ).append( newline ).toString() );
        for( Enumeration enumeration = parts.elements(); enumeration.hasMoreElements(); )
        {
            DownloadableSchedulePart downloadableschedulepart = (DownloadableSchedulePart)enumeration.nextElement();
            SurveillanceGroup surveillancegroup = (SurveillanceGroup)SurveillanceGroupList.getInstance().find( downloadableschedulepart.getSurveillanceGroupName() );
            stringbuffer.append( new StringBuffer().append( "GROUPPERIOD" ).append( newline ).toString() );
            stringbuffer.append( new StringBuffer().append( "NAME " ).append( downloadableschedulepart.getSurveillanceGroupName() ).append( newline ).toString() );
            stringbuffer.append( new StringBuffer().append( "PRIORITY " ).append( surveillancegroup.getPriority() ).append( newline ).toString() );
            stringbuffer.append( new StringBuffer().append( "SPECIFIEDTIME no" ).append( newline ).toString() );
            stringbuffer.append( "GMT " );
            if( !downloadableschedulepart.getUseLocalTime() )
                stringbuffer.append( "1" );
            else
                stringbuffer.append( "0" );
            stringbuffer.append( newline );
            stringbuffer.append( "STARTTIME " );
            stringbuffer.append( new StringBuffer().append( downloadableschedulepart.getStartTime() ).append( ":" ).toString() );
            stringbuffer.append( downloadableschedulepart.getStartDay() );
            stringbuffer.append( newline );
            stringbuffer.append( "ENDTIME " );
            stringbuffer.append( new StringBuffer().append( downloadableschedulepart.getStopTime() ).append( ":" ).toString() );
            stringbuffer.append( downloadableschedulepart.getStopDay() );
            stringbuffer.append( newline );
            stringbuffer.append( new StringBuffer().append( "GROUP " ).append( surveillancegroup.getName() ).append( newline ).toString() );
            Enumeration enumeration1 = surveillancegroup.getData();
            while( enumeration1.hasMoreElements() ) 
            {
                AbsGroupData absgroupdata = (AbsGroupData)enumeration1.nextElement();
                // Only enabled entries of the group contribute templates; an entry without a
                // Template is reported on standard output and skipped.
                if( absgroupdata.getState() )
                {
                    Template template = (Template)absgroupdata.getData( absgroupdata.getName());
                    if( template == null )
                    {
                        System.out.println( new StringBuffer().append( "Unable to locate: " ).append( absgroupdata.getName() ).toString() );
                    } else
                    {
                        stringbuffer.append( template.getFormattedTemplate() );
                    }
                }
            }
            stringbuffer.append( new StringBuffer().append( "ENDGROUP" ).append( newline ).toString() );
            stringbuffer.append( new StringBuffer().append( "ENDGROUPPERIOD" ).append( newline ).toString() );
        }

        stringbuffer.append( new StringBuffer().append( "ENDSCHEDULE" ).append( newline ).toString() );
        return stringbuffer.toString();
    }
}
