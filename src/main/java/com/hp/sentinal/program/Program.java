/*
 * Holds a named, serializable schedule made of ProgramPart entries plus a GMT flag, and renders it
 * as SCHEDULE text. getFormattedProgram walks the parts in insertion order and loads each part's
 * signature group through SignatureGroupReader. It wraps that group's formatted text in a
 * GROUPPERIOD block carrying the part's start and end times. isSigGroup tells callers whether any
 * part refers to a given group name.
 */
package com.hp.sentinal.program;

import com.hp.sentinal.util.Trace;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class Program implements Serializable, Cloneable
{
    private String name;
    private Vector programParts = new Vector();
    /**
     * Copied into every GROUPPERIOD block as "GMT 1" or "GMT 0"; one flag covers all parts.
     */
    boolean gmt;

    public Program()
    {
    }

    public Program(String name)
    {
	this();

	this.name = name;
    }

    public String getName()
    {
	return name;
    }

    public void setName(String name)
    {
	this.name = name;
    }

    public boolean isGMT()
    {
	return gmt;
    }

   public void setGMT(boolean gmt)
   {
       this.gmt = gmt;
   }

    public Enumeration elements()
    {
	return programParts.elements();
    }

    public void add(ProgramPart sgt)
    {
	programParts.addElement(sgt);
    }

    public void removeAllParts()
    {
	programParts.removeAllElements();
    }

    public String getFormattedProgram()
    {
	StringBuffer b = new StringBuffer(512);
	String lineSep = System.getProperty("line.separator");
	Enumeration e;
	ProgramPart part;
	SignatureGroup sig = null;

	b.append("SCHEDULE " + getName() + lineSep);

	// The size limit is tested before each part is appended, so the last block added can carry the
	// text past 64 KB.
	e = elements();

	// Stop adding parts once the output reaches 64 KB.
	while((b.length() < 65536L) && e.hasMoreElements())
	{
	    // The cast relies on add, the only way parts enter the vector, accepting ProgramPart
	    // alone.
	    part = (ProgramPart)e.nextElement();

	    try {
		// If any single group fails to load, the whole result is null rather than a partial
		// schedule.
		sig = SignatureGroupReader.read(part.getSignatureGroupName());
	    } catch(Exception ex) {
		Trace.println(this, Trace.MAJOR, "signature group read error: " + ex.getMessage());

		return null;
	    }

	    b.append("GROUPPERIOD" + lineSep);
	    b.append("NAME " + sig.getName() + lineSep);
	    b.append("PRIORITY " + sig.getPriority() + lineSep);
	    b.append("SPECIFIEDTIME no" + lineSep);
	    b.append("GMT ");
	    if(gmt)
		b.append("1");
	    else
		b.append("0");
	    b.append(lineSep);

	    b.append("STARTTIME ");
	    // Output order is hour:minute:day, unlike the day:hour:minute input ProgramPart parses; a
	    // part built from "2:14:30" prints "STARTTIME 14:30:2".
	    b.append(part.getStartHour() + ":");
	    b.append(part.getStartMinute() + ":");
	    b.append(part.getStartDay());
	    b.append(lineSep);
	    b.append("ENDTIME ");
	    b.append(part.getStopHour() + ":");
	    b.append(part.getStopMinute() + ":");
	    b.append(part.getStopDay());

	    b.append(lineSep);

	    b.append("GROUP " + sig.getName() + lineSep);
	    b.append(sig.getFormattedSignatureGroup());
	    b.append("ENDGROUP" + lineSep);
	    b.append("ENDGROUPPERIOD" + lineSep);
	}

	b.append("ENDSCHEDULE" + lineSep);

	return b.toString();
    }

    public boolean isSigGroup(String name)
    {
        for(int i=0; i<programParts.size(); i++)
        {
           // name must not be null, since equals is called on it; parts whose group name is null
           // simply never match.
           if(name.equals(((ProgramPart)programParts.elementAt(i)).getSignatureGroupName()))
               return true;
        } 
        return false;
    }

    public String toString()
    {
	return getClass().getName()
	+ "[programParts = " + programParts
	+ "]";
    }
}
