package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.ExtensionFileFilter;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Class which handles the load/save operations for the local host list file.
 */

public class LocalHostFileManager extends AbsTextFileManager {

    /**
     * Computed once per instance from the working directory and the logDirectory property.
     */
    private String pathName = System.getProperty("user.dir") + File.separator +
		PropertyManager.getInstance().getProperty("logDirectory");

    public LocalHostFileManager(JFrame parent,String path,String fileName) {
		super(parent,path,fileName);		
	}

	public ExtensionFileFilter getFileFilter() {
		return new ExtensionFileFilter("","Host Files",null,true);
	}

	/**
	 * No list of invalid file names is kept for host files.
	 */
	public Vector getInvalidFileNameList() {
		return null;
	}

	public Object getObjectType(String str) {
		return str;
	}

	/**
	 * Method which returns path name of the directory containing host files.
	 * @return Path name of the directory containing host files.
	 */
	public String getPathName() {
		return pathName;
	}

}
