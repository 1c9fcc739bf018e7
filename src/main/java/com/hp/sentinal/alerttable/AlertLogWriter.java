/*
 * Appends text lines to a log file in the logs directory, optionally deleting the old file first.
 * The constructors build the file name and call open, println writes one line at a time, and close
 * releases the file. Each println is flushed at once, and I/O failures are reported through Trace
 * instead of being thrown.
 */
package com.hp.sentinal.alerttable;

import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 
 * AlertLogWriter.java 
 *
 * Helper class to write out the alert log
 *  
 */

public class AlertLogWriter {

    String             alert_fn = null;
    PrintWriter        alert_file = null;
    static String            new_line = System.getProperty("line.separator");

    public AlertLogWriter(boolean write_alert_notifications,
                          String alert_log,
                          boolean append_to_name) {
        // With append_to_name set, the alert_log property becomes a suffix: a log name of alerts
        // and a property value of 3 give logs/alerts_3.
        String number = Props.getProperty("alert_log");
        if (append_to_name)
            open(alert_log+"_"+number,write_alert_notifications);
        else
            open(alert_log,write_alert_notifications);
    }
       
    public AlertLogWriter(String alert_log) {
      open(alert_log,false);
    }

    /**
     * Truncating works by deleting the file and then opening it in append mode, so with truncate
     * false new lines go after the existing content.
     */
    public void open(String alert_log,boolean truncate) {
        alert_fn = "logs"+File.separator+alert_log;
        try {
            if (truncate) {
                File alert_f = new File(alert_fn);
                alert_f.delete();
            }
            alert_file = new PrintWriter(new BufferedWriter(new FileWriter(alert_fn, true)), true);
        } catch (Exception eio) {
            Trace.println(this, Trace.MAJOR, "file creation error: " + eio.getMessage());
        } 
    }
    
    public void close() {
        try {
	    alert_file.close();
	} catch (Exception eio) {
	    Trace.println(this, Trace.MAJOR, "file close error: " + eio.getMessage());
	}
    }

    /**
     * If open failed, alert_file is still null, and the exception this raises is caught and traced
     * like a write error.
     */
    public void println(String text) {
        try {
	    alert_file.println(text);
	} catch (Exception eio) {
	    Trace.println(this, Trace.MAJOR, "file write error: " + eio.getMessage());
	}
    }
}
