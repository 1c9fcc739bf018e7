/*
 * Reads a hosts-style text file into a table of HostElement rows keyed by address. load either has
 * the file manager supply a file name or uses the name it is given, then passes loadFile a
 * LocalFileListCommand. That command skips blank, comment and localhost lines and parses each
 * remaining line with parseEntry. It adds hosts whose address is not yet present, then sets loaded
 * and runs the completion command. Callers read the result through elements once isLoaded is true.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.GenericHashTable;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.Trace;
import com.hp.sentinal.customListChooser.Command;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class to load the local host list file.
 */

public class LocalHostFileLoader {
	
	/**
	 * Token positions within a line; OTHER_FIELD, 2, is also the HostElement column that holds the
	 * address, which add and contains read.
	 */
	private static final int IP_FIELD   = 0;
	private static final int NAME_FIELD  = 1;
	private static final int OTHER_FIELD = 2;
	
	/** Variable which contains the host list hashtable. */
	private GenericHashTable hostList;
	
	/** Variable used to manage file load/save operations */
	private AbsTextFileManager fileManager;
	
	/** Command to be executed after file has been loaded. */
	private Command completionCommand;
	
	private boolean loaded;
	
	private static final String LOCAL_HOST = "localhost";
	
	public LocalHostFileLoader(Command completionCommand) {
		this.completionCommand = completionCommand;
		hostList = new GenericHashTable();
		fileManager = new LocalHostFileManager(null,null,null);
	}
	
	public Enumeration elements() {
		return hostList.elements();
	}
	
	private void doCompletionCommand() {
		if (completionCommand != null)
			completionCommand.execute();
	}
	
	private void add(HostElement host) {
		String address = (String)host.getColumnData(OTHER_FIELD);
		if (!hostList.contains(address))
			hostList.add(address,host);
	}
	
	private boolean contains(String ipAddress) {
		return hostList.contains(ipAddress);
	}
	
	private boolean contains(HostElement host) {
		return contains((String)host.getColumnData(OTHER_FIELD));
	}
	
	public boolean isLoaded() {
		return loaded;
	}
	
	public void load() {
		String fileName = fileManager.getFileName(true);
		// Cleared before loading so isLoaded stays false until the command has processed every
		// line.
		loaded = false;
		fileManager.loadFile(fileName,"Loading Host List: " + fileName,new LocalFileListCommand(),false);
	}
	
	public void load(String fileName) {
		loaded = false;
		fileManager.loadFile(fileName,"Loading Host List: " + fileName,new LocalFileListCommand(),false);
	}
	
	private HostElement parseEntry(String event) {
		/*
		 * Format:
		 *   <Host IP Address> <Host Name> 	# <optional comment>
		 */
	
		int field = IP_FIELD;
		String address = null;
		String hostName = null;
		
		for (StringTokenizer tokens = new StringTokenizer(event," \t"); tokens.hasMoreTokens(); ) {
			switch(field) {
				case IP_FIELD:
					address = tokens.nextToken();
					break;
				case NAME_FIELD:
					hostName = tokens.nextToken();
					break;
				case OTHER_FIELD:
					tokens.nextToken(); // skip rest of event
					break;
				default:
					Trace.getInstance().println(this,Trace.MAJOR,"Local Host File::parseEvent: event format error: " + event);
					tokens.nextToken();
			}
			field++;
		}
		
		// With only one token, the name is looked up from the address, and it is left null if the
		// lookup fails.
		if (field == NAME_FIELD) {
			try {
				hostName = InetAddress.getByName(address).getHostName();
			} catch (UnknownHostException ex1) {
				hostName = null;
			}
		}
		
		// New hosts start unmonitored and with an empty tag.
		return new HostElement(false,hostName,address,"");	
	}
	
	public class LocalFileListCommand implements Command {
		public void execute() {
			Vector lines = fileManager.getData();
			
			for (int i = 0; i < lines.size(); i++) {
				String line = (String)lines.elementAt(i);
				if (line == null || line.trim().equals(""))
					continue;
				
				if (line.startsWith("#"))
					continue;
				
				// Skips any line that contains localhost after its first character; a line that
				// begins with it is still parsed.
				if (line.indexOf(LOCAL_HOST) > 0)
					continue;
				
				HostElement host = parseEntry(line);
				if (!contains(host))
					add(host);
			}
			
			// loaded is set and the completion command run only after every line has been handled.
			loaded = true;
			doCompletionCommand();
		}
	}
}
