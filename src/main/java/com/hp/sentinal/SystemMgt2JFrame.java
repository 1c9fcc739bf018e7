/*
 * Runs the host-management window: a toolbar, menu bar and two popup menus around a split pane
 * that holds a schedule list and a node table, with a status line and progress bar below. Every
 * button, menu item and popup item reaches its handler through one of two source-matching dispatch
 * listeners. Each network action asks the node table to send a command to the selected rows, and
 * init_task then disables the action controls, sizes the progress bar to the row count and starts
 * a one-shot timeout timer. updateProgress counts matching responses and re-enables the controls
 * when the count reaches the row count; if responses stop coming, TimerListener marks the rows as
 * timed out. The frame also keeps per-host alert and error browser windows, and saves and restores
 * its screen position through Props under the key "system".
 */
package com.hp.sentinal;

import com.hp.sentinal.errorlog.ErrorEvent;
import com.hp.sentinal.idsmon.AlertEvent;
import com.hp.sentinal.idsmon.IdsMonComm;
import com.hp.sentinal.idsmon.IdsMonEvent;
import com.hp.sentinal.nodetable.SystemTable;
import com.hp.sentinal.programlist.ProgramList;
import com.hp.sentinal.util.ComponentEnable;
import com.hp.sentinal.util.Props;
import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.JToolBarSeparator;
import com.symantec.itools.javax.swing.borders.SoftBevelBorder;
import com.symantec.itools.javax.swing.icons.ImageIcon;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import symantec.itools.net.RelativeURL;

public class SystemMgt2JFrame extends JFrame
{

	/**
	 * Set once addNotify has enlarged the frame for its insets and menu bar, so that a later
	 * addNotify call does not add them again.
	 */
	boolean frameSizeAdjusted;

	JPanel JPanel1 = new JPanel();
	JLabel statusText = new JLabel();
	JProgressBar progressBar = new JProgressBar();
	JSplitPane JSplitPane1 = new JSplitPane();
	JToolBar JToolBar1 = new JToolBar();
	JButton alertsBut = new JButton();
	JButton errorBut = new JButton();
	JButton hostsBut = new JButton();
	JButton downloadBut = new JButton();
	JButton removeBut = new JButton();
	JButton startBut = new JButton();
	JButton stopBut = new JButton();
	JButton statusBut = new JButton();
	JToolBarSeparator JToolBarSeparator1 = new JToolBarSeparator();
	JButton helpBut = new JButton();
	ImageIcon helpIcon = new ImageIcon();
	SoftBevelBorder softBevelBorder1 = new SoftBevelBorder();
	SoftBevelBorder softBevelBorder2 = new SoftBevelBorder();
	JMenuBar JMenuBar1 = new JMenuBar();
	JMenu fileMenu = new JMenu();
	JMenuItem closeMenuItem = new JMenuItem();
	JSeparator JSeparator4 = new JSeparator();
	JMenuItem quitMenuItem = new JMenuItem();
	JMenu editMenu = new JMenu();
	JMenuItem selectTagMenuItem = new JMenuItem();
	JMenuItem selectAllMenuItem = new JMenuItem();
	JSeparator JSeparator1 = new JSeparator();
	JMenuItem groupMenuItem = new JMenuItem();
	JMenuItem programMenuItem = new JMenuItem();
	JSeparator JSeparator2 = new JSeparator();
	JMenuItem prefsMenuItem = new JMenuItem();
	JMenu viewMenu = new JMenu();
	JMenuItem alertMenuItem = new JMenuItem();
	JMenuItem hostMenuItem = new JMenuItem();
	JMenuItem errorMenuItem = new JMenuItem();
	JMenu searchMenu = new JMenu();
	JMenuItem findMenuItem = new JMenuItem();
	JMenuItem findNextMenuItem = new JMenuItem();
	JMenu sortMenu = new JMenu();
	JMenu actionsMenu = new JMenu();
	JMenuItem downloadMenuItem = new JMenuItem();
	JMenuItem removeMenuItem = new JMenuItem();
	JMenuItem startMenuItem = new JMenuItem();
	JMenuItem stopMenuItem = new JMenuItem();
	JMenuItem statusPollMenuItem = new JMenuItem();
	JMenuItem shutdownMenuItem = new JMenuItem();
	JMenuItem resyncMenuItem = new JMenuItem();
	JMenu helpMenu = new JMenu();
	JMenuItem helpMenuItem = new JMenuItem();
	JSeparator JSeparator3 = new JSeparator();
	JMenuItem JMenuItem1 = new JMenuItem();
	ImageIcon downloadIcon = new ImageIcon();
	ImageIcon disDownloadIcon = new ImageIcon();
	ImageIcon startIcon = new ImageIcon();
	ImageIcon disStartIcon = new ImageIcon();
	ImageIcon removeIcon = new ImageIcon();
	ImageIcon disRemoveIcon = new ImageIcon();
	ImageIcon stopIcon = new ImageIcon();
	ImageIcon disStopIcon = new ImageIcon();
	ImageIcon statusIcon = new ImageIcon();
	ImageIcon disStatusIcon = new ImageIcon();
	ImageIcon alertsIcon = new ImageIcon();
	ImageIcon hostsIcon = new ImageIcon();
	ImageIcon errorIcon = new ImageIcon();
	ImageIcon minimizedIcon = new ImageIcon();

	/**
	 * Name of the running task. It must match one of the names passed to init_task ("Downloading",
	 * "Removing", "Activating", "Stopping", "Polling", "Resyncing") for updateProgress to count
	 * responses toward it. It starts as "None", which matches no response case.
	 */
	String task_name = "None";
	/**
	 * Alert browsers are looked up by host address in displayAlert, showAlertView,
	 * initializeSystemTable and removeBrowser.
	 */
	private AlertBrowserList alertBwsList = new AlertBrowserList();
	private ErrorBrowserList errorBwsList = new ErrorBrowserList();

	public SystemTable sysNodeTable = new SystemTable();
	/**
	 * The program list is built over sysNodeTable, so this initializer must stay below the
	 * sysNodeTable field; field initializers run in textual order.
	 */
	private ProgramList sysProgList = new ProgramList(sysNodeTable);

	/**
	 * select_count is the number of rows the current task is waiting on, and progress_count is how
	 * many matching responses have arrived. select_rows holds the rows that the node table
	 * returned for the task, and TimerListener passes them back to the table on timeout.
	 */
	int select_count = 0;
	int progress_count = 0;
	int select_rows[] = null;
	/**
	 * Static, so every instance of this frame shares one timer, and each constructor call replaces
	 * it. The TimerListener it fires belongs to whichever frame built it last.
	 */
	static javax.swing.Timer timer = null;

