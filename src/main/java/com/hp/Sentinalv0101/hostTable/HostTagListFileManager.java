package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.ExtensionFileFilter;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Class which handles the save and load operations for the Host Tag List data.
 */

public class HostTagListFileManager extends AbsTextFileManager {
	
	/** Variable to hold the config directory name */
	private String pathName = "config";
	
	private Vector invalidFileList;

	public HostTagListFileManager(JFrame parent,String path,String fileName) {
		super(parent,path,fileName);
		initInvalidFileList();
	}

	public Object getObjectType(String str) {
		return str;
	}

	/**
	 * Method which returns path name of the config directory.
	 * @return Path name of the config directory.
	 */
	public String getPathName() {
		// Resolved against the working directory on each call: <user.dir>/config.
		return System.getProperty("user.dir") + File.separator + pathName;
	}

	/**
	 * Method which returns the file name filter to be used to limit the number
	 * of files presented in the file selection dialog.
	 * @return Filename filter.
	 */
	public ExtensionFileFilter getFileFilter() {
		// Limits the file chooser to .config files and offers the default file name.
		String[] list = {getDefaultFileName()};
		return new ExtensionFileFilter(".config","HP-UX Host IDS Host Tag List Files",list);
	}

	/**
	 * Method which returns a list of names of invalid files which cannot be saved.
	 * @return File list.
	 */
	public Vector getInvalidFileNameList() {
		return invalidFileList;
	}

	/**
	 * Method which initializes the invalid file name list.
	 */
	private void initInvalidFileList() {
		// The property file and the host log are listed so the tag list cannot be saved over them.
		invalidFileList = new Vector();

		// Add the property file to the invalid list
		invalidFileList.addElement(PropertyManager.getInstance().getFileName());

		// Add the host log file to the invalid list.
		invalidFileList.addElement(PropertyManager.getInstance().getProperty("host_log"));
}

}
