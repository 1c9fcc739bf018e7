package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.alertTable.AlertEventBrowser;
import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeState;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeStateList;
import com.hp.Sentinalv0101.communications.IdsCommunicationEvent;
import com.hp.Sentinalv0101.communications.IdsCommunicationsManager;
import com.hp.Sentinalv0101.errorTable.ErrorEvent;
import com.hp.Sentinalv0101.hostTable.HostElement;
import com.hp.Sentinalv0101.scheduleableItems.DownloadableSchedule;
import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;
import com.hp.Sentinalv0101.util.GUIIcons;
import com.hp.Sentinalv0101.util.GUIState;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.Trace;
import com.hp.sentinal.JAboutDialog;
import com.hp.sentinal.customListChooser.Command;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The main window: the schedule names on the left, the monitored hosts on the right. An action
 * sends its request to each selected host whose status allows it and shows the host with the
 * pending status until the agent's reply comes in through updateProgress; a host still pending
 * when response_timeout_seconds have passed is shown as having no agent.
 */
public class SystemManager extends JFrame {

	private JList scheduleList;
	private SystemManagerBrowser browser;
	private JMenu actionsMenu = new JMenu("Actions");
	private JLabel statusText = new JLabel("Initializing");
	private JProgressBar progressBar = new JProgressBar();
	/** Fires once, response_timeout_seconds after the last action was sent. */
	private Timer timer;
	/** The hosts the last action was sent to, with any polled while it runs, and its name for the status line. */
	private Vector taskElements = new Vector();
	private String taskName = "";
	/** Set until setStartupCompleted: the startup poll and resync raise no dialog. */
	private boolean atStartup = true;
	/** Set by the Resync dialog: resync from the startup time, or from the latest alert. */
	private boolean resyncFromStartup = true;

