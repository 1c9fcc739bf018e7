package com.hp.Sentinalv0101.hostTable;

import static com.hp.Sentinalv0101.systemTable.SystemManager.addMenu;
import static com.hp.Sentinalv0101.systemTable.SystemManager.addMenuItem;

import com.hp.Sentinalv0101.commonComponents.NetworkIPAddressPoller;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeStateList;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.util.GUIState;
import com.hp.Sentinalv0101.util.Mediator;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The window of the host list: every host the console knows, with its Monitored check box. Its
 * menus add, edit and delete hosts, edit the tag list, poll the network for agents and import a
 * hosts file.
 */
public class HostListManager extends JFrame {

	private HostListBrowser browser;
	private HostTagListEditorDialog tagListEditor;
	private LocalHostFileLoader hostFileLoader;

	public HostListManager() {
		super("Host List Manager");
		setSize(520, 400);
		JScrollPane scrollPane = new JScrollPane();
		browser = new HostListBrowser(this, scrollPane);
		scrollPane.getViewport().add(browser.getTable());
		getContentPane().add(scrollPane);

		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		JMenu fileMenu = addMenu(menuBar, "File");
		addMenuItem(fileMenu, "Import Hosts File...", this::importHostsFile);
		addMenuItem(fileMenu, "Save", this::save);
		fileMenu.addSeparator();
		addMenuItem(fileMenu, "Close", () -> setVisible(false));
		JMenu editMenu = addMenu(menuBar, "Edit");
		addMenuItem(editMenu, "Add Host...", () -> new AddHostDialog(this, "Add Host").setVisible(true));
		addMenuItem(editMenu, "Edit Host...", this::editSelectedHost);
		addMenuItem(editMenu, "Delete Host", this::deleteSelectedHosts);
		editMenu.addSeparator();
		addMenuItem(editMenu, "Edit Tag List...", this::editTagList);
		addMenuItem(editMenu, "Poll Network...", this::pollNetwork);
		addMenuItem(editMenu, "Select All", browser::selectAll);
		browser.buildSortMenu(addMenu(menuBar, "Sort"));
		JMenu helpMenu = addMenu(menuBar, "Help");
		addMenuItem(helpMenu, "Help...", () -> Mediator.getInstance().displayHelpPage("C6_ManagingHosts", this));
	}

	/**
	 * Shows the hosts of the loaded host list. Each monitored host gets its network node and a
	 * System Manager row.
	 */
	public void autoLoad() {
		for (Enumeration e = HostList.getInstance().elements(); e.hasMoreElements(); ) {
			HostElement host = (HostElement)e.nextElement();
			browser.addEntry(host, false);
			if (((Boolean)host.getColumnData(0)).booleanValue()) {
				NetworkNodeManager.getInstance().addNetworkNode((String)host.getColumnData(2), (String)host.getColumnData(1));
				Mediator.getInstance().getSystemManager().getBrowser().addEntry(new SystemElement(host), false);
			}
		}
		browser.forceTableUpdate();
		Mediator.getInstance().getSystemManager().getBrowser().forceTableUpdate();
	}

	public HostListBrowser getBrowser() {
		return browser;
	}

	/** Adds a host found by a network poll or read from a hosts file, unless its address is listed. */
	public void addHost(HostElement host) {
		if (HostList.getInstance().contains((String)host.getColumnData(2)))
			return;
		HostList.getInstance().add(host);
		browser.addEntry(host, true);
		browser.setEntriesChanged(true);
		browser.forceTableUpdate();
	}

	/** Saves the host list to its file, and the tag list if a tag was typed for a host. */
	public void save() {
		HostList.getInstance().save();
		if (HostTagList.getInstance().getListModified())
			HostTagList.getInstance().save();
		browser.setEntriesChanged(false);
	}

	public void editSelectedHost() {
		int row = browser.getEventTable().getSelectedRow();
		if (row < 0) {
			JOptionPane.showMessageDialog(this, "Select the Host to be edited", "Selection Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		new AddHostDialog(this, "Edit Host", (HostElement)browser.getEventTable().getModel().getRowEntry(row)).setVisible(true);
	}

	/**
	 * A monitored host is refused while its schedule is Scheduled or Running; otherwise its window
	 * and System Manager row go with it.
	 */
	public void deleteSelectedHosts() {
		int[] rows = browser.getEventTable().getSelectedRows();
		Vector hosts = new Vector();
		for (int i = 0; i < rows.length; i++)
			hosts.addElement(browser.getEventTable().getModel().getRowEntry(rows[i]));
		SystemManager systemManager = Mediator.getInstance().getSystemManager();
		for (Enumeration e = hosts.elements(); e.hasMoreElements(); ) {
			HostElement host = (HostElement)e.nextElement();
			String address = (String)host.getColumnData(2);
			if (((Boolean)host.getColumnData(0)).booleanValue()) {
				if (GUIState.getInvalidDeleteStates().contains(systemManager.getSystemElement(address).getColumnData(SystemElement.STATUS_COLUMN))) {
					JOptionPane.showMessageDialog(this, "Invalid Host State - Unable to delete host " + host.getColumnData(1), "Error", JOptionPane.ERROR_MESSAGE);
					continue;
				}
				NetworkNodeManager.getInstance().deleteEntry(address);
				systemManager.getBrowser().deleteEntry(SystemElement.ADDRESS_COLUMN, address);
			}
			HostList.getInstance().remove(host);
			browser.getEventTable().getModel().deleteEntry(host);
			browser.setEntriesChanged(true);
		}
		browser.getEventTable().clearSelection();
		browser.forceTableUpdate();
		systemManager.getBrowser().forceTableUpdate();
	}

	/** The tag list dialog's OK hands its tags to the host tag list. */
	public void editTagList() {
		tagListEditor = new HostTagListEditorDialog(this, this::applyTagList);
		tagListEditor.showDialog();
	}

	private void applyTagList() {
		HostTagList.getInstance().clear();
		for (Enumeration e = ((Vector)tagListEditor.getReturnValue()).elements(); e.hasMoreElements(); )
			HostTagList.getInstance().add((String)e.nextElement());
	}

	/**
	 * Sends is-alive to every address of the range; each host that answers is added to the list
	 * (SystemManager.updateProgress).
	 */
	public void pollNetwork() {
		PollNetworkDialog dialog = new PollNetworkDialog(this);
		dialog.showDialog();
		if (dialog.getReturnState() == JOptionPane.OK_OPTION) {
			Object[] range = (Object[])dialog.getReturnValue();
			NetworkNodeStateList.getInstance().clear();
			new NetworkIPAddressPoller((String)range[0], (String)range[1]);
		}
	}

	/** The user picks a hosts file; its hosts are added, unmonitored, once it is read. */
	public void importHostsFile() {
		hostFileLoader = new LocalHostFileLoader(this::addImportedHosts);
		hostFileLoader.load();
	}

	/** Runs on the load thread. */
	private void addImportedHosts() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (Enumeration e = hostFileLoader.elements(); e.hasMoreElements(); )
					addHost((HostElement)e.nextElement());
			}
		});
	}
}
