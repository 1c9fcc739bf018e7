package com.hp.Converter;

import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;
import com.hp.Sentinalv0101.scheduleableItems.ScheduledGroupTimeDefinition;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.Trace;
import com.hp.sentinal.program.Program;
import com.hp.sentinal.program.ProgramFilter;
import com.hp.sentinal.program.ProgramPart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Converts serialized version 1.0 Program objects into Schedules; all of the work runs in the
 * constructor.
 */
public class ScheduleConverter
{
    private String pathName;

    /**
     * Converts every version 1.0 program object in the programs
     * directory to a schedule and saves the schedule list.
     */
    public ScheduleConverter()
    {
	// get the list of programs in our program directory
	
	String[] progNames = getProgramDirectoryListing();
	// Null means the directory is missing or could not be listed. Returning here leaves
	// ScheduleList untouched when there is nothing to convert.
	if (progNames == null || progNames.length == 0)
	{
	    Trace.getInstance().println("ScheduleConverter",
					Trace.INFO,
					"No programs to convert");
	    return;
	}
	
	// clear out any schedules
	
	ScheduleList.getInstance().clear();
	
	// make sure SurveillanceGroupList is loaded
	
	SurveillanceGroupList.getInstance().reload();
	
	// A file that fails to load is traced and skipped, and the remaining files are still
	// converted.
	for (int i = 0; i < progNames.length; ++i)
	{
	    convertProgram(progNames[i]);
	}
	
	// we've converted all of the programs, lets save the .sched
	// file, then delete the program files read
	
	if (save())
	{
	    for (int i = 0; i < convertedFiles.size(); ++i)
	    {
		String pathedFileName = (String) convertedFiles.elementAt(i);
		Trace.getInstance().println("ScheduleConverter", Trace.INFO,
					    "Deleting " + pathedFileName);
		if (!(new File(pathedFileName).delete()))
		{
		    Trace.getInstance().println("ScheduleConverter", Trace.INFO,
						"Could not delete " + pathedFileName);
		}
	    }
	}
    }

    /** Program files read, deleted once the schedules are saved. */
    private Vector convertedFiles = new Vector();

    /**
     * getProgramDirectoryListing, Returns the list of program objects
     * from the programs directory.
     * @return String[] of files from the program directory.
     */
    private String[] getProgramDirectoryListing()
    {
	String[] listing = null;
	String objPath = PropertyManager.getInstance().getProperty("objPath");
	
	if (objPath != null)
	{
	    // convertProgram reads pathName later, so this listing has to run first.
	    pathName = objPath + File.separator + "programs";
	}
	else
	{
	    pathName = System.getProperty("user.dir") + File.separator + "programs";
	}
	
	File dirHandle = new File(pathName);
	if (!dirHandle.exists())
	{
	    Trace.getInstance().println("ScheduleConverter",
					Trace.INFO,
					"getProgramDirectoryListing: Directory " +
					pathName + " does not exist.");
	}
	else
	{
	    listing = dirHandle.list(new ProgramFilter());
	}
	
	return listing;
    }

