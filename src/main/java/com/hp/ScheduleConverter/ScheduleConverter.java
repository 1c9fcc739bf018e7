/*
 * A command-line tool that requires exactly one schedule name, refreshes the schedule list and
 * looks that schedule up. It wraps the schedule in a DownloadableSchedule and prints the result to
 * standard output. It exits with status 1 on a wrong argument count or an unknown name, and 0
 * otherwise.
 */
package com.hp.ScheduleConverter;

import com.hp.Sentinalv0101.scheduleableItems.DownloadableSchedule;
import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;

public class ScheduleConverter
{
    public ScheduleConverter (String[] args)
    {
        // The exit here stops the run before args[0] is read, so an empty array never indexes out
        // of range.
        if (args.length != 1)
        {
            System.out.println ("Usage: ScheduleConverter <schedule name>");
            System.exit (1);
        }
        
        String scheduleName = args[0];

        // make sure the schedule list is updated

        ScheduleList.getInstance().validateSchedules();

        Schedule schedule;
        schedule = (Schedule) ScheduleList.getInstance().find(scheduleName);

        if (schedule == null)
        {
            System.out.println ("Unknown schedule: " + scheduleName);
            System.exit (1);
        }

        // convert schedule to "downloadable" version

        DownloadableSchedule dlSchedule;
        // The printed text is whatever DownloadableSchedule.toString builds; the process then ends
        // from inside the constructor.
        dlSchedule = new DownloadableSchedule (schedule);

        // print the downloadable schedule

        System.out.print (dlSchedule.toString());

        // done

        System.exit (0);
    }

    public static void main (String[] args)
    {
        new com.hp.ScheduleConverter.ScheduleConverter (args);
    }
}