	JPopupMenu progPopup = new JPopupMenu();
	JPopupMenu sysPopup = new JPopupMenu();

	JMenuItem prog_editPop = null;
	JMenuItem prog_downloadPop = null;
	JMenuItem sys_downloadPop = null;
	JMenuItem sys_removePop = null;
	JMenuItem sys_startPop = null;
	JMenuItem sys_stopPop = null;
	JMenuItem sys_statPollPop = null;
	JMenuItem sys_statReportPop = null;
	JMenuItem sys_shutdownPop = null;
	JMenuItem sys_resyncPop = null;

	/**
	 * While true, displayHostSelectionError shows nothing. This lets the startup resync and status
	 * poll run without a dialog when no host is selected. setStartupCompleted clears it.
	 */
	private boolean atStartup = true;
	/**
	 * True from the start of a resync until the RESYNC_DONE_RESP event or the timeout.
	 * displayAlert passes it on to the alert browser with each alert.
	 */
	private boolean resyncing = false;

	public SystemMgt2JFrame()
	{
	    super();
		
		// The menu bar is installed first so that addNotify can include its preferred height when
		// it adjusts the frame size.
		super.setJMenuBar(JMenuBar1);

		frameSizeAdjusted = false;
		setTitle("Praesidium IDS/9000 System Management");
		// The content pane is a three-row grid: the toolbar in row 0, the split pane in row 1 and
		// the status panel in row 2. The setBounds calls that follow only give starting bounds;
		// GridBagLayout replaces them whenever it lays out the container.
		getContentPane().setLayout(new GridBagLayout());
		setSize(886,520);
		// Goes through the overriding setVisible below. With false it only hides the frame and
		// does not read the saved location.
		setVisible(false);
		JPanel1.setLayout(new GridBagLayout());
		getContentPane().add(JPanel1, new GridBagConstraintsD(0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 0), 0, -8));
		JPanel1.setBounds(0,480,886,40);
		statusText.setText("Initializing");
		statusText.setBorder(softBevelBorder1);
		JPanel1.add(statusText, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 10, 10, 0), 491, 5));
		statusText.setForeground(java.awt.Color.black);
		statusText.setFont(new Font("Dialog", Font.PLAIN, 12));
		statusText.setBounds(10,8,610,22);
		progressBar.setStringPainted(true);
		progressBar.setBorder(softBevelBorder2);
		JPanel1.add(progressBar, new GridBagConstraintsD(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 10, 10, 10), 174, 6));
		progressBar.setBounds(630,8,245,22);
		JSplitPane1.setOneTouchExpandable(true);
		getContentPane().add(JSplitPane1, new GridBagConstraintsD(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 5, 0, 0), 676, 411));
		JSplitPane1.setBounds(5,74,881,404);
		JToolBar1.setFloatable(false);
		JToolBar1.setAlignmentY(.465116F);
		getContentPane().add(JToolBar1, new GridBagConstraintsD(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4, 0, 0), 774, 3));
		JToolBar1.setBounds(4,4,882,68);
		alertsBut.setBorderPainted(false);
		alertsBut.setDefaultCapable(false);
		alertsBut.setRequestFocusEnabled(false);
		JToolBar1.add(alertsBut);
		alertsBut.setBounds(2,4,109,59);
		errorBut.setRequestFocusEnabled(false);
		errorBut.setBorderPainted(false);
		errorBut.setDefaultCapable(false);
		JToolBar1.add(errorBut);
		errorBut.setBounds(111,4,109,59);
		hostsBut.setBorderPainted(false);
		hostsBut.setDefaultCapable(false);
		hostsBut.setRequestFocusEnabled(false);
		JToolBar1.add(hostsBut);
		hostsBut.setBounds(220,4,109,59);
		downloadBut.setActionCommand("jbutton");
		downloadBut.setBorderPainted(false);
		downloadBut.setDefaultCapable(false);
		downloadBut.setToolTipText("Download Surveillance Schedule to Selected Hosts");
		downloadBut.setFocusPainted(false);
		JToolBar1.add(downloadBut);
		downloadBut.setBounds(329,4,109,59);
		removeBut.setActionCommand("jbutton");
		removeBut.setBorderPainted(false);
		removeBut.setDefaultCapable(false);
		removeBut.setToolTipText("Remove Surveillance Schedule from Selected Hosts");
		removeBut.setFocusPainted(false);
		JToolBar1.add(removeBut);
		removeBut.setBounds(438,4,109,59);
		startBut.setActionCommand("jbutton");
		startBut.setBorderPainted(false);
		startBut.setDefaultCapable(false);
		startBut.setToolTipText("Start Surveillance Schedule on Selected Hosts");
		startBut.setFocusPainted(false);
		JToolBar1.add(startBut);
		startBut.setBounds(547,4,109,59);
		stopBut.setActionCommand("jbutton");
		stopBut.setBorderPainted(false);
		stopBut.setDefaultCapable(false);
		stopBut.setToolTipText("Stop Surveillance Schedule on Selected Hosts");
		stopBut.setFocusPainted(false);
		JToolBar1.add(stopBut);
		stopBut.setBounds(656,4,109,59);
		statusBut.setActionCommand("jbutton");
		statusBut.setBorderPainted(false);
		statusBut.setDefaultCapable(false);
		statusBut.setToolTipText("Poll Status on Selected Hosts");
		statusBut.setFocusPainted(false);
		JToolBar1.add(statusBut);
		statusBut.setBounds(765,4,109,59);
		JToolBar1.add(JToolBarSeparator1);
		JToolBarSeparator1.setBounds(874,2,10,5);
		helpBut.setActionCommand("jbutton");
		helpBut.setBorderPainted(false);
		helpBut.setDefaultCapable(false);
		helpBut.setFocusPainted(false);
		JToolBar1.add(helpBut);
		helpBut.setBounds(884,4,109,59);
		// Each image load has its own try block with an empty catch. A bad path leaves only that
		// icon without an image, and the frame still builds.
		try 
		{
			helpIcon.setImageLocation(RelativeURL.getURL("Images/Help.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		
		softBevelBorder1.setBevelType(javax.swing.border.BevelBorder.LOWERED);
		softBevelBorder2.setBevelType(javax.swing.border.BevelBorder.LOWERED);
		fileMenu.setText("File");
		fileMenu.setActionCommand("File");
		JMenuBar1.add(fileMenu);
		closeMenuItem.setText("Close");
		closeMenuItem.setActionCommand("Close");
		fileMenu.add(closeMenuItem);
		fileMenu.add(JSeparator4);
		quitMenuItem.setText("Quit");
		quitMenuItem.setActionCommand("Quit");
		fileMenu.add(quitMenuItem);
		editMenu.setText("Edit");
		editMenu.setActionCommand("Edit");
		JMenuBar1.add(editMenu);
		selectTagMenuItem.setText("Select Tag...");
		// Action commands here often differ from the item text. SymAction matches on the event
		// source and never reads the command, so the commands do not affect dispatch.
		selectTagMenuItem.setActionCommand("Select Group...");
		editMenu.add(selectTagMenuItem);
		selectAllMenuItem.setText("Select All");
		selectAllMenuItem.setActionCommand("Select All");
		editMenu.add(selectAllMenuItem);
		editMenu.add(JSeparator1);
		groupMenuItem.setText("Surveillance Group...");
		groupMenuItem.setActionCommand("Signature Groups...");
		editMenu.add(groupMenuItem);
		programMenuItem.setText("Surveillance Schedule...");
		programMenuItem.setActionCommand("Surveillance Schedules...");
		editMenu.add(programMenuItem);
		editMenu.add(JSeparator2);
		prefsMenuItem.setText("Preferences...");
		prefsMenuItem.setActionCommand("Preferences...");
		editMenu.add(prefsMenuItem);
		viewMenu.setText("View");
		viewMenu.setActionCommand("View");
		JMenuBar1.add(viewMenu);
		alertMenuItem.setText("Alert Browser...");
		alertMenuItem.setActionCommand("Alert Browser...");
		viewMenu.add(alertMenuItem);
		hostMenuItem.setText("Host Management...");
		hostMenuItem.setActionCommand("Host Management...");
		viewMenu.add(hostMenuItem);
		errorMenuItem.setText("Error Browser...");
		errorMenuItem.setActionCommand("Error Browser...");
		viewMenu.add(errorMenuItem);
		searchMenu.setText("Search");
		searchMenu.setActionCommand("Search");
		JMenuBar1.add(searchMenu);
		findMenuItem.setText("Find...");
		findMenuItem.setActionCommand("Find...");
		searchMenu.add(findMenuItem);
		findNextMenuItem.setText("Find Next");
		findNextMenuItem.setActionCommand("Find Next");
		searchMenu.add(findNextMenuItem);
		sortMenu.setText("Sort");
		sortMenu.setActionCommand("Sort");
		JMenuBar1.add(sortMenu);
		actionsMenu.setText("Actions");
		actionsMenu.setActionCommand("Nodes");
		JMenuBar1.add(actionsMenu);
		downloadMenuItem.setText("Download Surviellance Schedule");
		downloadMenuItem.setActionCommand("Download Schedule");
		actionsMenu.add(downloadMenuItem);
		removeMenuItem.setText("Remove Surveillance Schedule");
		removeMenuItem.setActionCommand("Remove ");
		actionsMenu.add(removeMenuItem);
		startMenuItem.setText("Start Surveillance Schedule");
		startMenuItem.setActionCommand("Start");
		actionsMenu.add(startMenuItem);
		stopMenuItem.setText("Stop Surveillance Schedule");
		stopMenuItem.setActionCommand("Stop");
		actionsMenu.add(stopMenuItem);
		statusPollMenuItem.setText("Status Poll");
		statusPollMenuItem.setActionCommand("Status Poll");
		actionsMenu.add(statusPollMenuItem);
		shutdownMenuItem.setText("Halt IDS Agent");
		shutdownMenuItem.setActionCommand("Shutdown");
		actionsMenu.add(shutdownMenuItem);
		resyncMenuItem.setText("Resync");
		resyncMenuItem.setActionCommand("Resync");
		actionsMenu.add(resyncMenuItem);
		helpMenu.setText("Help");
		helpMenu.setActionCommand("Help");
		JMenuBar1.add(helpMenu);
		helpMenuItem.setText("Help...");
		helpMenuItem.setActionCommand("Help...");
		helpMenu.add(helpMenuItem);
		helpMenu.add(JSeparator3);
		JMenuItem1.setText("About...");
		JMenuItem1.setActionCommand("About...");
		helpMenu.add(JMenuItem1);
		try 
		{
			downloadIcon.setImageLocation(RelativeURL.getURL("Images/download.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		try 
		{
			disDownloadIcon.setImageLocation(RelativeURL.getURL("Images/disable_download.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		try 
		{
			startIcon.setImageLocation(RelativeURL.getURL("Images/start.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		try 
		{
			disStartIcon.setImageLocation(RelativeURL.getURL("Images/disable_start.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		try 
		{
			removeIcon.setImageLocation(RelativeURL.getURL("Images/remove.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		try 
		{
			disRemoveIcon.setImageLocation(RelativeURL.getURL("Images/disable_remove.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		try 
		{
			stopIcon.setImageLocation(RelativeURL.getURL("Images/stop.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		try 
		{
			disStopIcon.setImageLocation(RelativeURL.getURL("Images/disable_stop.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		try 
		{
			statusIcon.setImageLocation(RelativeURL.getURL("Images/status.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		try 
		{
			disStatusIcon.setImageLocation(RelativeURL.getURL("Images/disable_status.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		try 
		{
			alertsIcon.setImageLocation(RelativeURL.getURL("Images/alerts.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		try 
		{
			hostsIcon.setImageLocation(RelativeURL.getURL("Images/hosts.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		try 
		{
			errorIcon.setImageLocation(RelativeURL.getURL("Images/ErrorIcon.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		// Swing shows the disabled icons whenever opEnable turns the action buttons off during a
		// task. Only download, remove, start, stop and status get a disabled variant.
		removeBut.setDisabledSelectedIcon(disRemoveIcon);
		removeBut.setDisabledIcon(disRemoveIcon);
		helpBut.setIcon(helpIcon);
		startBut.setDisabledSelectedIcon(disStartIcon);
		startBut.setDisabledIcon(disStartIcon);
		removeBut.setIcon(removeIcon);
		statusBut.setDisabledSelectedIcon(disStatusIcon);
		hostsBut.setIcon(hostsIcon);
		statusBut.setDisabledIcon(disStatusIcon);
		downloadBut.setIcon(downloadIcon);
		statusBut.setIcon(statusIcon);
		alertsBut.setIcon(alertsIcon);
		errorBut.setIcon(errorIcon);
		stopBut.setDisabledSelectedIcon(disStopIcon);
		stopBut.setDisabledIcon(disStopIcon);
		stopBut.setIcon(stopIcon);
		downloadBut.setDisabledIcon(disDownloadIcon);
		startBut.setIcon(startIcon);
		downloadBut.setDisabledSelectedIcon(disDownloadIcon);
		try 
		{
			minimizedIcon.setImageLocation(RelativeURL.getURL("Images/Dragon.jpg"));
		}
		catch (MalformedURLException e)
		{
		}
		
		// Puts the frame at the position saved on close under the key "system".
		setLocation(Props.getLocation("system"));
		
		addWindowListener(new SymWindow(this));
		
		// One shared listener serves every menu item and toolbar button, and it picks the handler
		// by comparing the event source with each field.
		SymAction lSymAction = new SymAction();
		downloadMenuItem.addActionListener(lSymAction);
		downloadBut.addActionListener(lSymAction);
		removeMenuItem.addActionListener(lSymAction);
		startMenuItem.addActionListener(lSymAction);
		stopMenuItem.addActionListener(lSymAction);
		statusPollMenuItem.addActionListener(lSymAction);
		shutdownMenuItem.addActionListener(lSymAction);
		findMenuItem.addActionListener(lSymAction);
		findNextMenuItem.addActionListener(lSymAction);
		closeMenuItem.addActionListener(lSymAction);
		quitMenuItem.addActionListener(lSymAction);
		removeBut.addActionListener(lSymAction);
		startBut.addActionListener(lSymAction);
		stopBut.addActionListener(lSymAction);
		statusBut.addActionListener(lSymAction);
		alertMenuItem.addActionListener(lSymAction);
		hostMenuItem.addActionListener(lSymAction);
		errorMenuItem.addActionListener(lSymAction);
		programMenuItem.addActionListener(lSymAction);
		groupMenuItem.addActionListener(lSymAction);
		prefsMenuItem.addActionListener(lSymAction);
		selectTagMenuItem.addActionListener(lSymAction);
		selectAllMenuItem.addActionListener(lSymAction);
		alertsBut.addActionListener(lSymAction);
		hostsBut.addActionListener(lSymAction);
		errorBut.addActionListener(lSymAction);
		resyncMenuItem.addActionListener(lSymAction);
		JMenuItem1.addActionListener(lSymAction);
		
		// Both the Help menu item and the toolbar help button open the same help topic through the
		// main help broker.
		Mediator.getInstance().getMainHB().enableHelpOnButton(helpMenuItem,"system_overview",null);
		Mediator.getInstance().getMainHB().enableHelpOnButton(helpBut,"system_overview",null);

		
		// Despite the names, lProgramScrollPane holds the node table (right side) and
		// lNodeScrollPane holds the schedule list (left side, under the "Surveillance Schedule"
		// header).
		JScrollPane lProgramScrollPane = new JScrollPane();
		JScrollPane lNodeScrollPane = new JScrollPane();
		lProgramScrollPane.getViewport().add(sysNodeTable);
		lNodeScrollPane.getViewport().add(sysProgList);
		JLabel pLabel = new JLabel("Surveillance Schedule",SwingConstants.CENTER);
		pLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		pLabel.setForeground(java.awt.Color.black);
		pLabel.setVerticalTextPosition(SwingConstants.CENTER);
		pLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		lNodeScrollPane.setColumnHeaderView(pLabel);
		JSplitPane1.setLeftComponent(lNodeScrollPane);
		JSplitPane1.setRightComponent(lProgramScrollPane);
		JSplitPane1.setDividerLocation(0.15);
		
		// Popup items go through their own dispatcher but reach the same handlers as the menu
		// items, so a popup action and the matching Actions menu entry do the same thing.
		popSymAction lpopSymAction = new popSymAction();

		prog_downloadPop = new JMenuItem("Download Program");
		prog_downloadPop = new JMenuItem("Download Surveillance Schedule");
		prog_downloadPop.addActionListener(lpopSymAction);
		progPopup.add(prog_downloadPop);
		prog_editPop = new JMenuItem("Edit Surveillance Schedule");
		prog_editPop.addActionListener(lpopSymAction);
		progPopup.add(prog_editPop);

		sys_downloadPop = new JMenuItem("Download Surveillance Schedule");
		sys_downloadPop.addActionListener(lpopSymAction);
		sysPopup.add(sys_downloadPop);
		sys_removePop = new JMenuItem("Remove Surveillance Schedule");
		sys_removePop.addActionListener(lpopSymAction);
		sysPopup.add(sys_removePop);
		sys_startPop = new JMenuItem("Start Surveillance Schedule");
		sys_startPop.addActionListener(lpopSymAction);
		sysPopup.add(sys_startPop);
		sys_stopPop = new JMenuItem("Stop Surveillance Schedule");
		sys_stopPop.addActionListener(lpopSymAction);
		sysPopup.add(sys_stopPop);
		sys_statPollPop = new JMenuItem("Status Poll");
		sys_statPollPop.addActionListener(lpopSymAction);
		sysPopup.add(sys_statPollPop);
		sys_shutdownPop = new JMenuItem("Halt IDS Agent");
		sys_shutdownPop.addActionListener(lpopSymAction);
		sysPopup.add(sys_shutdownPop);
		sys_resyncPop = new JMenuItem("Resync");
		sys_resyncPop.addActionListener(lpopSymAction);
		sysPopup.add(sys_resyncPop);
		
		// The node table fills the Sort menu with its own entries.
		sysNodeTable.buildSortMenu(sortMenu);
	
		ProgPopupListener lProgPopupListener = new ProgPopupListener(this);
		sysProgList.addMouseListener(lProgPopupListener);
		sysPopupListener lsysPopupListener = new sysPopupListener(this);
		sysNodeTable.addMouseListener(lsysPopupListener);

		// The system popup is also attached to the scroll pane holding the table, so a popup click
		// in the empty area below the rows still opens it.
		lProgramScrollPane.addMouseListener(lsysPopupListener);
	

		// One-shot timeout for a task. The delay is request_timeout_sec seconds, default 12,
		// giving 12 * 1000 = 12000 ms. init_task starts it and updateProgress stops it once all
		// responses are in.
		timer = new javax.swing.Timer(Props.getIntProperty("request_timeout_sec",12) * 1000, new TimerListener());
		timer.setRepeats(false);
		
		// Gives the schedule list the shared program dialog from the Mediator, then loads the
		// table contents once the frame is built.
		sysProgList.setProgramListDialog(Mediator.getInstance().getProgram());
		this.setLocation(Props.getLocation("system"));
		sysNodeTable.updateTable();
		
	}

	public SystemMgt2JFrame(String sTitle)
	{
		this();
		setTitle(sTitle);
	}
	
	/**
	 * Every time the frame is shown it is moved back to the saved "system" location, so any move
	 * made while it was hidden is lost.
	 */
	public void setVisible(boolean b)
	{
		if(b)
		{
			this.setLocation(Props.getLocation("system"));
		}
		super.setVisible(b);
	}

	public void updateList()
	{
		sysProgList.updateList();
	}
	/**
	 * Records the size requested before the native peer exists, then grows it once by the insets
	 * and the menu bar height. For example, 886x520 with insets of 4 on each side except 23 on top
	 * and a 20-pixel menu bar becomes 894x571.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();
		
		super.addNotify();
		
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;
		
		// Adjust size of frame according to the insets and menu bar
		Insets insets = getInsets();
		javax.swing.JMenuBar menuBar = getRootPane().getJMenuBar();
		int menuBarHeight = 0;
		if (menuBar != null)
			menuBarHeight = menuBar.getPreferredSize().height;
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuBarHeight);
	}
	
	
	/**
	 * Static adapter that holds its frame explicitly and forwards a closing event only when that
	 * frame raised it.
	 */
	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private final SystemMgt2JFrame owner;
		
		SymWindow(SystemMgt2JFrame owner)
		{
			this.owner = owner;
		}
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == owner)
				owner.SystemMgt2JFrame_windowClosing(event);
		}
	}
	
	/**
	 * Saves the current position before anything else, so the next show restores it. The frame is
	 * hidden only when the Mediator's open-window count call returns true. The event is never
	 * read, which is why the Close menu item can pass null.
	 */
	void SystemMgt2JFrame_windowClosing(java.awt.event.WindowEvent event)
	{
		Props.putLocation("system", getLocation());
		if(Mediator.getInstance().decOpenWindowCount(this))
		{
			setVisible(false);
		}	
	}

	/**
	 * Shows the schedule popup on both press and release, because platforms differ on which of the
	 * two is the popup trigger.
	 */
	static class ProgPopupListener extends MouseAdapter 
	{
	private final SystemMgt2JFrame owner;

	ProgPopupListener(SystemMgt2JFrame owner)
	{
		this.owner = owner;
	}
		public void mousePressed(MouseEvent e) 
		{
			maybeShowPopup(e);
		}

		public void mouseReleased(MouseEvent e) 
		{
			maybeShowPopup(e);
		}

		private void maybeShowPopup(MouseEvent e)
		{
			if (e.isPopupTrigger()) 
			owner.progPopup.show(e.getComponent(),e.getX(), e.getY());
		}
	}

	/**
	 * Same press-and-release popup check as ProgPopupListener, but it opens the system popup over
	 * the node table and its scroll pane.
	 */
	static class sysPopupListener extends MouseAdapter 
	{
	private final SystemMgt2JFrame owner;
	sysPopupListener(SystemMgt2JFrame owner)
	{
		this.owner = owner;
	}

		public void mousePressed(MouseEvent e) 
		{
			maybeShowPopup(e);
		}

		public void mouseReleased(MouseEvent e) 
		{
			maybeShowPopup(e);
		}

		private void maybeShowPopup(MouseEvent e) 
		{
			if (e.isPopupTrigger()) 
			owner.sysPopup.show(e.getComponent(),e.getX(), e.getY());
		}
	}
	
	/**
	 * Inner (non-static) class, so it can reach this frame's items and handlers directly. A source
	 * that matches none of the fields is ignored.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == downloadMenuItem)
				downloadMenuItem_actionPerformed(event);
			else if (object == downloadBut)
				downloadBut_actionPerformed(event);
			else if (object == removeMenuItem)
				removeMenuItem_actionPerformed(event);
			else if (object == startMenuItem)
				startMenuItem_actionPerformed(event);
			else if (object == stopMenuItem)
				stopMenuItem_actionPerformed(event);
			else if (object == statusPollMenuItem)
				statusPollMenuItem_actionPerformed(event);
			if (object == shutdownMenuItem)
				shutdownMenuItem_actionPerformed(event);
			else if (object == findMenuItem)
				findMenuItem_actionPerformed(event);
			else if (object == findNextMenuItem)
				findNextMenuItem_actionPerformed(event);
			else if (object == closeMenuItem)
				closeMenuItem_actionPerformed(event);
			else if (object == quitMenuItem)
				Mediator.getInstance().exitApplication(SystemMgt2JFrame.this);
			else if (object == removeBut)
				removeBut_actionPerformed(event);
			else if (object == startBut)
				startBut_actionPerformed(event);
			else if (object == stopBut)
				stopBut_actionPerformed(event);
			else if (object == statusBut)
				statusBut_actionPerformed(event);
			else if (object == alertMenuItem)
				alertMenuItem_actionPerformed(event);
			else if (object == hostMenuItem)
				hostMenuItem_actionPerformed(event);
			else if (object == errorMenuItem)
				errorMenuItem_actionPerformed(event);
			else if (object == programMenuItem)
				programMenuItem_actionPerformed(event);
			else if (object == groupMenuItem)
				groupMenuItem_actionPerformed(event);
			else if (object == prefsMenuItem)
				prefsMenuItem_actionPerformed(event);
			else if (object == selectTagMenuItem)
				selectTagMenuItem_actionPerformed(event);
			else if (object == selectAllMenuItem)
				selectAllMenuItem_actionPerformed(event);
			else if (object == alertsBut)
				alertsBut_actionPerformed(event);
			else if (object == hostsBut)
				hostsBut_actionPerformed(event);
			else if (object == errorBut)
				errorBut_actionPerformed(event);
			else if (object == resyncMenuItem)
				resyncMenuItem_actionPerformed(event);
			else if (object == JMenuItem1)
				JMenuItem1_actionPerformed(event);
				
		}
	}

	/**
	 * Both download popups, the one on the schedule list and the one on the node table, run the
	 * same download handler, which reads the selected schedule and the selected rows.
	 */
	class popSymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == sys_downloadPop)
				downloadMenuItem_actionPerformed(event);
			else if (object == prog_downloadPop)
				downloadMenuItem_actionPerformed(event);
			else if (object == prog_editPop)
				progEditPopMenuItem_actionPerformed(event);
			else if (object == sys_removePop)
				removeMenuItem_actionPerformed(event);
			else if (object == sys_startPop)
				startMenuItem_actionPerformed(event);
			else if (object == sys_stopPop)
				stopMenuItem_actionPerformed(event);
			else if (object == sys_statPollPop)
				statusPollMenuItem_actionPerformed(event);
			else if (object == sys_shutdownPop)
				shutdownMenuItem_actionPerformed(event);
			else if (object == sys_resyncPop)
				resyncMenuItem_actionPerformed(event);
		}
	}

	/**
	 * Resets the response count, then checks in order for a selected schedule, a text length under
	 * 65536 characters and at least one selected row, with a different message for each failure.
	 * For example, a 70000-character schedule is rejected with the overflow dialog before any host
	 * is contacted.
	 */
	void downloadMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		progress_count = 0;
		String program_name = sysProgList.getSelectedProgram();
		if(program_name != null)
		{
			String program_text = sysProgList.getProgram(program_name);
			boolean overflow = program_text.length() >= 65536;
			if(!overflow)
			{
				if(sysNodeTable.getSelectedRowCount() > 0)
				{
		                      // The node table sends the schedule and returns the rows it sent to,
		                      // or null if it could not run the download; a null leaves the
		                      // controls enabled and the timer stopped.
		                      select_rows = sysNodeTable.downloadSelected(program_name,program_text);
		
				      if(select_rows != null)
				      {
						setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
					       init_task("Downloading","Downloading " + program_name + " schedule to " + select_rows.length + " nodes");
				       }
		    		       else
		    		       {
				               statusText.setText("Can not execute download");
						progressBar.setValue(0);
				       }
			      }
		    	      else
		    	      {
				      displayHostSelectionError("Download");
		    	      }
			}
			else
			{
				JOptionPane.showMessageDialog(this, "Download Aborted!\n" + "Surveillance Schedule buffer overflow: " + program_name, "Surveillance Schedule File Size Error", JOptionPane.ERROR_MESSAGE);
			}
		
		}
		else
		JOptionPane.showMessageDialog(this, "Please select a surveillance schedule to download.", "Download Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Sets the bar's range to 0..max, where max is the number of rows the task waits on. A zero
	 * maximum gives a bar with an empty range.
	 */
	public void initProgressBar(String msg,int max)
	{
		progressBar.setValue(0);
		progressBar.setMinimum(0);
		progressBar.setMaximum(max);
		progressBar.setVisible(true);
		statusText.setText(msg);
	}
	public void updateProgressBar(int val)
	{
		progressBar.setValue(val);
		progressBar.repaint();
	}

	/**
	 * Must only be called after select_rows is set to a non-null array, since its length becomes
	 * the target count. Controls are disabled before the timer starts so that no second task can
	 * begin while this one is pending.
	 */
	void init_task(String cmd_str,String msg)
	{
		opEnable(false);
		select_count = select_rows.length;
		initProgressBar(msg,select_count);
		task_name = cmd_str;
		timer.start();
	}
	/**
	 * Turns the Actions menu, both popups, the toolbar and the host manager's actions on or off
	 * together, so all the ways of starting a task share one state.
	 */
	void opEnable(boolean op)
	{
		actionsMenu.setEnabled(op);
		ComponentEnable.popEn(op,progPopup);
		ComponentEnable.popEn(op,sysPopup);
		ComponentEnable.toolEn(op,JToolBar1);
		Mediator.getInstance().getHostManager().opEnable(op);
	}

	/**
	 * Dispatches each monitor response to the node table update for its type, and counts it only
	 * when task_name shows it belongs to the running task. Example: after start on 3 rows,
	 * select_count is 3 and the third START_RESP makes progress_count 3. The timer then stops and
	 * the status reads "Activating completed". NOTICE, RUNNING_RESP and STOPPING_RESP only update
	 * the table.
	 */
	public void updateProgress(IdsMonEvent idsEvent)
	{
		switch(idsEvent.resp_cmd)
		{
			case IdsMonComm.NOTICE:
				sysNodeTable.updateNotice(idsEvent);
			break;
			case IdsMonComm.RUNNING_RESP:
				sysNodeTable.updateRunningStatus(idsEvent);
			break;
			case IdsMonComm.STOPPING_RESP:
				sysNodeTable.updateStoppingStatus(idsEvent);
			break;
			// All four schedule-state replies are status-poll answers, so any of them counts
			// toward a "Polling" task.
			case IdsMonComm.NOPROGRAM_RESP:
			case IdsMonComm.PROGLOADED_RESP:
			case IdsMonComm.PROGSCHED_RESP:
			case IdsMonComm.PROGRUNNING_RESP:
				sysNodeTable.updateStatusPollStatus(idsEvent);
				if(task_name.equals("Polling"))
					progress_count++;
			break;


			case IdsMonComm.DOWNLOAD_RESP:
				sysNodeTable.updateDownloadStatus(idsEvent);
				if(task_name.equals("Downloading"))
					progress_count++;
			break;

			case IdsMonComm.START_RESP:
				sysNodeTable.updateStartStatus(idsEvent);
				if(task_name.equals("Activating"))
					progress_count++;
			break;

			case IdsMonComm.STOP_RESP:
				sysNodeTable.updateStopStatus(idsEvent);
				if(task_name.equals("Stopping"))
					progress_count++;
			break;

			case IdsMonComm.REMOVE_RESP:
				sysNodeTable.updateRemoveStatus(idsEvent);
				if(task_name.equals("Removing"))
					progress_count++;
			break;
			case IdsMonComm.RESYNC_DONE_RESP:
				sysNodeTable.updateResyncDoneStatus(idsEvent);
				if(task_name.equals("Resyncing"))
					progress_count++;
				// A resync-done reply clears resyncing even when task_name is not "Resyncing", and
				// it beeps when the beep_alert property is set.
				resyncing = false;
				if(Props.getBoolProperty("beep_alert"))
					Toolkit.getDefaultToolkit().beep();
			break;
		}
		// The same test ends the task whichever response type reached the count. Because
		// select_count starts at 0, an event that arrives before any task has run, or after one
		// has finished, also enters this branch and re-enables the controls.
		if(progress_count >= select_count)
		{
			timer.stop();
			setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
			statusText.setText(task_name + " completed");
			opEnable(true);
		}
		if(progress_count >= 0)
		{
			updateProgressBar(progress_count);
		}

	}

	void downloadBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		downloadMenuItem_actionPerformed(event);
	}

	/**
	 * Same pattern as start, stop, status poll and resync: reset the count, require a selected
	 * row, let the table send the command and return the rows it used, then start tracking under a
	 * task name that updateProgress recognises.
	 */
	void removeMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		progress_count = 0;
		if(sysNodeTable.getSelectedRowCount() > 0)
		{
                       		select_rows = sysNodeTable.removeSelected();
                       		
                       		if(select_rows != null)
                       		{
                       			setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
                       			init_task("Removing","Removing " + select_rows.length + " schedules");
                        	}
                        	else
                        	{
                       			statusText.setText("Can not execute remove");
					progressBar.setValue(0);
                        	}
		}
            	else
		    	{
		    		displayHostSelectionError("Remove");
		    	}
		
	}

	void startMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		progress_count = 0;
		if(sysNodeTable.getSelectedRowCount() > 0)
		{
                       		select_rows = sysNodeTable.startSelected();
                       		if(select_rows != null)
                       		{
                       			setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
                       			init_task("Activating","Starting " + select_rows.length + " schedules");
                        	}
                        	else
                        	{
                       			statusText.setText("Can not execute start");
					progressBar.setValue(0);
                        	}
		}
            	else
		    	{
		    		displayHostSelectionError("Start");
		    	}
	}

	void stopMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		progress_count = 0;
		if(sysNodeTable.getSelectedRowCount() > 0)
		{
                       		select_rows = sysNodeTable.stopSelected();
                       		if(select_rows != null)
                       		{
                       			setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
                       			init_task("Stopping","Stopping " + select_rows.length + " schedules");
                        	}
                        	else
                        	{
                       			statusText.setText("Can not execute stop");
					progressBar.setValue(0);
                        	}
		}
            	else
		    	{
		    		displayHostSelectionError("Stop");
		    	}
	}


	void statusPollMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		progress_count = 0;
		if(sysNodeTable.getSelectedRowCount() > 0)
		{
                       		select_rows = sysNodeTable.statusPollSelected();
                       		if(select_rows != null)
                       		{
                       			setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
                       			init_task("Polling","Polling Status for " + select_rows.length + " nodes");
                        	}
                        	else
                        	{
                       			statusText.setText("Can not execute status poll");
					progressBar.setValue(0);
                        	}
		}
            	else
		    	{
		    		displayHostSelectionError("Status Poll");
		    	}

	}

	/**
	 * Unlike the other actions, halting the agent checks no selection, starts no task and no
	 * timeout, and reports only whether the table returned any rows.
	 */
	void shutdownMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
                       		select_rows = sysNodeTable.shutdownSelected();
                       		if(select_rows != null)
                       		{
                       			statusText.setText("idsAgent Halted");
                        	}
                        	else
                        	{
                       			statusText.setText("Could not halt idsAgent");
                        	}
	}

	void resyncMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		progress_count = 0;
		if(sysNodeTable.getSelectedRowCount() > 0)
		{
                       		// resyncing is set before init_task so that alerts arriving during the
                       		// resync are passed to their browsers with the flag already true.
                       		select_rows = sysNodeTable.resyncSelected();
                       		if(select_rows != null)
                       		{
                       			setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
					resyncing = true;
                       			init_task("Resyncing","Resyncing " + select_rows.length + " nodes");
                        	}
                        	else
                        	{
                       			statusText.setText("Can not resync nodes");
					progressBar.setValue(0);
                        	}
		}
            	else
		    	{
		    		displayHostSelectionError("Resync");
		    	}
	
	}

	public void setStartupCompleted()
	{
		atStartup = false;
	}

	/**
	 * Returns the screen point at the middle of the frame. For example, location (100,50) with
	 * size 886x520 gives (543,310).
	 */
	public java.awt.Point getCenterPosition()
	{
		java.awt.Dimension d = this.getSize();
		int width = d.width;
		int height = d.height;
		java.awt.Point p = this.getLocation();
		int x = p.x;
		int y = p.y;
		int new_x = x + width/2;
		int new_y = y + height/2;
		return new java.awt.Point(new_x,new_y);
	}

	public boolean isResyncing()
	{
		return resyncing;
	}

	/**
	 * Shared by all selection-checked actions. Nothing is shown while atStartup is true, so the
	 * startup resync and status poll fail silently on an empty table.
	 */
	private void displayHostSelectionError(String operation)
	{
		if(!atStartup)
		{
			JOptionPane.showMessageDialog(this, "No Host selected. At least one Host\nmust be selected to perform " + operation, "Host Selection Error", JOptionPane.ERROR_MESSAGE);

		}
	}
	void findMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		sysNodeTable.find(this);
	}

	void findNextMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		sysNodeTable.findNext();
	}

	void closeMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		closeMenuItem_actionPerformed_Interaction1(event);
	}


	void closeMenuItem_actionPerformed_Interaction1(java.awt.event.ActionEvent event)
	{
		SystemMgt2JFrame_windowClosing(null);
	}

	void removeBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		removeMenuItem_actionPerformed(event);
	}

	void startBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		startMenuItem_actionPerformed(event);
	}

	void stopBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		stopMenuItem_actionPerformed(event);
	}

	void statusBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		statusPollMenuItem_actionPerformed(event);
	}

	void progEditPopMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		Mediator.getInstance().getSentinalMain().showProgramEdit(sysProgList.getSelectedProgram());
	}
	
	/**
	 * Returns silently when nothing is selected. Host names and addresses are paired by index, so
	 * the two vectors from the node table must list the selected hosts in the same order.
	 */
	void alertMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		if(sysNodeTable.getSelectedRowCount() == 0)
			return;
		Vector hosts = sysNodeTable.getSelectedHostNames();
		Vector addrs = sysNodeTable.getSelectedHostAddress();
		String host;
		String addr;
		for(int i = 0; i < hosts.size(); i++)
		{
			host = (String)hosts.elementAt(i);
			addr = (String)addrs.elementAt(i);
			showAlertView(host,addr);
		}
		
	}
	
	void hostMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		Mediator.getInstance().getSentinalMain().showHostView();
	}
	
	/**
	 * Error status in the table is cleared before the browsers open. Addresses here come from
	 * getSelectedIPs, not from getSelectedHostAddress as in the alert view.
	 */
	void errorMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		if(sysNodeTable.getSelectedRowCount() == 0)
			return;
		Vector hosts = sysNodeTable.getSelectedHostNames();
		Vector addrs = sysNodeTable.getSelectedIPs();
		String host;
		String addr;
		sysNodeTable.clearErrorStatus();
		for(int i = 0; i < hosts.size(); i++)
		{
			host = (String)hosts.elementAt(i);
			addr = (String)addrs.elementAt(i);
			showErrorView(host,addr);
		}
		
	}
	
	void programMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		Mediator.getInstance().getSentinalMain().showProgramView();
	}
	
	void groupMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		Mediator.getInstance().getSentinalMain().showGroupView();
	}
	
	void prefsMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		Mediator.getInstance().getSentinalMain().showPreferences(this);
	}
	
	/**
	 * Runs only if the timer was not stopped first, that is, if fewer than select_count matching
	 * responses arrived within the delay. The node table marks the outstanding rows and returns
	 * how many, which is shown in the status line.
	 */
	class TimerListener implements java.awt.event.ActionListener
    	{
        	public void actionPerformed(java.awt.event.ActionEvent ev)
        	{
       			int ret = sysNodeTable.timeoutSelected(select_rows);
			statusText.setText("Timeout on " + ret + " nodes");
			setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
			opEnable(true);
			resyncing = false;
        	}
    	}
    	
    	void selectTagMenuItem_actionPerformed(java.awt.event.ActionEvent event)
    	{
    		sysNodeTable.selectTag();
    	}
    	
    	void selectAllMenuItem_actionPerformed(java.awt.event.ActionEvent event)
    	{
    		sysNodeTable.selectAll();
    	}
    	
    	void alertsBut_actionPerformed(java.awt.event.ActionEvent event)
    	{
    		alertMenuItem_actionPerformed(event);
    	}

    	void hostsBut_actionPerformed(java.awt.event.ActionEvent event)
    	{
		hostMenuItem_actionPerformed(event);
    	}

    	void errorBut_actionPerformed(java.awt.event.ActionEvent event)
    	{
		errorMenuItem_actionPerformed(event);
    	}

	/**
	 * Reloads the timeout from request_timeout_sec. Only the initial delay is changed, which for
	 * this non-repeating timer is the delay before it fires. The new value takes effect the next
	 * time init_task starts it.
	 */
	public void adjustTimerDelay()
	{
		int delay = Props.getIntProperty("request_timeout_sec");
		delay = delay * 1000;
		timer.setInitialDelay(delay);
	}
	
	/**
	 * Selects every host, then runs the normal resync handler. The handler never reads its event,
	 * so passing null is fine.
	 */
	public void resyncAtStartup()
	{
		sysNodeTable.selectAll();
		resyncMenuItem_actionPerformed(null);
	}	

	public void statusPollAtStartup()
	{
		sysNodeTable.selectAll();
		statusPollMenuItem_actionPerformed(null);
	}	
	/**
	 * An alert is added only when a browser already exists for its target address; alerts for
	 * other addresses are not stored by this method.
	 */
	public void displayAlert(AlertEvent alert)
	{
		String ip = alert.getTargetIP();
		if(alertBwsList.contains(ip))
		{
			AlertBws2JFrame node = alertBwsList.getBrowser(ip);
			node.addAlert(alert,this.isResyncing());
		}
	}
	
	/**
	 * Reuses the browser registered for the address or creates and registers one, then brings it
	 * to the front.
	 */
	public void showAlertView(String node, String ip)
	{
		AlertBws2JFrame browser = null;
		if(alertBwsList.contains(ip))
		{
			browser = alertBwsList.getBrowser(ip);
		}
		else
		{
			browser = addNewBrowser(node, ip);
		}
		browser.setVisible(true);
		browser.toFront();
	}
	
	/**
	 * Registers a new error browser when none exists for the address. The size is set after
	 * showing, so a browser the user resized goes back to 600x520 each time it is reopened.
	 */
	public void showErrorView(String node, String ip)
	{
		ErrorBrowser eb = null;
		if(!(errorBwsList.contains(ip)))
		{
			eb = new ErrorBrowser(node,ip);
			errorBwsList.add(eb);
		}
		else
		{
			eb = errorBwsList.getBrowser(ip);
		}
		eb.setVisible(true);
		eb.toFront();
		eb.setSize(600,520);
	}
	
	public AlertBrowserList getAlertBrowserList()
	{
		return alertBwsList;
	}
	
	public void updateTable()
	{
		sysNodeTable.updateTable();
	}
	
	/**
	 * Has only browsers whose alerts changed rewrite their log files, so unchanged hosts cause no
	 * file writes.
	 */
	public void checkAlertUpdates()
	{
		AlertBws2JFrame browser = null;
		Enumeration enum2 = alertBwsList.elements();
		while(enum2.hasMoreElements())
		{
			browser = (AlertBws2JFrame)enum2.nextElement();
			if(browser.getAlertsChanged())
			{
				browser.rewriteLogFile();
			}
			
		}
	}

	/**
	 * Every error browser gets the same saveCheck call with "exiting", whether or not it is
	 * showing.
	 */
	public void checkErrorBrowserUpdates()
	{
		ErrorBrowser browser = null;
		Enumeration enum2 = errorBwsList.elements();
		while(enum2.hasMoreElements())
		{
			browser = (ErrorBrowser)enum2.nextElement();
			browser.saveCheck("exiting");
		}
	}
	
	
	/**
	 * The browser is registered before initialize runs and is returned without being shown;
	 * showAlertView makes it visible.
	 */
	public AlertBws2JFrame addNewBrowser(String nodeName, String ip)
	{
		AlertBws2JFrame browser = new AlertBws2JFrame(nodeName,ip);
		alertBwsList.add(browser);
		browser.initialize();
		return browser;
	}
	
	/**
	 * Arrays of different lengths are ignored entirely. Otherwise a hidden alert browser is
	 * created for each address not already registered, so a repeated address yields only one
	 * browser.
	 */
	public void initializeSystemTable(String[] hostNames, String[] hostAddress)
	{
		if(hostNames.length != hostAddress.length)
			return;
		for(int i = 0; i < hostNames.length; i++)
		{
				if(!(alertBwsList.contains(hostAddress[i])))
					addNewBrowser(hostNames[i],hostAddress[i]);
		}
	}
	
	/**
	 * Hides and disposes the browser if one is registered, then removes the address from the list
	 * either way.
	 */
	public void removeBrowser(String ip)
	{
		AlertBws2JFrame node = alertBwsList.getBrowser(ip);
		if(node != null)
		{
			node.setVisible(false);
			node.dispose();
		}
		alertBwsList.remove(ip);

			
	}	

	public void removeBrowser(AlertBws2JFrame node)
	{
		alertBwsList.remove(node);
	}
	
	/**
	 * Uses the given name as the key into the error browser list, and answers false when no
	 * browser is registered under it.
	 */
	public boolean isErrorBrowserShowing(String nodeName)
	{
		if(errorBwsList.contains(nodeName))
		{
			ErrorBrowser eb = errorBwsList.getBrowser(nodeName);
			return eb.isShowing();
		}
		else
			return false;
	}
	
	public void	addErrorToBrowser(String nodeName, ErrorEvent err)
	{
		if(errorBwsList.contains(nodeName))
		{
			ErrorBrowser eb = errorBwsList.getBrowser(nodeName);
			eb.addError(err);
		}
	}

	/**
	 * Opens the About dialog as a modal at the frame's top-left corner, so this call does not
	 * return until the user closes it; closing disposes it.
	 */
	void JMenuItem1_actionPerformed(java.awt.event.ActionEvent event)
	{
		JAboutDialog dlg = new JAboutDialog(this);
		dlg.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		dlg.setModal(true);
		dlg.setLocation(this.getLocation());
		dlg.show();
	}

	public boolean isScheduleRunning(String name)
	{
		return false;
	}


}