    /**
     * convertProgram, Converts one program object to a schedule
     * object and adds it to ScheduleList.
     * @param fileName, String, file name of the program object.
     */
    private void convertProgram(String fileName)
    {
	FileInputStream fin = null;
	ObjectInputStream ois = null;
	Program p = null;
	
	// load the file
	
	String pathedFileName = pathName +
	    File.separator +
	    fileName;
	
	
	Trace.getInstance().println("ScheduleConverter",
				    Trace.INFO,
				    "convertProgram: Loading version 1.0 program file " +
				    pathedFileName);
	
	try
	{
	    fin = new FileInputStream(pathedFileName);
	    ois = new ObjectInputStream(fin);
	    
	    p = (Program) ois.readObject();
	    
	    // The .obj file is recorded as soon as it has been read, before the existence check below,
	    // and deleted after the save. A program whose schedule already exists is therefore dropped,
	    // not kept. A file that fails to read is not deleted.
	    convertedFiles.addElement(pathedFileName);
	    
	    //
	    // If the schedule already exists, don't convert
	    //
	    String scheduleName = System.getProperty("user.dir") +
		File.separator + PropertyManager.getInstance().getProperty("scheduleDirectory") +
		File.separator + p.getName() + ".sched";
	    
	    if (new File(scheduleName).exists())
	    {
		Trace.getInstance().println("ScheduleConverter", Trace.INFO,
					    "convertProgram: " +
					    "Not converting. Schedule " +
					    p.getName() + " already exists.");
		return;
	    }
	    
	    // convert the program object
	    
	    System.out.println("Converting program " + p.getName());
	    Trace.getInstance().println("ScheduleConverter", Trace.INFO,
					"convertProgram: Converting program " + p.getName());
	    
	    // create a schedule and populate with Signature
	    // groups
	    
	    Schedule s = new Schedule(p.getName(),
				      SurveillanceGroupList.getInstance().elements(),
				      false);
	    
	    // Every group is cleared so that only groups named by program parts get days and hours.
	    Enumeration e = s.allScheduleInfo();
	    while (e.hasMoreElements())
	    {
		ScheduledGroupTimeDefinition sgtd = (ScheduledGroupTimeDefinition) e.nextElement();
		
		sgtd.clearAll();
		sgtd.setAlwaysOn(false);
	    }
	    
	    // time to convert our program object
	    
	    updateScheduledParts(s, p);
	    
	    // Reached only when reading and conversion both succeed.
	    ScheduleList.getInstance().add(s);
	}
	catch (ClassNotFoundException cnfe)
	{
	    Trace.getInstance().println("ScheduleConverter", Trace.MAJOR,
					"convertProgram: ClassNotFoundException: " +
					cnfe);
	}
	catch (IOException ioe)
	{
	    Trace.getInstance().println("ScheduleConverter", Trace.MAJOR,
					"convertProgram: IOException: " +
					ioe);
	}
	finally
	{
	    try
	    {
		// Closing ois also closes fin. fin is closed separately for the case where the
		// ObjectInputStream constructor failed.
		if (ois != null)
		{
		    ois.close();
		}
		if (fin != null)
		{
		    fin.close();
		}
	    }
	    catch (IOException ioe)
	    {
		Trace.getInstance().println("ScheduleConverter", Trace.MAJOR,
					    "convertProgram: IOException closing stream(s): " +
					    ioe);
	    }
	    
	    ois = null;
	    fin = null;
	}
    }

    /**
     * updateScheduledParts, Updates an existing schedule object with the
     * version 1.0 Program object.
     * @param s, Schedule, existing schedule object.
     * @param p, Program, version 1.0 program object.
     */
    private void updateScheduledParts(Schedule s, Program p)
    {
	// One GMT flag applies to every part of the program.
	boolean useGMT = p.isGMT();
	
	Enumeration e = p.elements();
	while (e.hasMoreElements())
	{
	    ProgramPart pp = (ProgramPart) e.nextElement();
	    String sgName = pp.getSignatureGroupName();
	    
	    AbsGroupData agd = s.getData(sgName);
	    
	    if (agd == null)
	    {
		// the signature group no longer
		// exists in the table
		
		continue;
	    }
	    
	    // Marks each group that a part names. Groups missing from the schedule were already
	    // skipped above.
	    agd.setState(true);
	    
	    ScheduledGroupTimeDefinition sgtd =
		s.getScheduledGroupTimeDefinition(sgName);
	    
	    if (sgtd == null)
	    {
		Trace.getInstance().println("ScheduleConverter", Trace.MAJOR,
					    "convertProgram: Error Adding Signature Group Part: " +
					    pp.getSignatureGroupName());
	    }
	    else
	    {
		//
		// The schedule keeps local time unless
		// the program was set to GMT.
		//
		sgtd.setUseLocalTime(!useGMT);
		
		int startDay = pp.getStartDay();
		int stopDay = pp.getStopDay();
		int startHour = pp.getStartHour();
		int stopHour = pp.getStopHour();
		
		// Days 0..6 with hours 0..23 is taken as the whole week. Minutes are never carried over.
		if (startDay == 0 && stopDay == 6 && startHour == 0 && stopHour == 23)
		{
		    sgtd.setAlwaysOn(true);
		}
		else
		{
		    sgtd.setAlwaysOn(false);
		    
		    // Both ranges are inclusive and applied independently. Days 1..5 with hours 8..17 sets
		    // five days and ten hours. A start past its stop sets nothing. Several parts for one
		    // group add up, but a later part that is not full-week turns alwaysOn off again.
		    for (int i = startDay; i <= stopDay; ++i)
		    {
			sgtd.setDay(i, true);
		    }
		    
		    for (int i = startHour; i <= stopHour; ++i)
		    {
			sgtd.setTime(i, true);
		    }
		}
	    }
	}
    }

    /**
     * save, Updates the .sched file with all of the schedule
     * objects.
     */
    private boolean save()
    {
	// The list was cleared at the start, so it holds only the schedules converted in this run.
	return ScheduleList.getInstance().saveAll();
    }
}
