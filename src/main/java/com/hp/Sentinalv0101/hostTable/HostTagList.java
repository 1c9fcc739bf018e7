/*
 * Keeps one process-wide set of host tag strings. The set is created on the first getInstance call
 * and filled at construction from a config file named by the hostTagList property. load builds the
 * file manager and hands it a TagListCommand, which copies each loaded line back into the set.
 * save and saveEntry write through that same manager. An empty tag is stored on disk as the
 * BLANK_TAG marker and turned back into an empty string on load.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.GenericHashTable;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.sentinal.customListChooser.Command;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is a singleton that acts as a tag List
 * for all the HostElement's that are imported.  A
 * unique list will be maintained by instantiating this
 * class.
 */

public class HostTagList {
	
	private static HostTagList theInstance = null;
	/**
	 * Written to the file in place of an empty tag; TagListCommand maps it back to an empty
	 * string, so a tag whose text equals this marker also loads as an empty string.
	 */
	private static final String BLANK_TAG = "IDS_BLANK_HOST_TAG";
	
	private GenericHashTable tagList;
	private AbsTextFileManager fileManager;
	private boolean listModified;
	
	/**
	 * The file is read here, so the first getInstance call performs the load; save and saveEntry
	 * do nothing while fileManager is null.
	 */
	private HostTagList() {
		tagList = new GenericHashTable();
		load();
	}

	public static HostTagList getInstance() {
		if (theInstance == null)
			theInstance = new HostTagList();
		return theInstance;
	}
	
	public void add(String tag) {
		tagList.add(tag,tag);
	}
	
	public void remove(String tag) {
		tagList.remove(tag);
	}
	
	public Enumeration elements() {
		return tagList.elements();
	}
	
	public String[] toArray() {
		String[] array = new String[tagList.getSize()];
		int i = 0;
		
		for (Enumeration enumeration = elements(); enumeration.hasMoreElements(); ) {
			array[i] = (String)enumeration.nextElement();
			i++;
		}
			
		return array;
	}

	/**
	 * Returns a new Vector on every call, so callers that change it do not change the set.
	 */
	public Vector getData() {
		Vector data = new Vector();
		
		for (Enumeration enumeration = elements(); enumeration.hasMoreElements(); )
			data.addElement(enumeration.nextElement());
		
		return data;
	}
		
	public boolean contains(String tag) {
		return tagList.contains(tag);
	}

	public void clear() {
		tagList.clear();
	}

	public void setListModified() {
		listModified = true;
	}
	
	public boolean getListModified() {
		return listModified;
	}

	/**
	 * Method to load the host tag list file.
	 */
	public void load() {
		String fileName = System.getProperty("user.dir") + File.separator + "config" + File.separator +
			PropertyManager.getInstance().getProperty("hostTagList");

		// A new manager is created on every load, replacing the one that save and saveEntry write
		// through.
		fileManager = new HostTagListFileManager(null,fileName,null);
		fileManager.loadFile(fileManager.getDefaultFileName(),"Loading Tag List",new TagListCommand(),false);
	}

	/**
	 * Method to save the host tag list to a file.
	 */
	public void save() {
		if (fileManager != null) {
			Vector data = new Vector();
			
			for (Enumeration enumeration = elements(); enumeration.hasMoreElements(); ) {
				String tag = (String)enumeration.nextElement();
				if (tag.equals(""))
					tag = BLANK_TAG;
				data.addElement(tag);
			}
		
			fileManager.saveFile(fileManager.getDefaultFileName(),data,"Saving Host List");
		}
	}

	/**
	 * Writes one tag through saveObject, mapping null or empty to BLANK_TAG as save does; it does
	 * not add the tag to the in-memory set.
	 */
	public void saveEntry(String tag) {
		if (fileManager != null) {
			if (tag == null || tag.equals(""))
				fileManager.saveObject(fileManager.getDefaultFileName(),BLANK_TAG);
			else
				fileManager.saveObject(fileManager.getDefaultFileName(),tag);
		}
	}
	
	/**
	 * Reads the lines from fileManager.getData, so it relies on the manager created in load having
	 * been filled by loadFile.
	 */
	public class TagListCommand implements Command {
		
		public void execute() {
			Vector data = fileManager.getData();
		
			for (int i = 0; i < data.size(); i ++) {
				String tag = (String)data.elementAt(i); 
				if (tag.equals(BLANK_TAG))
					add("");
				else
					add(tag);
			}
		}
	}
}
