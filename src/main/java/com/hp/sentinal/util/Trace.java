/*
 * Static trace log written to a file in the logs directory. init opens the file and writes a
 * header, and println then appends timestamped, level-tagged messages at or above the current
 * level. Separately, every message at or above error_lev bumps a counter, whether or not it was
 * printed; callers read and reset it through getErrorCount and setErrorLevel.
 */
package com.hp.sentinal.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Trace
{
	static FileOutputStream trace_file;
	static PrintWriter trace_stream;
	static String trace_fn;
	static int level=1;
	public static final int OFF=0;
	public static final int INFO=1;
	public static final int MINOR=2;
	public static final int MAJOR=3;
	public static final int FATAL=4;
	static SimpleDateFormat date_fmt;

	static int error_cnt=0;
	static int error_lev=1;

	static final String[] level_str = new String[] { 
					"OFF","INFO","MINOR","MAJOR","FATAL","?????" };

	public static void init( String tfn, int lev)
	{
		level=lev;
		init(tfn);
	}

	public static void init(String tfn)
	{
		date_fmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		trace_fn = "logs"+File.separator+tfn;
		
		try {
			// Re-initializing closes the earlier writer first; the new FileOutputStream truncates
			// any existing file of the same name.
			if ( trace_stream != null)
			{
				trace_stream.close();
			}
			trace_file = new FileOutputStream(trace_fn);
			// Autoflush is on, so each println reaches the file at once.
			trace_stream = new PrintWriter(trace_file, true);
			
			Date now = new Date();
			trace_stream.println("Praesidium IDS/9000 A.01.00");
			trace_stream.println("Trace Started: "+date_fmt.format(now)+
										"  Level: "+level);
	  		 try
			 {
	  			 trace_stream.println(
					"JavaVM: "+System.getProperty("java.version") +
						", Vendor: "+System.getProperty("java.vendor")+
						", Home: "+System.getProperty("java.home"));
	  			 trace_stream.println(
					"Os: "+System.getProperty("os.name") +" "+
						System.getProperty("os.version")+" "+
						System.getProperty("os.arch"));

			   	trace_stream.println();
			} catch (Exception eee) {}

		 } catch (Exception ex) {
			System.err.println("init error: "+ex.getMessage());
		}
	}

	static String getLevStr( int lev)
	{
		// Any level outside OFF..FATAL maps to the last table entry.
		if ( lev < OFF || lev > FATAL ) 
			return level_str[5];
		return level_str[lev];
	}

	public static void setLevel(int lev)
	{
		if ( lev == level) return;
		level = lev;
		// The change note is itself filtered: after setLevel(MAJOR) this INFO line is not written,
		// while after setLevel(OFF) it is.
		println( "Trace", Trace.INFO, "Trace Level: "+level);
	}

	/** Set the error counting level and reset the count */
	public static void setErrorLevel( int lev)
	{
		error_cnt=0;
		error_lev=lev;
	}

	/** Return current errors */
	public static int getErrorCount()
	{
		return error_cnt;
	}

	/** Print the trace if we are >= level */
	public static void println( Object who , int lev, String msg )
	{
		// Nothing prints until init has opened the trace file. An OFF message never prints, even
		// at level 0.
		if ( trace_stream != null && ( lev != OFF ) && ( lev >= level)  ) {
			trace_stream.println(date_fmt.format(new Date())+
							": "+who.toString());
			trace_stream.println("  "+getLevStr(lev)+": "+msg);
		}
		// Counting happens even when nothing is printed, for example before init.
		if ( lev >= error_lev) error_cnt++;
	}

}
