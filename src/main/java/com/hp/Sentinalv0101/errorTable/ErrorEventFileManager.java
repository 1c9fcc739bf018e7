package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonComponents.ExtensionFileFilter;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Reads and writes the error log of one host, one ErrorEvent per line.
 */
public class ErrorEventFileManager extends AbsTextFileManager
{
	public ErrorEventFileManager(JFrame frame, String defaultFileName, String fileExtension)
	{
		super(frame, defaultFileName, fileExtension);
	}

	public Object getObjectType(String line)
	{
		return new ErrorEvent(line);
	}

	public String getPathName()
	{
		return System.getProperty("user.dir") + File.separator + PropertyManager.getInstance().getProperty("logDirectory");
	}

	public ExtensionFileFilter getFileFilter()
	{
		return new ExtensionFileFilter(getFileExtension(), "Error log files");
	}

	/**
	 * The error log is only written under its own name, never through a file chooser.
	 */
	public Vector getInvalidFileNameList()
	{
		return null;
	}
}
