/*
 * Reads and filters alert log files for the alert browser. Each text line read is turned into an
 * AlertEvent through getObjectType, and log locations resolve against the log folder under the
 * working directory. The file filter accepts .log files but drops the trace log and this manager's
 * default file. getInvalidFileNameList names files that must not be chosen: the trace log path and
 * one name per known network node.
 */
package com.hp.Sentinalv0101.alertTable;

import com.hp.Sentinalv0101.commonComponents.ExtensionFileFilter;
import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

public class AlertEventFileManager extends AbsTextFileManager {
    private String pathName = PropertyManager.getInstance().getProperty("logDirectory");
    private Vector invalidFileList = new Vector();
    
    public AlertEventFileManager(JFrame framePtr, String defaultFileName, String fileExtension) {
        super(framePtr, defaultFileName, fileExtension);
    }
    
    /**
     * Lines are parsed as saved alerts, so the first field is read as the seen flag, with 1
     * meaning seen.
     */
    public Object getObjectType(String lineRead) {
        return new AlertEvent(lineRead);
    }
    
    
    /**
    * Returns the path of the log directory.
    */
    public String getPathName() {
        return System.getProperty("user.dir") + File.separator + pathName;
    }

    /**
    * Returns an extension file filter for this file manager.
    *
    */
    public ExtensionFileFilter getFileFilter() {
        String[] discardFileList = {"Trace.log" , this.getDefaultFileName()};
        return new ExtensionFileFilter(".log", "Log files", discardFileList);
    }
    
    /**
    * Returns the Vector of Invalid files.
    *
    */
    public Vector getInvalidFileNameList() {
        // The same Vector is cleared and refilled on each call, so a list returned earlier changes
        // with it.
        invalidFileList.clear();
        invalidFileList.addElement(System.getProperty("user.dir") + File.separator + PropertyManager.getInstance().getProperty("logDirectory") + File.separator + "Trace.log");
        String defaultExtension = getFileExtension();
        NetworkNode node;
        String fileName;
        
        for(Enumeration i = NetworkNodeManager.getInstance().elements(); i.hasMoreElements(); ) {
            node = (NetworkNode)i.nextElement();
            fileName = node.getName() + defaultExtension;
            invalidFileList.addElement(fileName);
        }
        return invalidFileList;
    }
}
