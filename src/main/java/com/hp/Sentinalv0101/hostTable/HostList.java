package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.GenericHashTable;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.sentinal.customListChooser.Command;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is a singleton holding the hosts the console knows, keyed by address. It is loaded
 * from config/<host_log>, one host per line as HostElement writes it.
 */
public class HostList {

	private static HostList theInstance = null;

	private GenericHashTable hostList;
	private AbsTextFileManager fileManager;
	/** Set once the file has been read, by the load thread. */
	private volatile boolean loaded;

	private HostList() {
		hostList = new GenericHashTable();
		load();
	}

	public static HostList getInstance() {
		if (theInstance == null)
			theInstance = new HostList();
		return theInstance;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** A host whose address is already listed is not added. */
	public void add(HostElement host) {
		hostList.add((String)host.getColumnData(2), host);
	}

	public void remove(HostElement host) {
		hostList.remove((String)host.getColumnData(2));
	}

	public boolean contains(String address) {
		return hostList.contains(address);
	}

	public Enumeration elements() {
		return hostList.elements();
	}

	/**
	 * Method to load the host list file. The file is read line by line, as the host tag list is.
	 */
	public void load() {
		String fileName = System.getProperty("user.dir") + File.separator + "config" + File.separator +
			PropertyManager.getInstance().getProperty("host_log");

		loaded = false;
		fileManager = new HostTagListFileManager(null,fileName,null);
		fileManager.loadFile(fileManager.getDefaultFileName(),"Loading Host List",new HostListCommand(),false);
	}

	/**
	 * Method to save the host list to its file.
	 */
	public void save() {
		Vector data = new Vector();

		for (Enumeration enumeration = elements(); enumeration.hasMoreElements(); )
			data.addElement(enumeration.nextElement());
		fileManager.saveFile(fileManager.getDefaultFileName(),data,"Saving Host List");
	}

	/** Appends one host to the file. */
	public void saveEntry(HostElement host) {
		fileManager.saveObject(fileManager.getDefaultFileName(),host);
	}

	/**
	 * Runs after the file is read; each line of the host form becomes a host.
	 */
	public class HostListCommand implements Command {

		public void execute() {
			Vector data = fileManager.getData();

			for (int i = 0; i < data.size(); i++) {
				HostElement host = HostElement.parse((String)data.elementAt(i));
				if (host != null)
					add(host);
			}
			loaded = true;
		}
	}
}
