/*
 * Describes one scheduled period: a signature group name plus a start and an end time, each given
 * as a day:hour:minute string. The constructor validates both times and checks that the group name
 * is listed by SignatureGroupReader.list() before storing the name. Any failure throws, so no
 * instance is built from bad input. Program reads the values back through the getters when it
 * formats a schedule.
 */
package com.hp.sentinal.program;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class ProgramPart implements Serializable
{
    private String sigGroupName;
    private int startMinute, startDay;
    private int stopMinute, stopDay;
    private int startHour, stopHour;

    public ProgramPart(String sgName, String sTime, String eTime)
    throws TimeFormatException, FileNotFoundException
    {
	// StringTokenizer drops empty tokens, so "1::5" yields only two tokens and the third nextToken
	// call fails as malformed; extra tokens such as in "1:2:3:4" are ignored.
	StringTokenizer startTime = new StringTokenizer(sTime, ":");
	StringTokenizer endTime = new StringTokenizer(eTime, ":");
	int tDay, tHour, tMinute;

	/* First, make sure the times are valid. */

	try
	{
	    // Days run 0 to 6, hours 0 to 23 and minutes 0 to 59.
	    tDay = Integer.parseInt(startTime.nextToken());

	    if((tDay < 0) || (tDay > 6))
		throw new TimeFormatException("Specified day out of range:  " + sTime);

	    tHour = Integer.parseInt(startTime.nextToken());

	    if((tHour < 0) || (tHour > 23))
		throw new TimeFormatException("Specified hour out of range:  " + sTime);

	    tMinute = Integer.parseInt(startTime.nextToken());

	    if((tMinute < 0) || (tMinute > 59))
		throw new TimeFormatException("Specified minute out of range:  " + sTime);

	    // Fields are set only after all three values pass their range checks.
	    this.startDay = tDay;
	    this.startHour = tHour;
	    this.startMinute = tMinute;
	} catch(NumberFormatException ne) {
	    throw new TimeFormatException("Start time malformed.  Should be of form daynum:hournum:minutenum");
	} catch(NoSuchElementException ne) {
	    throw new TimeFormatException("Start time malformed.  Should be of form daynum:hournum:minutenum");
	}


	// The end time is validated on its own, with the same rules and without reference to the start
	// time.
	try
	{
	    tDay = Integer.parseInt(endTime.nextToken());

	    if((tDay < 0) || (tDay > 6))
		throw new TimeFormatException("Specified day out of range:  " + eTime);

	    tHour = Integer.parseInt(endTime.nextToken());

	    if((tHour < 0) || (tHour > 23))
		throw new TimeFormatException("Specified hour out of range:  " + eTime);

	    tMinute = Integer.parseInt(endTime.nextToken());

	    if((tMinute < 0) || (tMinute > 59))
		throw new TimeFormatException("Specified minute out of range:  " + eTime);

	    this.stopDay = tDay;
	    this.stopHour = tHour;
	    this.stopMinute = tMinute;
	} catch(NumberFormatException ne) {
	    throw new TimeFormatException("End time malformed.  Should be of form daynum:hournum:minutenum");
	} catch(NoSuchElementException ne) {
	    throw new TimeFormatException("End time malformed.  Should be of form daynum:hournum:minutenum");
	}

	try
	{
	    String s[] = SignatureGroupReader.list();
	    boolean found = false;

	    for(int i = 0; i < s.length; i++)
	    {
		// Matching is exact and case-sensitive against the names SignatureGroupReader reports.
		if(s[i].equals(sgName))
		{
		    found = true;
		    break;
		}
	    }

	    if(!found)
		throw new FileNotFoundException(sgName + " not found");
	    else
		this.sigGroupName = sgName;
	} catch(IOException ie) {
	    // An I/O failure while listing groups is reported as the group not being found, and its
	    // own message is lost.
	    throw new FileNotFoundException(sgName + " not found");
	}
    }

    public String getSignatureGroupName()
    {
	return sigGroupName;
    }

    public int getStartDay()
    {
	return startDay;
    }

    public int getStartHour()
    {
	return startHour;
    }

    public int getStartMinute()
    {
	return startMinute;
    }

    public int getStopDay()
    {
	return stopDay;
    }

    public int getStopHour()
    {
	return stopHour;
    }

    public int getStopMinute()
    {
	return stopMinute;
    }

    public String toString()
    {
        // Prints times in day:hour:minute order, matching the constructor's input format.
        return getClass().getName()
        + "[" +
	     sigGroupName + ", " +
	     startDay + ":" +
	     startHour + ":" +
	    startMinute + ", " +
	      stopDay + ":" +
	      stopHour + ":" +
	     stopMinute +
	     "]";
    }
}
