/*
 * Holds the program's settings as one shared Properties table backed by config/sentinal.props
 * under the working directory. load builds a table of built-in defaults and layers the file's
 * entries over it. When the file cannot be opened, load logs through Trace and may write a fresh
 * file with save. Typed getters parse the stored strings and fall back to 0 or false, while
 * putters change only memory until save is called. resetOriginalValues deletes the file and
 * reloads, so only the defaults remain in effect.
 */
package com.hp.Sentinalv0101.util;

import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/*
    Provides access to the general purpose properties file.
*/

public class PropertyManager
{
    private static PropertyManager theInstance = null;

    /**
     * Entries put here override defaults with the same key, and lookups through getProperty fall
     * back to the defaults table built in load.
     */
    private Properties properties;
    /**
     * Resolved from user.dir when the instance is created, so the path depends on the working
     * directory at that moment.
     */
    private String propertiesFileName = System.getProperty("user.dir")
        + File.separator
        + "config"
        + File.separator
        + "sentinal.props";


    private PropertyManager()
    {
        properties = load();
    }

    public static PropertyManager getInstance()
    {
        if (theInstance == null)
            theInstance = new PropertyManager();
        return theInstance;
    }

    /**
     * Returns only the bare name, not the full path held in propertiesFileName.
     */
    public String getFileName()
    {
        return "sentinal.props";
    }

    /**
     * Builds a new table on each call, so values put before a reload are discarded.
     */
    private Properties load()
    {
        Properties defaultProps = new Properties();

        defaultProps.put("trace_fn",                        "guiError.log");
        defaultProps.put("trace_level",                     "1");
        defaultProps.put("alert_log",                       "_alert.log");
        defaultProps.put("error_log",                       "_error.log");

        defaultProps.put("user_alert_log",                  "user.log");
        defaultProps.put("templateCount",                   "template.count");
        defaultProps.put("etc_hosts",                       "hosts");
        defaultProps.put("etcDirectory",                    "etc");
        defaultProps.put("imageDirectory",                  "Images");
        defaultProps.put("scheduleDirectory",               "SurveillanceSchedules");
        defaultProps.put("groupDirectory",                  "SurveillanceGroups");
        defaultProps.put("templateDirectory",               "Templates");
        defaultProps.put("logDirectory",                    "logs");
        defaultProps.put("helpDirectory",                   "help");
        defaultProps.put("helpSetName",                     "HelpSet.hs");
        defaultProps.put("beep_alert",                      "true");
        defaultProps.put("ids_mon_comm",                    "Debug");
        defaultProps.put("program_force",                   "false");
        defaultProps.put("initialized",                     "false");
        defaultProps.put("host_log",                        "sentinal.hosts");
        defaultProps.put("hostTagList",                     "HostTags.txt");
        defaultProps.put("db_driver",                       "sun.jdbc.odbc.JdbcOdbcDriver");
        defaultProps.put("db_url",                          "jdbc:odbc:sentinal");
        // Seconds; getResponseTimeout multiplies by 1000, so this default gives 30000.
        defaultProps.put("response_timeout_seconds",        String.valueOf(30));
        defaultProps.put("startup_status_sync",             "true");
        defaultProps.put("startup_alert_sync",              "true");
        defaultProps.put("defaultAlertEventSortIndex",      "20");
        defaultProps.put("defaultErrorEventSortIndex",      "0");
        defaultProps.put("defaultHostListSortIndex",        "2");
        defaultProps.put("defaultSystemManagerSortIndex",   "2");
        // Flags are kept as the strings "true" or "false" because getBoolProperty accepts only the
        // exact text "true".
        defaultProps.put("alertBrowserColumn0",             "true");
        defaultProps.put("alertBrowserColumn1",             "true");
        defaultProps.put("alertBrowserColumn2",             "true");
        defaultProps.put("alertBrowserColumn3",             "true");
        defaultProps.put("alertBrowserColumn4",             "true");
        defaultProps.put("alertBrowserColumn5",             "false");
        defaultProps.put("alertBrowserColumn6",             "false");
        defaultProps.put("alertBrowserColumn7",             "false");
        defaultProps.put("alertBrowserColumn8",             "false");
        defaultProps.put("alertBrowserColumn9",             "false");
        defaultProps.put("alertBrowserColumn10",            "false");
        defaultProps.put("alertBrowserColumn11",            "false");
        defaultProps.put("alertBrowserColumn12",            "false");
        defaultProps.put("alertBrowserColumn13",            "false");
        defaultProps.put("alertBrowserColumn14",            "false");
        defaultProps.put("errorBrowserColumn0",             "true");
        defaultProps.put("errorBrowserColumn1",             "true");
        defaultProps.put("errorBrowserColumn2",             "false");
        defaultProps.put("errorBrowserColumn3",             "true");
        defaultProps.put("errorBrowserColumn4",             "false");
        defaultProps.put("errorBrowserColumn5",             "false");
        defaultProps.put("errorBrowserColumn6",             "false");
        defaultProps.put("errorBrowserColumn7",             "false");
        defaultProps.put("systemBrowserColumn0",            "true");
        defaultProps.put("systemBrowserColumn1",            "true");
        defaultProps.put("systemBrowserColumn2",            "true");
        defaultProps.put("systemBrowserColumn3",            "true");
        defaultProps.put("systemBrowserColumn4",            "true");
        defaultProps.put("systemBrowserColumn5",            "true");
        defaultProps.put("systemBrowserColumn6",            "true");
        defaultProps.put("systemBrowserColumn7",            "false");

        // The field is assigned before the file is read because save, called from the catch below,
        // writes this field.
        properties = new Properties(defaultProps);

        try
        {
            // Entries read from the file replace defaults of the same name; keys absent from the
            // file keep their default values.
            FileInputStream fis = new FileInputStream(propertiesFileName);
            try { properties.load(fis); }
            finally { fis.close(); }
        }
        catch (Exception e)
        {
            Trace.getInstance().println("Props", Trace.MAJOR, "could not open property file: " + propertiesFileName);
            // A missing file is created holding only the header comment, since defaults are not
            // stored. A file that fails to read is left as it is.
            if (!new File(propertiesFileName).exists()) save();
        }
        return properties;
    }

