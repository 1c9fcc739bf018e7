/*
 * Provides a single shared list of template files. It supplies its base AbsObjectList with the
 * template directory, read from the "templateDirectory" property, and with itself as a filter that
 * accepts names ending in ".template".
 */
package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsObjectList;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.io.FilenameFilter;

public class MasterTemplateList extends AbsObjectList implements FilenameFilter {
	
	private static MasterTemplateList theTemplateList = null;
	private final String extension = ".template";
	private AbsTextFileManager fileManager;
	
	private MasterTemplateList() {
	}
	
	/**
	 * Created on the first call; every later call returns that same instance.
	 */
	public static MasterTemplateList getInstance() {
		if(theTemplateList == null) {
			theTemplateList = new MasterTemplateList();
		}
		return theTemplateList;
	}

	public String getFileExtension() {
		return extension;
	}

	public FilenameFilter getFilter() {
		return this;
	}

	public String getDirectoryName() {
		return PropertyManager.getInstance().getProperty("templateDirectory");			
	}

	/**
	 * The suffix match is case-sensitive, so "a.template" is accepted and "a.TEMPLATE" is not.
	 */
	public boolean accept(File dir, String name) {
		if(name.endsWith(extension)) {
			return true;
		}
		return false;
	}
}
