package com.hp.Sentinalv0101.util;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
    Writes trace messages to a log file in the "logs" directory.

    Only messages whose level is at or above the current trace level are written;
    the level is taken from the system property "hp.ids9000.traceLevel".
*/

public class Trace
{
    /**
     * Used when hp.ids9000.traceLevel is unset or not an integer. A level of 3 writes only MAJOR
     * and FATAL.
     */
    private static final int DEFAULT_TRACE_LEVEL = 3;

    /**
     * These are shared by the single instance, and init replaces them.
     */
    static FileOutputStream traceFile;
    static PrintWriter      traceStream;
    static SimpleDateFormat dateFormat;
    static String           traceFileName;
    static int level;

    public static final int OFF     = 0;
    public static final int INFO    = 1;
    public static final int MINOR   = 2;
    public static final int MAJOR   = 3;
    public static final int FATAL   = 4;

    static final String[] levelString =
    {
          "OFF"
        , "INFO"
        , "MINOR"
        , "MAJOR"
        , "FATAL"
        , "?????"
    };

    private static Trace theInstance = null;

    private Trace()
    {
        init("Trace.log");
    }

    public static synchronized Trace getInstance()
    {
        if (theInstance == null)
            theInstance = new Trace();
        return theInstance;
    }

    private void init(String fileName)
    {
        level =  Integer.getInteger("hp.ids9000.traceLevel", DEFAULT_TRACE_LEVEL).intValue();
        try
        {
            dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            traceFileName =
                System.getProperty("user.dir") +
                System.getProperty("file.separator") +
                "logs" +
                System.getProperty("file.separator") +
                fileName;
            // Closes a stream left from an earlier init before reopening.
            if (traceStream != null)
                traceStream.close();
            // Append mode keeps the traces of earlier runs, and each start adds a header block.
            traceFile = new FileOutputStream(traceFileName, true); // append mode
            traceStream = new PrintWriter(traceFile, true); // autoflush
            Date dt = new Date();
            traceStream.println(
                "************************************************************\n" +
                "HP-UX Host IDS A.02.02");
            traceStream.println("Trace Started: " + dateFormat.format(dt) + "  Level: " + level);
            try
            {
                traceStream.println(
                    "JavaVM: " + System.getProperty("java.version") +
                    ", Vendor: " + System.getProperty("java.vendor") +
                    ", Home: " + System.getProperty("java.home"));
                traceStream.println(
                    "Os: " + System.getProperty("os.name") + " " +
                    System.getProperty("os.version") + " " +
                    System.getProperty("os.arch"));
                traceStream.println();
            }
            catch (Exception e)
            {
                System.out.println(e);
            }
        }
        catch (Exception e)
        {
            System.out.println("init error: " + e.getMessage());
        }
    }

    private String getLevelString(int levelid)
    {
        // Ids outside OFF..FATAL map to the "?????" entry at index 5.
        if(levelid < 0 || levelid > FATAL)
        {
            levelid = 5;
        }
        return levelString[levelid];
    }

    /**
     * Writes only when the log file is open, tracing is not OFF and levelid is at least the configured level; with level
     * 2, MINOR, MAJOR and FATAL pass. It is synchronized so that one message's two lines do not
     * interleave with another thread's, and so that the shared SimpleDateFormat is used by one
     * thread at a time.
     */
    public synchronized void println(Object caller, int levelid, String s)
    {
        if(traceStream != null && level != OFF && levelid >= level)
        {
            Thread t = Thread.currentThread();
            traceStream.println(dateFormat.format(new Date()) + ": " + caller.toString() + ": Thread Name: " + t.getName());
            traceStream.println("  "+getLevelString(levelid) + ": " + s);
            traceStream.flush();
        }
    }
}