    /**
     * Writes only the entries put into the table and overwrites the file. A write failure is
     * logged at MAJOR and otherwise ignored.
     */
    public void save()
    {
        try
        {
            FileOutputStream fos = new FileOutputStream(propertiesFileName);
            try { properties.store(fos, "Sentinal Properties"); }
            finally { fos.close(); }
        }
        catch (Exception e)
        {
            Trace.getInstance().println("Props", Trace.MAJOR, e.toString());
        }
    }

    public void resetOriginalValues()
    {
        // With the file gone, load falls into its catch, logs that the file could not be opened,
        // and writes a new file that holds only the header.
        new File(propertiesFileName).delete();
        properties = load();
    }

    public void setLocation(String theKey, Point thePoint)
    {
        try
        {
            // Stores the point as two keys; for example, key "main" with (120, 45) gives
            // main.x=120 and main.y=45. A null point throws here and is logged instead.
            this.properties.put(theKey+".x",""+thePoint.x);
            this.properties.put(theKey+".y",""+thePoint.y);
        }
        catch (NullPointerException npe)
        {
            Trace.getInstance().println("Props", Trace.MAJOR, "Unknown Property Entry: " + theKey + "\n" + npe);
        }
    }

    public Point getLocation(String theKey)
    {
        int theX = getIntProperty(theKey+".x");
        int theY = getIntProperty(theKey+".y");

        // A missing, unparsable or zero coordinate all read as 0. So a saved point with x or y of
        // 0 comes back as null, as does a key that was never set.
        if (theX == 0 || theY == 0)
            return null;
        return new Point(theX,theY);
    }

    public int getDefaultAlertEventSortIndex()
    {
        return getIntProperty("defaultAlertEventSortIndex");
    }

    public int getDefaultErrorEventSortIndex()
    {
        return getIntProperty("defaultErrorEventSortIndex");
    }

    public int getDefaultSystemManagerSortIndex()
    {
        return getIntProperty("defaultSystemManagerSortIndex");
    }

    public int getDefaultHostListSortIndex()
    {
        return getIntProperty("defaultHostListSortIndex");
    }

    public int getResponseTimeout()
    {
        // Converts seconds to milliseconds: "30" gives 30000, and a missing or non-numeric value
        // gives 0.
        return getIntProperty("response_timeout_seconds")*1000;
    }

    /**
     * Missing keys and text that Integer.parseInt rejects both yield theDefault; for example, "20"
     * gives 20 while "20s" gives theDefault.
     */
    private int getIntProperty(String theName, int theDefault)
    {
        String theValue = properties.getProperty(theName);
        int theResult = theDefault;

        if (theValue != null)
        {
            try { theResult = Integer.parseInt(theValue); }
            catch (Exception e) { theResult = theDefault; }
        }
        return theResult;
    }

    private int getIntProperty(String theName)
    {
        return getIntProperty(theName, 0);
    }

    /**
     * Stores the decimal text, so 5 becomes "5" and getIntProperty reads it back unchanged.
     */
    private void setIntProperty(String theName, int theValue)
    {
        String theResult = null;

        try { theResult = String.valueOf(theValue); }
        catch (Exception e) { }
        properties.put(theName, theResult);
    }

    public boolean getBoolProperty(String theName)
    {
        String theValue = properties.getProperty(theName);
        boolean theResult = false;

        if (theValue != null)
        {
            // The match is exact and case-sensitive: "TRUE", "yes" or a missing key all give
            // false.
            if (theValue.equals("true"))
                theResult = true;
            else
                theResult = false;
        }
        return theResult;
    }

    public void putBoolProperty(String theName, boolean theValue)
    {
        String theResult = null;

        try
        {
            // Writes the same two spellings that getBoolProperty tests for, so a stored value
            // reads back the same.
            if (theValue)
                theResult = "true";
            else
                theResult = "false";
        }
        catch (Exception e) { }
        properties.put(theName, theResult);
    }

    public String getProperty(String theKey)
    {
        try
        {
            // Properties rejects a null key with NullPointerException, which becomes a null result
            // here. Unknown keys also give null unless a default exists for them.
            return properties.getProperty(theKey);
        }
        catch (NullPointerException npe)
        {
            return null;
        }
    }

    public void putProperty(String theKey, String theValue)
    {
        // Changes only memory; the value reaches the file on the next save. A null key or value
        // throws NullPointerException from the underlying Hashtable.
        properties.put(theKey, theValue);
    }
}