	public SystemManager(DefaultListModel scheduleNames) {
		super("System Manager");
		setSize(900, 500);
		getContentPane().setLayout(new BorderLayout(0, 0));

		Object[][] toolbarIcons = {{"Download", GUIIcons.getInstance().getIcon(GUIIcons.ACTIVATE_ICON), null, "Download the selected Surveillance Schedule to the selected Hosts"},
		                           {"Remove", null, null, "Remove the Surveillance Schedule from the selected Hosts"},
		                           {"Start", null, null, "Start the Surveillance Schedule on the selected Hosts"},
		                           {"Stop", GUIIcons.getInstance().getIcon(GUIIcons.STOP_ICON), null, "Stop the Surveillance Schedule on the selected Hosts"},
		                           {"Status", GUIIcons.getInstance().getIcon(GUIIcons.STATUS_ICON), null, "Poll the status of the selected Hosts"},
		                           {"Resync", GUIIcons.getInstance().getIcon(GUIIcons.RESYNC_ICON), null, "Resync the Alerts of the selected Hosts"},
		                           {"Halt", GUIIcons.getInstance().getIcon(GUIIcons.HALT_ICON), null, "Halt the IDS Agent of the selected Hosts"},
		                           {"Help", GUIIcons.getInstance().getIcon(GUIIcons.HELP_ICON), null, "Display help information"}};
		Command[] toolbarCommands = {this::downloadSelected, this::removeSelected, this::startSelected, this::stopSelected,
		                             this::statusPollSelected, this::resyncSelected, this::haltSelected, this::displayHelp};
		// Parallel arrays; the empty label sits at the index of the null command, a separator.
		String[] popupLabels = {"Download Surveillance Schedule", "Remove Surveillance Schedule", "Start Surveillance Schedule",
		                        "Stop Surveillance Schedule", "Status Poll", "Halt IDS Agent", "Resync...", "", "Open Host Window"};
		Command[] popupCommands = {this::downloadSelected, this::removeSelected, this::startSelected, this::stopSelected,
		                           this::statusPollSelected, this::haltSelected, this::resyncSelected, null, this::openSelectedNodes};

		JScrollPane tableScrollPane = new JScrollPane();
		browser = new SystemManagerBrowser(getTitle(), this, tableScrollPane, toolbarIcons, toolbarCommands, popupLabels, popupCommands);
		tableScrollPane.getViewport().add(browser.getTable());
		getContentPane().add(browser.getToolBar(), BorderLayout.NORTH);

		// The list model is shared with the Schedule Manager, which adds and removes the names.
		scheduleList = new JList(scheduleNames);
		scheduleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scheduleList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				if (evt.getClickCount() == 2)
					displayScheduleManager();
			}
		});
		JScrollPane listScrollPane = new JScrollPane(scheduleList);
		listScrollPane.setColumnHeaderView(new JLabel("Surveillance Schedule", JLabel.CENTER));
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listScrollPane, tableScrollPane);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(170);
		getContentPane().add(splitPane, BorderLayout.CENTER);

		JPanel statusPanel = new JPanel(new BorderLayout(10, 0));
		statusPanel.add(statusText, BorderLayout.CENTER);
		statusPanel.add(progressBar, BorderLayout.EAST);
		progressBar.setStringPainted(true);
		getContentPane().add(statusPanel, BorderLayout.SOUTH);

		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		JMenu fileMenu = addMenu(menuBar, "File");
		addMenuItem(fileMenu, "Exit", this::exitApplication);
		JMenu editMenu = addMenu(menuBar, "Edit");
		addMenuItem(editMenu, "Select Tag...", browser::selectTag);
		addMenuItem(editMenu, "Select All", browser::selectAll);
		editMenu.addSeparator();
		addMenuItem(editMenu, "Preferences...", Mediator.getInstance()::displayPreferenceManager);
		JMenu viewMenu = addMenu(menuBar, "View");
		addMenuItem(viewMenu, "Host List Manager...", Mediator.getInstance()::displayHostListManager);
		addMenuItem(viewMenu, "Schedule Manager...", this::displayScheduleManager);
		addMenuItem(viewMenu, "Host Window...", this::openSelectedNodes);
		JMenu searchMenu = addMenu(menuBar, "Search");
		addMenuItem(searchMenu, "Find...", browser::findEntry);
		addMenuItem(searchMenu, "Find Next", browser::findNextEntry);
		browser.buildSortMenu(addMenu(menuBar, "Sort"));
		menuBar.add(actionsMenu);
		addMenuItem(actionsMenu, "Download Surveillance Schedule", this::downloadSelected);
		addMenuItem(actionsMenu, "Remove Surveillance Schedule", this::removeSelected);
		addMenuItem(actionsMenu, "Start Surveillance Schedule", this::startSelected);
		addMenuItem(actionsMenu, "Stop Surveillance Schedule", this::stopSelected);
		addMenuItem(actionsMenu, "Status Poll", this::statusPollSelected);
		addMenuItem(actionsMenu, "Halt IDS Agent", this::haltSelected);
		addMenuItem(actionsMenu, "Resync...", this::resyncSelected);
		JMenu helpMenu = addMenu(menuBar, "Help");
		addMenuItem(helpMenu, "Help...", this::displayHelp);
		addMenuItem(helpMenu, "About...", this::displayAbout);

		timer = new Timer(0, new TimeoutListener());
		timer.setRepeats(false);
		adjustTimeoutDelay(PropertyManager.getInstance().getProperty("response_timeout_seconds"));

		// Closing the main window ends the console.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				exitApplication();
			}
		});
	}

	/** Adds a menu to the bar; the Host List Manager and the host windows build theirs with it too. */
	public static JMenu addMenu(JMenuBar menuBar, String text) {
		JMenu menu = new JMenu(text);
		menuBar.add(menu);
		return menu;
	}

	public static void addMenuItem(JMenu menu, String text, final Command command) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				command.execute();
			}
		});
		menu.add(item);
	}

	/**
	 * The window opens at the location stored under "system", or at (50, 50) the first time.
	 */
	public void setVisible(boolean b) {
		if (b) {
			Point location = PropertyManager.getInstance().getLocation("system");
			setLocation((location != null) ? location : new Point(50, 50));
		}
		super.setVisible(b);
	}

	public SystemManagerBrowser getBrowser() {
		return browser;
	}

	/** Returns the row of the host with this address, or null. */
	public SystemElement getSystemElement(String ipAddress) {
		for (Enumeration e = browser.getEventTable().getModel().allEntries(); e.hasMoreElements(); ) {
			SystemElement element = (SystemElement)e.nextElement();
			if (ipAddress.equals(element.getColumnData(SystemElement.ADDRESS_COLUMN)))
				return element;
		}
		return null;
	}

	/** Seconds as text; an empty or invalid value gives the default response timeout. */
	public void adjustTimeoutDelay(String seconds) {
		int delay = IdsCommunicationsManager.DEFAULT_RESPONSE_TIMEOUT;
		try {
			delay = Integer.parseInt(seconds);
		}
		catch (NumberFormatException e) {
		}
		timer.setInitialDelay(delay * 1000);
	}

	public void updateDisplayableColumns() {
		browser.getEventTable().updateDisplayableColumns();
	}

	///////////////
	// The actions
	///////////////

	public void downloadSelected() {
		String scheduleName = (String)scheduleList.getSelectedValue();
		if (scheduleName == null) {
			JOptionPane.showMessageDialog(this, "Please select a surveillance schedule to download.", "Download Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		String text = new DownloadableSchedule((Schedule)ScheduleList.getInstance().find(scheduleName)).toString();
		Vector refused = sendToSelected("Download", IdsCommunicationsManager.DOWNLOAD_REQUEST, text, GUIState.getValidDownloadingStates(), GUIState.DOWNLOADING);
		// The hosts sent to show the schedule being downloaded.
		for (Enumeration e = taskElements.elements(); e.hasMoreElements(); )
			((SystemElement)e.nextElement()).setColumnData(SystemElement.PROGRAM_COLUMN, scheduleName);
		showRefused("Download", refused, "Available, Ready, Scheduled or Running", "to download a Surveillance Schedule");
	}

	public void removeSelected() {
		// Removing is refused where deleting is (GUIState.getInvalidDeleteStates).
		Vector validStates = new Vector(GUIState.getValidHaltStates());
		validStates.removeAll(GUIState.getInvalidDeleteStates());
		showRefused("Remove", sendToSelected("Remove", IdsCommunicationsManager.REMOVE_REQUEST, "", validStates, GUIState.REMOVING),
			"neither Scheduled nor Running", "to remove a Surveillance Schedule");
	}

	public void startSelected() {
		showRefused("Start", sendToSelected("Start", IdsCommunicationsManager.START_REQUEST, "", GUIState.getValidStartStates(), GUIState.ACTIVATING),
			"Ready", "to start a Surveillance Schedule");
	}

	public void stopSelected() {
		showRefused("Stop", sendToSelected("Stop", IdsCommunicationsManager.STOP_REQUEST, "", GUIState.getValidStopStates(), GUIState.STOPPING),
			"Scheduled, Running or Error", "to stop a Surveillance Schedule");
	}

	/** Every status allows a status poll and a halt. */
	public void statusPollSelected() {
		sendToSelected("Status Poll", IdsCommunicationsManager.STATUS_REQUEST, "", GUIState.getValidHaltStates(), GUIState.POLLING);
	}

	/** The agent does not answer a halt: the hosts are shown without agent at once. */
	public void haltSelected() {
		sendToSelected("Halt", IdsCommunicationsManager.SHUTDOWN_REQUEST, "", GUIState.getValidHaltStates(), GUIState.OFF);
		if (taskElements.size() > 0) {
			for (Enumeration e = taskElements.elements(); e.hasMoreElements(); )
				((SystemElement)e.nextElement()).setColumnData(SystemElement.PROGRAM_COLUMN, GUIState.NO_PROGRAM);
			timer.stop();
			taskElements.removeAllElements();
			endTask(taskName + " completed");
		}
	}

	/** Asks whether to resync from the startup time or from the latest alert. */
	public void resyncSelected() {
		SelectResyncTimeDialog dialog = new SelectResyncTimeDialog(this);
		dialog.showDialog();
		if (dialog.getReturnState() == JOptionPane.OK_OPTION) {
			resyncFromStartup = ((Boolean)dialog.getReturnValue()).booleanValue();
			showRefused("Resync", sendToSelected("Resync", IdsCommunicationsManager.RESYNC_REQUEST, null, GUIState.getValidResyncingStates(), GUIState.RESYNCING),
				"Available, Ready, Scheduled or Running", "to resync");
		}
	}

	/**
	 * Sends request with text to each selected host whose status is in validStates and shows it
	 * with pendingStatus. A resync sends each host its own reference time. Returns the names of
	 * the hosts refused.
	 */
	private Vector sendToSelected(String name, int request, String text, Vector validStates, String pendingStatus) {
		Vector refused = new Vector();
		int[] rows = browser.getEventTable().getSelectedRows();
		if (rows.length == 0) {
			if (!atStartup)
				JOptionPane.showMessageDialog(this, "No Host selected. At least one Host\nmust be selected to perform " + name, "Host Selection Error", JOptionPane.ERROR_MESSAGE);
			return refused;
		}
		Vector sent = new Vector();
		for (int i = 0; i < rows.length; i++) {
			SystemElement element = (SystemElement)browser.getEventTable().getModel().getRowEntry(rows[i]);
			String status = (String)element.getColumnData(SystemElement.STATUS_COLUMN);
			String address = (String)element.getColumnData(SystemElement.ADDRESS_COLUMN);
			if (validStates.contains(status)) {
				String message = text;
				if (request == IdsCommunicationsManager.RESYNC_REQUEST) {
					// The status comes back when the resync is done.
					element.setPolledStatus(status);
					AlertEventBrowser alerts = NetworkNodeManager.getInstance().getNetworkNode(address).getAlertEventBrowser();
					message = resyncFromStartup ? alerts.getStartupTime() : alerts.getLatestAlertEventTime();
				}
				element.setColumnData(SystemElement.STATUS_COLUMN, pendingStatus);
				IdsCommunicationsManager.getInstance().writeMessage(address, request, message);
				sent.addElement(element);
			}
			else
				refused.addElement(element.getColumnData(SystemElement.HOST_COLUMN));
		}
		startTask(name, sent);
		return refused;
	}

	/**
	 * Lists the hosts refused, with the status the action needs, in an ErrorDialog, which opens at
	 * this window's location as stored under "system".
	 */
	private void showRefused(String name, Vector refused, String statusNeeded, String action) {
		PropertyManager.getInstance().setLocation("system", getLocation());
		if (refused.size() > 0 && !atStartup)
			new ErrorDialog(this, "The following hosts are in an invalid state for this command.", refused,
				new String[] {"Hosts must have a status of", statusNeeded, "in order " + action}, name + " Error").setVisible(true);
	}

	/** Sends a status request to one host, e.g. a host just marked monitored. */
	public void sendStatusPollMessage(String ipAddress) {
		SystemElement element = getSystemElement(ipAddress);
		element.setColumnData(SystemElement.STATUS_COLUMN, GUIState.POLLING);
		IdsCommunicationsManager.getInstance().writeMessage(ipAddress, IdsCommunicationsManager.STATUS_REQUEST, "");
		if (taskElements.size() > 0) {
			// An action is still running: the host joins it instead of replacing it.
			if (!taskElements.contains(element))
				taskElements.addElement(element);
			progressBar.setMaximum(taskElements.size());
			timer.restart();
			browser.forceTableUpdate();
			return;
		}
		Vector sent = new Vector();
		sent.addElement(element);
		startTask("Status Poll", sent);
	}

	/** Disables the actions until every host sent to has answered or the timeout fires. */
	private void startTask(String name, Vector sent) {
		browser.forceTableUpdate();
		if (sent.size() == 0)
			return;
		taskName = name;
		taskElements.removeAllElements();
		taskElements.addAll(sent);
		progressBar.setMaximum(sent.size());
		progressBar.setValue(0);
		statusText.setText(name + ": " + sent.size() + " hosts");
		browser.enableGUIItems(false);
		actionsMenu.setEnabled(false);
		timer.restart();
	}

	private void endTask(String message) {
		statusText.setText(message);
		browser.enableGUIItems(true);
		actionsMenu.setEnabled(true);
		browser.forceTableUpdate();
	}

	/**
	 * Every host still pending (GUIState.getValidTimeoutStates) is shown as having no agent.
	 */
	class TimeoutListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			int count = 0;
			for (Enumeration e = browser.getEventTable().getModel().allEntries(); e.hasMoreElements(); ) {
				SystemElement element = (SystemElement)e.nextElement();
				if (GUIState.getValidTimeoutStates().contains(element.getColumnData(SystemElement.STATUS_COLUMN))) {
					element.setColumnData(SystemElement.STATUS_COLUMN, GUIState.TIMEOUT);
					count++;
				}
			}
			taskElements.removeAllElements();
			endTask("Timeout on " + count + " hosts");
		}
	}

	/**
	 * Takes an agent's reply (from the communications threads) to the event thread.
	 */
	public void updateProgress(final IdsCommunicationEvent ce) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				showReply(ce);
			}
		});
	}

	/**
	 * Sets the host's Status (and Schedule) from the reply; an error goes to the host's error
	 * list; an answer to a network poll adds the host to the host list. When no host of the
	 * current action is pending any more, the action is done.
	 */
	private void showReply(IdsCommunicationEvent ce) {
		if (ce.getResponseCommand() == IdsCommunicationEvent.IS_ALIVE_RESPONSE) {
			addPolledHost(ce.getIPAddress());
			return;
		}
		SystemElement element = getSystemElement(ce.getIPAddress());
		if (element == null) {
			Trace.getInstance().println(this, Trace.MAJOR, "SystemManager::updateProgress: address not found: " + ce.getIPAddress());
			return;
		}
		boolean ok = (ce.getErrorCode() == IdsCommunicationEvent.IDSMON_OK);
		NetworkNode node = NetworkNodeManager.getInstance().getNetworkNode(ce.getIPAddress());
		switch (ce.getResponseCommand()) {
			case IdsCommunicationEvent.ERROR:
				node.addErrorEvent(new ErrorEvent(ce));
				break;
			case IdsCommunicationEvent.RUNNING_RESPONSE:
				setStatus(element, GUIState.RUNNING, null);
				break;
			case IdsCommunicationEvent.STOPPING_RESPONSE:
				setStatus(element, GUIState.SCHEDULED, null);
				break;
			case IdsCommunicationEvent.START_RESPONSE:
				setStatus(element, ok ? GUIState.SCHEDULED : GUIState.ERROR, null);
				break;
			case IdsCommunicationEvent.STOP_RESPONSE:
			case IdsCommunicationEvent.DOWNLOAD_RESPONSE:
				setStatus(element, ok ? GUIState.DOWNLOADED : GUIState.ERROR, null);
				break;
			case IdsCommunicationEvent.REMOVE_RESPONSE:
				setStatus(element, ok ? GUIState.AVAILABLE : GUIState.ERROR, ok ? GUIState.NO_PROGRAM : null);
				break;
			case IdsCommunicationEvent.NOPROGRAM_RESPONSE:
				setStatus(element, GUIState.AVAILABLE, GUIState.NO_PROGRAM);
				break;
			case IdsCommunicationEvent.PROGLOADED_RESPONSE:
				setStatus(element, GUIState.DOWNLOADED, ce.getProgram());
				break;
			case IdsCommunicationEvent.PROGSCHED_RESPONSE:
				setStatus(element, GUIState.SCHEDULED, ce.getProgram());
				break;
			case IdsCommunicationEvent.PROGRUNNING_RESPONSE:
				setStatus(element, GUIState.RUNNING, ce.getProgram());
				break;
			case IdsCommunicationEvent.RESYNC_DONE_RESPONSE:
				setStatus(element, element.polledStatus, null);
				node.getAlertEventBrowser().removeDuplicateEntries();
				break;
		}
		int done = 0;
		for (Enumeration e = taskElements.elements(); e.hasMoreElements(); ) {
			if (!GUIState.getValidTimeoutStates().contains(((SystemElement)e.nextElement()).getColumnData(SystemElement.STATUS_COLUMN)))
				done++;
		}
		progressBar.setValue(done);
		if (taskElements.size() > 0 && done == taskElements.size()) {
			timer.stop();
			taskElements.removeAllElements();
			endTask(taskName + " completed");
		}
		browser.forceTableUpdate();
	}

	/** A host that answers a network poll joins the host list, unmonitored, named as it was polled. */
	private void addPolledHost(String ipAddress) {
		NetworkNodeState polled = NetworkNodeStateList.getInstance().get(ipAddress);
		if (polled != null) {
			NetworkNodeStateList.getInstance().remove(polled);
			Mediator.getInstance().getHostListManager().addHost(new HostElement(false, polled.getName(), ipAddress, ""));
		}
	}

	private void setStatus(SystemElement element, String status, String scheduleName) {
		element.setColumnData(SystemElement.STATUS_COLUMN, status);
		if (scheduleName != null)
			element.setColumnData(SystemElement.PROGRAM_COLUMN, scheduleName);
	}

	///////////////
	// Startup
	///////////////

	public void statusPollAtStartup() {
		onEventThread(new Runnable() {
			public void run() {
				if (browser.getEventTable().getModel().getRowCount() > 0) {
					browser.selectAll();
					statusPollSelected();
				}
			}
		});
	}

	/** True when no host waits for a reply, e.g. once the startup poll is answered or timed out. */
	public boolean getIsOkToResync() {
		for (Enumeration e = browser.getEventTable().getModel().allEntries(); e.hasMoreElements(); ) {
			if (GUIState.getValidTimeoutStates().contains(((SystemElement)e.nextElement()).getColumnData(SystemElement.STATUS_COLUMN)))
				return false;
		}
		return true;
	}

	/** Resyncs every host from the time its alerts were loaded, without asking. */
	public void resyncAtStartup() {
		onEventThread(new Runnable() {
			public void run() {
				if (browser.getEventTable().getModel().getRowCount() > 0) {
					browser.selectAll();
					resyncFromStartup = true;
					sendToSelected("Resync", IdsCommunicationsManager.RESYNC_REQUEST, null, GUIState.getValidResyncingStates(), GUIState.RESYNCING);
				}
			}
		});
	}

	/** SentinalMain calls the startup actions from its own thread; the table is the event thread's. */
	private void onEventThread(Runnable action) {
		if (SwingUtilities.isEventDispatchThread()) {
			action.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(action);
		}
		catch (Exception e) {
			Trace.getInstance().println(this, Trace.MAJOR, "SystemManager: " + e);
		}
	}

	public void setStartupCompleted() {
		atStartup = false;
	}

	///////////////
	// The other windows
	///////////////

	/** Opens the window of each selected host. */
	public void openSelectedNodes() {
		int[] rows = browser.getEventTable().getSelectedRows();
		for (int i = 0; i < rows.length; i++)
			NetworkNodeManager.getInstance().displayNetworkNode((String)browser.getEventTable().getModel().getValueAt(rows[i], SystemElement.ADDRESS_COLUMN));
	}

	/** Opens the Schedule Manager on the schedule selected here. */
	public void displayScheduleManager() {
		Mediator.getInstance().setSelectedSchedule((String)scheduleList.getSelectedValue());
		Mediator.getInstance().displayScheduleConfigurationManager();
	}

	public void displayHelp() {
		Mediator.getInstance().displayHelpPage("C4_SystemManager", this);
	}

	public void displayAbout() {
		JAboutDialog about = new JAboutDialog(this);
		about.setLocationRelativeTo(this);
		about.show();
	}

	/**
	 * Saves the settings (with this window's location), the changed alert and error logs and a
	 * changed host list (with typed tags), then ends the console.
	 */
	public void exitApplication() {
		PropertyManager.getInstance().setLocation("system", getLocation());
		PropertyManager.getInstance().save();
		for (Enumeration e = NetworkNodeManager.getInstance().elements(); e.hasMoreElements(); )
			((NetworkNode)e.nextElement()).close();
		if (Mediator.getInstance().getHostListManager() != null && Mediator.getInstance().getHostListManager().getBrowser().getEntriesChanged())
			Mediator.getInstance().getHostListManager().save();
		System.exit(0);
	}
}
