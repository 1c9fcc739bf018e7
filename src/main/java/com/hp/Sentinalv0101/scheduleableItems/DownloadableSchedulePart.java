/*
 * Holds one downloadable period for a surveillance group. The day and time strings are stored
 * already formatted, such as day "1" and time "8:00", and DownloadableSchedule writes them into
 * its output unchanged.
 */
package com.hp.Sentinalv0101.scheduleableItems;

public class DownloadableSchedulePart
{
    private String surveillanceGroupName;
    private String startDay;
    private String startTime;
    private String stopDay;
    private String stopTime;
    /**
     * True when the times are local; DownloadableSchedule writes GMT 0 for true and GMT 1 for
     * false.
     */
    private boolean useLocalTime;

    public DownloadableSchedulePart( String groupName, String startDay1, String startTime1, String stopDay1, String stopTime1, boolean localTime )
    {
        surveillanceGroupName = groupName;
        startDay = startDay1;
        startTime = startTime1;
        stopDay = stopDay1;
        stopTime = stopTime1;
        useLocalTime = localTime;
    }

    public String getSurveillanceGroupName()
    {
        return surveillanceGroupName;
    }

    public String getStartDay()
    {
        return startDay;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public String getStopDay()
    {
        return stopDay;
    }

    public String getStopTime()
    {
        return stopTime;
    }

    public boolean getUseLocalTime()
    {
        return useLocalTime;
    }

    /**
     * Debug form that lists the group name followed by the start and stop strings.
     */
    public String toString()
    {
        return new StringBuffer().append( getClass().getName() ).append( "[" ).append( surveillanceGroupName ).append( ", " ).append( startDay ).append( ":" )
            .append( startTime ).append( stopDay ).append( ":" ).append( stopTime ).append( "]" ).toString();
    }
}
