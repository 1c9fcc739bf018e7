/*
 * Shows one host's intrusion alerts in a Swing window, with a toolbar and menu bar on top, an
 * AlertTable in the upper half of a vertical split and an AlertDetail pane below it. The
 * constructors build and wire the widgets. initialize then opens the alert log writer, loads the
 * default alert file and sorts the table, while File Open builds a second, child frame over a
 * chosen log file. New alerts arrive through addAlert, which checks, stores, logs and scrolls to
 * them. The menu items, buttons and popup entries registered with the two dispatcher classes reach
 * thin handlers that delegate to the AlertTable, and closing stores the frame bounds in Props and
 * writes back changed alerts.
 */
package com.hp.sentinal;

import com.hp.sentinal.alerttable.AlertDetail;
import com.hp.sentinal.alerttable.AlertLogWriter;
import com.hp.sentinal.alerttable.AlertTable;
import com.hp.sentinal.idsmon.AlertEvent;
import com.hp.sentinal.idsmon.IdsMonEvent;
import com.hp.sentinal.util.ExtensionFileFilter;
import com.hp.sentinal.util.Props;
import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.icons.ImageIcon;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import symantec.itools.net.RelativeURL;

public class AlertBws2JFrame extends JFrame
{	
	/**
	 * Set only by the two-argument constructor, so it stays null for a frame made with the
	 * no-argument one. Used as the title suffix and passed to the AlertLogWriter that openOutput
	 * and killLogFile create; a child browser holds its file path here.
	 */
	private String hostName = null;
	private String ipAddress = null;
	/**
	 * Target of the quiet Save action; openMenuItem sets it for a child browser and a successful
	 * Save As replaces it.
	 */
	private String saveToFileName;
	private AlertLogWriter alertLog;
	/**
	 * True for a browser opened over a log file through File Open. It stops addAlert from
	 * refreshing the system manager table, is negated into the third AlertLogWriter argument, and
	 * makes closing save to childFileName instead of rewriting the log.
	 */
	private boolean isChildBrowser = false;
	private String childFileName = null;
	private String title = "Praesidium IDS/9000 Alert Browser ";
	
	/**
	 * buildGUI must run first: it places the table and detail pane into the split pane and fills
	 * the Sort menu before the menu bar and layout below are set up. The widget fields declared
	 * further down are already built here, because Java runs field initializers before the
	 * constructor body.
	 */
	public AlertBws2JFrame()
	{
		buildGUI();

		setJMenuBar(AlertBws2Menubar);
		setTitle(title);
		// The toolbar sits in grid row 0 with zero weights, while the split pane in row 1 gets
		// weights 1.0 and BOTH fill, so window resizing goes entirely to the split pane.
		getContentPane().setLayout(new GridBagLayout());
		getContentPane().setBackground(new Color(204,204,204));
		// Content size before decorations; addNotify later grows it by the insets and the menu bar
		// height.
		setSize(886,520);
		// Stays hidden until a caller shows it; the overridden setVisible then moves it to the
		// stored location.
		setVisible(false);
		JToolBar1.setFloatable(false);
		JToolBar1.setAlignmentY(0.08F);
		getContentPane().add(JToolBar1, new GridBagConstraintsD(0, 0, 1, 1, 0.0, 0.0
											, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4, 0, 2), 803, 1));
		JToolBar1.setBackground(new Color(204,204,204));
		JToolBar1.setBounds(4,4,880,64);
		
		
		systemBut.setRequestFocusEnabled(false);
		systemBut.setHorizontalTextPosition(SwingConstants.CENTER);
		systemBut.setActionCommand("jbutton");
		
		systemBut.setBorderPainted(false);
		systemBut.setDefaultCapable(false);
		systemBut.setToolTipText("View System Management");
		JToolBar1.add(systemBut);
		systemBut.setBounds(2,2,109,59);
		allSeenBut.setBorderPainted(false);
		allSeenBut.setDefaultCapable(false);
		allSeenBut.setRequestFocusEnabled(false);
		allSeenBut.setHorizontalTextPosition(SwingConstants.CENTER);
		allSeenBut.setToolTipText("Mark all alerts as seen");
		allSeenBut.setActionCommand("jbutton");
		JToolBar1.add(allSeenBut);
		allSeenBut.setBounds(111,2,113,25);
		allUnseenBut.setBorderPainted(false);
		allUnseenBut.setDefaultCapable(false);
		allUnseenBut.setRequestFocusEnabled(false);
		allUnseenBut.setHorizontalTextPosition(SwingConstants.CENTER);
		allUnseenBut.setToolTipText("Mark all alerts as unseen");
		allUnseenBut.setActionCommand("jbutton");
		JToolBar1.add(allUnseenBut);
		allUnseenBut.setBounds(224,2,127,25);
		seenBut.setBorderPainted(false);
		seenBut.setDefaultCapable(false);
		seenBut.setRequestFocusEnabled(false);
		seenBut.setHorizontalTextPosition(SwingConstants.CENTER);
		seenBut.setToolTipText("Mark selected alerts as seen");
		seenBut.setActionCommand("jbutton");
		JToolBar1.add(seenBut);
		seenBut.setBounds(351,2,113,25);
		unseenBut.setBorderPainted(false);
		unseenBut.setDefaultCapable(false);
		unseenBut.setRequestFocusEnabled(false);
		unseenBut.setHorizontalTextPosition(SwingConstants.CENTER);
		unseenBut.setToolTipText("Mark selected alerts as not seen");
		unseenBut.setActionCommand("jbutton");
		JToolBar1.add(unseenBut);
		unseenBut.setBounds(464,2,113,25);
		nextUnseenBut.setBorderPainted(false);
		nextUnseenBut.setDefaultCapable(false);
		nextUnseenBut.setRequestFocusEnabled(false);
		nextUnseenBut.setHorizontalTextPosition(SwingConstants.CENTER);
		nextUnseenBut.setToolTipText("Go to next unseen alert");
		nextUnseenBut.setActionCommand("jbutton");
		JToolBar1.add(nextUnseenBut);
		nextUnseenBut.setBounds(591,2,107,25);
		
		deleteBut.setBorderPainted(false);
		deleteBut.setDefaultCapable(false);
		deleteBut.setRequestFocusEnabled(false);
		deleteBut.setToolTipText("Delete Selected Alerts");
		deleteBut.setActionCommand("jbutton");
		JToolBar1.add(deleteBut);
		deleteBut.setBounds(698,2,109,59);
		helpBut.setBorderPainted(false);
		helpBut.setDefaultCapable(false);
		helpBut.setRequestFocusEnabled(false);
		helpBut.setToolTipText("Help");
		helpBut.setActionCommand("jbutton");
		JToolBar1.add(helpBut);
		helpBut.setBounds(807,2,109,59);
		JSplitPane1.setOneTouchExpandable(true);
		JSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
		getContentPane().add(JSplitPane1, new GridBagConstraintsD(0, 1, 1, 1, 1.0, 1.0
										, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 6, 2), 781, 418));
		JSplitPane1.setBounds(2,70,882,444);
		fileMenu.setText("File");
		fileMenu.setActionCommand("File");
		AlertBws2Menubar.add(fileMenu);
		openMenuItem.setText("Open...");
		openMenuItem.setActionCommand("Open...");
		fileMenu.add(openMenuItem);
		saveMenuItem.setText("Save");
		saveMenuItem.setActionCommand("jmenuItem");
		// Disabled until a save target exists; setMenuItemState enables it for a child browser and
		// after Save As.
		saveMenuItem.setEnabled(false);
		fileMenu.add(saveMenuItem);
		saveAsMenuItem.setText("Save As...");
		saveAsMenuItem.setActionCommand("Save As...");
		fileMenu.add(saveAsMenuItem);
		fileMenu.add(JSeparator7);
		closeMenuItem.setText("Close");
		closeMenuItem.setActionCommand("Close");
		fileMenu.add(closeMenuItem);
		editMenu.setText("Edit");
		editMenu.setActionCommand("Edit");
		AlertBws2Menubar.add(editMenu);
		deleteMenuItem.setText("Delete");
		deleteMenuItem.setActionCommand("Delete");
		editMenu.add(deleteMenuItem);
		editMenu.add(JSeparator3);
		selectAllAlertsMenuItem.setText("Select All Alerts");
		selectAllAlertsMenuItem.setActionCommand("Select All Alerts");
		editMenu.add(selectAllAlertsMenuItem);
		editMenu.add(JSeparator8);
		markAllSeenMenuItem.setText("Mark All Alerts as Seen");
		editMenu.add(markAllSeenMenuItem);
		markAllUnseenMenuItem.setText("Mark All Alerts as Unseen");
		editMenu.add(markAllUnseenMenuItem);
		markSeenMenuItem.setText("Mark Selected Alerts as Seen");
		markSeenMenuItem.setActionCommand("Mark Selected Alerts as Seen");
		editMenu.add(markSeenMenuItem);
		notSeenMenuItem.setText("Mark Selected Alerts as Unseen");
		notSeenMenuItem.setActionCommand("Mark Selected Alerts as Unseen");
		editMenu.add(notSeenMenuItem);
		nextUnseenMenuItem.setText("Next Unseen Alert");
		nextUnseenMenuItem.setActionCommand("Next Unseen Alert");
		editMenu.add(nextUnseenMenuItem);
		viewMenu.setText("View");
		viewMenu.setActionCommand("View");
		AlertBws2Menubar.add(viewMenu);
		systemMenuItem.setText("System Management...");
		systemMenuItem.setActionCommand("System Management...");
		viewMenu.add(systemMenuItem);
		searchMenu.setText("Search");
		searchMenu.setActionCommand("Search");
		AlertBws2Menubar.add(searchMenu);
		findMenuItem.setText("Find...");
		findMenuItem.setActionCommand("jmenuItem");
		searchMenu.add(findMenuItem);
		findNextMenuItem.setText("Find Next...");
		findNextMenuItem.setActionCommand("Find Next...");
		searchMenu.add(findNextMenuItem);
		sortMenu.setText("Sort");
		sortMenu.setActionCommand("Sort");
		AlertBws2Menubar.add(sortMenu);
		helpMenu.setText("Help");
		helpMenu.setActionCommand("Help");
		AlertBws2Menubar.add(helpMenu);
		helpMenuItem.setText("Help...");
		helpMenuItem.setActionCommand("Help...");
		helpMenu.add(helpMenuItem);
		helpMenu.add(JSeparator5);
		aboutMenuItem.setText("About...");
		aboutMenuItem.setActionCommand("About...");
		helpMenu.add(aboutMenuItem);
		
		// set icon images
		try{
			// A MalformedURLException leaves that icon without an image, so its button shows no
			// picture; only the two unseen icons report the failure on standard output.
			reportIcon.setImageLocation(RelativeURL.getURL("Images/report.jpg"));
		}catch(java.net.MalformedURLException ex){
		}
		try{
			deleteIcon.setImageLocation(RelativeURL.getURL("Images/delete.jpg"));
		}catch(java.net.MalformedURLException ex){
		}
		try{
			helpIcon.setImageLocation(RelativeURL.getURL("Images/Help.jpg"));
		}catch(java.net.MalformedURLException ex){
		}
		try{
			systemIcon.setImageLocation(RelativeURL.getURL("Images/System.jpg"));
		}catch(java.net.MalformedURLException ex){
		}
		try{
			markSeenIcon.setImageLocation(RelativeURL.getURL("Images/MarkSeen.jpg"));
		}catch(java.net.MalformedURLException ex){
		}
		try{
			markUnseenIcon.setImageLocation(RelativeURL.getURL("Images/MarkUnseen.jpg"));
		}catch(java.net.MalformedURLException ex){
			System.out.println("Icon: /Images/MarkUnseen.jpg - Not Found");
		}
		try{
			markAllUnseenIcon.setImageLocation(RelativeURL.getURL("Images/AllNotSeen.jpg"));
		}catch(java.net.MalformedURLException ex){
			System.out.println("Icon: /Images/AllNotseen.jpg - Not Found");
		}
		try{
			markAllSeenIcon.setImageLocation(RelativeURL.getURL("Images/AllSeen.jpg"));
		}catch(java.net.MalformedURLException ex){
		}
		try{
			nextIcon.setImageLocation(RelativeURL.getURL("Images/NextIcon.jpg"));
		}catch(java.net.MalformedURLException ex){
		}
		helpBut.setIcon(helpIcon);
		deleteBut.setIcon(deleteIcon);
		systemBut.setIcon(systemIcon);
		seenBut.setIcon(markSeenIcon);
		unseenBut.setIcon(markUnseenIcon);
		nextUnseenBut.setIcon(nextIcon);
		allUnseenBut.setIcon(markAllUnseenIcon);
		allSeenBut.setIcon(markAllSeenIcon);
		
    	// SymWindow checks the event source and runs AlertBws2JFrame_windowClosing. One SymAction
    	// instance serves all items registered below. helpBut and helpMenuItem are not among them,
    	// because buildGUI attaches context help to those two instead.
    	addWindowListener(new SymWindow(this));
    	SymAction sym = new SymAction();
    	closeMenuItem.addActionListener(sym);
		findMenuItem.addActionListener(sym);
    	deleteMenuItem.addActionListener(sym);
		deleteBut.addActionListener(sym);
    	systemMenuItem.addActionListener(sym);
		systemBut.addActionListener(sym);
    	findNextMenuItem.addActionListener(sym);
		openMenuItem.addActionListener(sym);
    	saveMenuItem.addActionListener(sym);
		saveAsMenuItem.addActionListener(sym);
    	aboutMenuItem.addActionListener(sym);
		seenBut.addActionListener(sym);
		unseenBut.addActionListener(sym);
		nextUnseenBut.addActionListener(sym);
		markAllUnseenMenuItem.addActionListener(sym);
		markAllSeenMenuItem.addActionListener(sym);
		markSeenMenuItem.addActionListener(sym);
    	notSeenMenuItem.addActionListener(sym);
		nextUnseenMenuItem.addActionListener(sym);
    	allSeenBut.addActionListener(sym);
		allUnseenBut.addActionListener(sym);
		selectAllAlertsMenuItem.addActionListener(sym);
    	
    	// The proportional value gives the alert table 80% of the split height and the detail pane
    	// the rest. It is applied now against the designed bounds and again once the pane first
    	// gets a different real size.
    	JSplitPane1.setDividerLocation(0.8);
    	// Removing the listener inside its own callback means later resizes keep whatever divider
    	// position the user has dragged to.
    	JSplitPane1.addComponentListener(new ComponentAdapter() {
    		public void componentResized(ComponentEvent e) {
    			JSplitPane1.removeComponentListener(this);
    			JSplitPane1.setDividerLocation(0.8);
    		}
    	});
	}
	
	/** builds the alert table GUI */
	public void buildGUI()
	{
		alertScrollPane = new JScrollPane();
		
		JScrollPane detailScrollTextArea = new JScrollPane();
		
		alertScrollPane.getViewport().add( alertTable );
		
		detailScrollTextArea.getViewport().add( alertDetailText );
		
		JSplitPane1.setTopComponent( alertScrollPane );
		JSplitPane1.setBottomComponent( detailScrollTextArea );
		
		// The Sort menu is filled here, but the constructor adds it to the menu bar only later.
		alertTable.buildSortMenu( sortMenu );
		
		// Popup menu (right click from user)
		popSymAction pop = new popSymAction();
		// The popup entries mirror Edit menu actions and all share one popSymAction, which matches
		// on these fields.
		selectAllPop = new JMenuItem( "Select All Alerts" );
		selectAllPop.addActionListener( pop );
		popup.add( selectAllPop );
		popup.add( new JSeparator() );
		allSeenPop = new JMenuItem( "Mark All Alerts as Seen" );
		allSeenPop.addActionListener( pop );
		popup.add( allSeenPop );
		allUnseenPop = new JMenuItem( "Mark All Alerts as Unseen" );
		allUnseenPop.addActionListener( pop );
		popup.add( allUnseenPop );
		seenPop = new JMenuItem( "Mark Alert(s) as Seen" );
		seenPop.addActionListener( pop );
		popup.add( seenPop );
		unSeenPop = new JMenuItem( "Mark Alert(s) as Unseen" );
		unSeenPop.addActionListener( pop );
		popup.add( unSeenPop );
		nextUnSeenPop = new JMenuItem( "Goto Next Unseen Alert" );
		nextUnSeenPop.addActionListener( pop );
		popup.add( nextUnSeenPop );
		popup.add( new JSeparator() );
		deletePop = new JMenuItem( "Delete" );
		deletePop.addActionListener( pop );
		popup.add( deletePop );
		
		// Assign the popup menu to the alertTable
		PopupListener pl = new PopupListener(this);
		// Listening on the scroll pane as well lets a right-click in the scroll pane area outside
		// the table rows open the popup too.
		alertTable.addMouseListener(pl);
		alertScrollPane.addMouseListener(pl);
	    // The help menu item and the help button open the same topic through the object returned
	    // by getMainHB.
	    Mediator.getInstance().getMainHB().enableHelpOnButton(helpMenuItem, "alert_overview" , null);
	    		Mediator.getInstance().getMainHB().enableHelpOnButton(helpBut, "alert_overview" , null);

	}
	
	/** public constructor */
	public AlertBws2JFrame(String hostName, String ipAddress)
	{
		// Chains to the full build first, then replaces the title with one naming the host.
		// openMenuItem passes a file path as hostName and null as ipAddress here.
		this();
		setTitle( title + " - " + hostName );
		this.hostName = hostName;
		this.ipAddress = ipAddress;
	}
	
	/**
	 * Call this once after construction for the main browser. It creates the log writer, loads the
	 * default alert file and sorts on column 4. Until openOutput runs, alertLog is null and
	 * printToLogFile does nothing.
	 */
	public void initialize()
	{
		openOutput();
		loadAlerts();
		alertTable.sort(4,true);	
	}
	
	/**
	 * Each time the frame is shown it moves to the location stored in Props under "alert". Closing
	 * stores its bounds under the same key, so a new browser appears where the last one was
	 * closed.
	 */
	public void setVisible(boolean visible)
	{
		if ( visible )
		{
			setLocation(Props.getLocation("alert"));
		}
		
		super.setVisible(visible);
	}
	
	/**
	 * Runs when the native peer is created, which is when the insets become known. The size set in
	 * the constructor is treated as content size. For 886 by 520 with insets of 4 left, 4 right,
	 * 23 top and 4 bottom and a 21-pixel menu bar, the frame becomes 894 by 568. frameSizeAdjusted
	 * limits this to the first call.
	 */
	public void addNotify()
	{
		Dimension size = getSize();
		super.addNotify();
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;
		
		// Adjust size of frame according to the insets and menu bar
		Insets insets = getInsets();
		JComponent menuBar = getRootPane().getJMenuBar();
		int menuHeight = 0;
		if (menuBar != null)
			menuHeight = menuBar.getPreferredSize().height;
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuHeight);
		
	}
	
	// used for addNotify check.
	boolean frameSizeAdjusted = false;
	JToolBar JToolBar1 = new JToolBar();
	JButton systemBut = new JButton();
	JButton allSeenBut = new JButton();
	JButton allUnseenBut = new JButton();
	JButton seenBut = new JButton();
	JButton unseenBut = new JButton();
	JButton nextUnseenBut = new JButton();
	JButton deleteBut = new JButton();
	JButton helpBut = new JButton();
	JSplitPane JSplitPane1 = new JSplitPane();
	JMenuBar AlertBws2Menubar = new JMenuBar();
	JMenu fileMenu = new JMenu();
	JMenuItem openMenuItem = new JMenuItem();
	JMenuItem saveMenuItem = new JMenuItem();
	JMenuItem saveAsMenuItem = new JMenuItem();
	JSeparator JSeparator7 = new JSeparator();
	JSeparator JSeparator4 = new JSeparator();
	JMenuItem closeMenuItem = new JMenuItem();
	JMenu editMenu = new JMenu();
	JMenuItem deleteMenuItem = new JMenuItem();
	JSeparator JSeparator3 = new JSeparator();
	JMenuItem selectAllAlertsMenuItem = new JMenuItem();
	JSeparator JSeparator8 = new JSeparator();
	JMenuItem markAllSeenMenuItem = new JMenuItem();
	JMenuItem markAllUnseenMenuItem = new JMenuItem();
	JMenuItem markSeenMenuItem = new JMenuItem();
	JMenuItem notSeenMenuItem = new JMenuItem();
	JMenuItem nextUnseenMenuItem = new JMenuItem();
	JSeparator JSeparator6 = new JSeparator();
	JMenu viewMenu = new JMenu();
	JMenuItem systemMenuItem = new JMenuItem();
	JMenu searchMenu = new JMenu();
	JMenuItem findMenuItem = new JMenuItem();
	JMenuItem findNextMenuItem = new JMenuItem();
	JMenu sortMenu = new JMenu();
	JMenu helpMenu = new JMenu();
	JMenuItem helpMenuItem = new JMenuItem();
	JSeparator JSeparator5 = new JSeparator();
	JMenuItem aboutMenuItem = new JMenuItem();
	ImageIcon reportIcon = new ImageIcon();
	ImageIcon deleteIcon = new ImageIcon();
	ImageIcon helpIcon = new ImageIcon();
	ImageIcon systemIcon = new ImageIcon();
	ImageIcon markSeenIcon = new ImageIcon();
	ImageIcon markUnseenIcon = new ImageIcon();
	ImageIcon markAllSeenIcon = new ImageIcon();
	ImageIcon markAllUnseenIcon = new ImageIcon();
	ImageIcon nextIcon = new ImageIcon();
	
	/**
	 * Must stay declared before alertTable: Java initializes fields in textual order, so the table
	 * receives a built detail pane rather than null.
	 */
	private AlertDetail alertDetailText = new AlertDetail();
	
	/**
	 * Holds this frame and the detail pane; the action handlers below delegate to it.
	 */
	private AlertTable alertTable = new AlertTable( this , alertDetailText );

	/**
	 * Created in buildGUI, which also attaches the popup listener to it.
	 */
	private JScrollPane alertScrollPane = null;
	
	private JPopupMenu popup = new JPopupMenu();
	private JMenuItem deletePop = null;
	private JMenuItem seenPop = null;
	private JMenuItem unSeenPop = null;
	private JMenuItem nextUnSeenPop = null;			
	private JMenuItem allSeenPop = null;	
	private JMenuItem allUnseenPop = null;
	private JMenuItem selectAllPop = null;
	
	/**
	 * Entry point for one incoming alert. colv[1] must parse as a decimal integer; otherwise
	 * nothing is added and the alert becomes a notice for the system node table instead. A valid
	 * alert is added to the table and logged when isNewAlert is true. A beep sounds when
	 * beep_alert is on and isunseen is false. The row is then scrolled to and selected, and a main
	 * browser refreshes the system manager table.
	 */
	void addAlert(AlertEvent alert,boolean isunseen)	
	{
		// numbers must have a true value	
		try
		{			
			// The result is discarded because the parse serves only as the check: "12" passes,
			// while "12a" or a null value throws NumberFormatException.
			Integer.parseInt((String)(alert.colv[1]));
		
			int row = alertTable.addAlert( alert );
		
			if ( alert.isNewAlert() )
			{
				printToLogFile( alert.toString() );
			}
		
			if ( Props.getBoolProperty("beep_alert") && !isunseen)
			{
				Toolkit.getDefaultToolkit().beep();
			}
		
			scrollToItem( row );
			
			if ( !isChildBrowser ) 
				Mediator.getInstance().getSystemManager().updateTable();
		} catch  (NumberFormatException e ){
			String temp_msg;
			IdsMonEvent noteNFE = new IdsMonEvent();
			
			// replace newline(s) so fixed format string will parse correctly
			temp_msg = alert.getDetailString().replace('\n',';');
			temp_msg = "Improperly formatted alert received: "+temp_msg;
			noteNFE.host_err = alert.getHostName();
			noteNFE.ip_err = alert.getTargetIP();
			noteNFE.date_err = (String)alert.colv[4];
			// The notice carries the alert's host, target IP and colv[4] value, with the error
			// code fixed at 999 for this case.
			noteNFE.err_code = 999;
			noteNFE.msg_err = temp_msg;
			Mediator.getInstance().getSystemManager().sysNodeTable.updateNotice(noteNFE);
		}
	}
	
	public void openOutput()
	{
		// Passes false as the first argument, where killLogFile passes true under the name APPEND.
		// The third argument is true only for a main browser, so setBrowserAsChild must run before
		// this.
		alertLog = new AlertLogWriter(false, getHostName() , ( !isBrowserChild() ) );
	}
	
	public void closeOutput()
	{
		// Requires openOutput to have run first.
		alertLog.close();
	}
	
	public void printToLogFile( String msg )
	{
		// Does nothing while no writer is open.
		if( alertLog != null )
		{
			alertLog.println( msg );
		}
	}
	
	public AlertLogWriter getLogFile()
	{
		return alertLog;
	}
	
	/**
	 * Closes the current writer and opens a new one for the same host with APPEND true.
	 * rewriteLogFile calls this before the table resaves its alerts.
	 */
	public void killLogFile()
	{
		final boolean APPEND = true;
		
		alertLog.close();
		alertLog = new AlertLogWriter(APPEND, getHostName() , ( !isBrowserChild() ) );
	}

	/**
	 * Scrolls so column 0 of the row is visible, replaces the selection with just that row, then
	 * marks it unseen through markSelectedAlerts(false). For row 12 the selection becomes rows 12
	 * to 12, so only the new alert is marked and any earlier multi-row selection is dropped.
	 */
	public void scrollToItem( int row )
	{
		// scroll to the row in question
		alertTable.scrollRectToVisible( alertTable.getCellRect( row , 0 , false ) );
		alertTable.setRowSelectionInterval( row , row );
		this.markSelectedAlerts(false);
	}

	public String getIPAddress(){
		return this.ipAddress;
	}

	public String getHostName()
	{
		return hostName;
	}
	
	public AlertTable getAlertTable()
	{
		return alertTable;
	}
	
	/**
	 * These counts, severities and the latest alert time are read from the table on each call; the
	 * frame caches none of them.
	 */
	public int getAlertCount()
	{
		return getAlertTable().alertCount();
	}
	
	public int getUnseenAlertCount()
	{
		return getAlertTable().unseenAlertCount();
	}
	
	public int getMaxSeverity()
	{
		return getAlertTable().getMaxSeverity();
	}
	
	public int getMaxUnseenSeverity()
	{
		return getAlertTable().getMaxUnseenSeverity();
	}
		
	public String getLatestAlertDates()
	{
		return alertTable.getLatestAlertTime();
	}

	/**
	 * Must be called before openOutput, which reads this flag.
	 */
	public void setBrowserAsChild( boolean as )
	{
		isChildBrowser = as;
	}
	
	public boolean isBrowserChild()
	{
		return isChildBrowser;
	}
	
	public void setChildBrowserFileName( String file )
	{
		childFileName = file;
	}
	
	public String getChildBrowserFileName()
	{
		return childFileName;
	}
	
	/**
	 * Toggles only the Save item; Save As stays enabled.
	 */
	public void setMenuItemState( boolean on )
	{
		saveMenuItem.setEnabled( on );
	}
	
	/**
	 * Given the frame explicitly, it runs the frame's close routine only when the closing window
	 * is that frame.
	 */
	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private final AlertBws2JFrame frame;
		
		SymWindow(AlertBws2JFrame frame) { this.frame = frame; }

		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == frame)
				frame.AlertBws2JFrame_windowClosing(event);
		}
	}
	
	/**
	 * Shared by the window close box and File Close, which passes null because the event is not
	 * read. The writer is closed before rewriteLogFile reopens it, and alerts are saved before
	 * dispose. A child browser saves changed alerts back to the file it was opened from and leaves
	 * the changed flag set; the main browser rewrites its log and clears the flag.
	 */
	void AlertBws2JFrame_windowClosing(java.awt.event.WindowEvent event)
	{
		setVisible( false );
		closeOutput();
		
		Props.putBounds("alert",getBounds());

		if ( getAlertsChanged() )
		{
			if ( isBrowserChild() )
			{
				alertTable.saveToFile( getChildBrowserFileName() );
			}
			else
			{
				rewriteLogFile();
				setAlertsChanged( false );
			}
		}
		dispose();
	}
	
	/**
	 * Matches the event source against each field by identity. The Mark All menu items and the
	 * Mark All buttons reach the same handlers, as do the menu and toolbar versions of delete,
	 * system view and next unseen.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == closeMenuItem)
				closeMenuItem_actionPerformed(event);
			else if (object == findMenuItem)
				findMenuItem_actionPerformed(event);
			else if (object == deleteMenuItem)
				deleteMenuItem_actionPerformed(event);
			else if (object == deleteBut)
				deleteBut_actionPerformed(event);
			else if (object == systemMenuItem)
				systemMenuItem_actionPerformed(event);
			if (object == systemBut)
				systemBut_actionPerformed(event);
			if (object == findNextMenuItem)
				findNextMenuItem_actionPerformed(event);
			else if (object == openMenuItem)
				openMenuItem_actionPerformed(event);
			else if (object == saveMenuItem)
				saveMenuItem_actionPerformed(event);
			else if (object == saveAsMenuItem)
				saveAsMenuItem_actionPerformed(event);
			else if (object == aboutMenuItem)
				aboutMenuItem_actionPerformed(event);
			else if (object == seenBut)
				seenBut_actionPerformed(event);
			else if (object == unseenBut)
				unseenBut_actionPerformed(event);
			else if (object == nextUnseenBut)
				nextUnseenBut_actionPerformed(event);
			else if (object == markAllSeenMenuItem)
				allSeenBut_actionPerformed(event);
			else if (object == markAllUnseenMenuItem)
				allUnseenBut_actionPerformed(event);
			else if (object == markSeenMenuItem)
				markSeenMenuItem_actionPerformed(event);
			else if (object == notSeenMenuItem)
				notSeenMenuItem_actionPerformed(event);
			else if (object == nextUnseenMenuItem)
				nextUnseenMenuItem_actionPerformed(event);
			else if (object == allSeenBut)
				allSeenBut_actionPerformed(event);
			else if (object == allUnseenBut)
				allUnseenBut_actionPerformed(event);
			else if (object == selectAllAlertsMenuItem)
				selectAllAlertsMenuItem_actionPerformed(event);
		}
	}
	
	// interface for popup menu
	class popSymAction implements java.awt.event.ActionListener
	{
		/**
		 * Calls the same routines as the Edit menu and toolbar, so behaviour does not depend on
		 * which control the user picks.
		 */
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == deletePop)
			{
				deleteMenuItem_actionPerformed(event);
			}
			else if (object == seenPop)
			{
				markSelectedAlerts(true);
			}
			else if (object == unSeenPop)
			{
				markSelectedAlerts(false);
			}
			else if (object == nextUnSeenPop)
			{
				gotoNextUnseenAlert();
			}
			else if (object == allSeenPop)
			{
				allSeenBut_actionPerformed(event);
			}
			else if (object == allUnseenPop)
			{
				allUnseenBut_actionPerformed(event);
			}
			else if (object == selectAllPop)
			{
				selectAllAlertsMenuItem_actionPerformed(event);
			}
		}
	}
	
	void closeMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		closeMenuItem_actionPerformed_Interaction1(event);
	}
	
	void closeMenuItem_actionPerformed_Interaction1(java.awt.event.ActionEvent event)
	{
		AlertBws2JFrame_windowClosing(null);
	}
	
	/**
	 * The wait cursor covers the whole of findAlert, which receives this frame.
	 */
	void findMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		alertTable.findAlert(this);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
		
	// shows the popup menu on the platform's popup trigger
	static class PopupListener extends MouseAdapter {
		private final AlertBws2JFrame frame;
		
		PopupListener(AlertBws2JFrame frame) {	this.frame = frame; }

		public void mousePressed(MouseEvent e) {
			maybeShowPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			maybeShowPopup(e);
		}

		private void maybeShowPopup(MouseEvent e) {
			 if (e.isPopupTrigger()) {
				frame.popup.show(e.getComponent(),
						   e.getX(), e.getY());
			}
		}
	}
			   
	/**
	 * Deletes the rows selected in the table; the toolbar button and the popup entry route here
	 * too.
	 */
	void deleteMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		alertTable.deleteAlerts();
	}
	
	/**
	 * The changed state lives in the table; closing reads it to decide whether to write alerts
	 * back.
	 */
	public boolean getAlertsChanged()
	{
		return alertTable.getAlertsChanged();
	}
	
	public void setAlertsChanged( boolean b )
	{
		alertTable.setAlertsChanged( b );
	}
	
	/**
	 * killLogFile closes and reopens the writer first, and only then does the table resave its
	 * alert log.
	 */
	public void rewriteLogFile()
	{
		killLogFile();
		alertTable.resaveAlertLog();
	}
	
	/**
	 * Returns the absolute path of a chosen file that passes the .log filter. It returns an empty
	 * string when the dialog is cancelled, and null after an error dialog when the file fails the
	 * filter. The filter is checked again after approval because a typed name can bypass its
	 * listing. The chooser starts in a directory named logs, relative to the working directory.
	 */
	public String getFileName()
	{
		String filename = "";

		// present the file chooser for the alert log file to be read
		JFileChooser fileChooser =  new JFileChooser( "logs" );
		String[] AL = new String[1];
		AL[0] = "trace.log";
		
		ExtensionFileFilter filter = new ExtensionFileFilter( ".log" , "Alert log files" , AL );
		fileChooser.setFileFilter( filter );
		fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );

		int rc = fileChooser.showOpenDialog( this.getRootPane() );
		if ( rc == JFileChooser.APPROVE_OPTION )
		{
			// make sure it's a log file
			if ( filter.accept( fileChooser.getSelectedFile() ) )
			{
				filename = fileChooser.getSelectedFile().getAbsolutePath();
			}
			else
			{
				JOptionPane.showMessageDialog( this.getRootPane() , "Can not load file: \n\t" + fileChooser.getSelectedFile().getAbsolutePath() , "Alert Save Error" , JOptionPane.ERROR_MESSAGE );
				filename = null;
			}
		}

		return filename;
	}
	
	public void loadAlerts()
	{
		// Source for the main browser; a child browser calls loadFile with its chosen path
		// instead.
		alertTable.loadDefaultAlertFile();
	}
	
	public void loadFile( String f )
	{
		alertTable.loadFile( f );
	}
	
	void deleteBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		deleteMenuItem_actionPerformed( event );
	}
	
	void systemMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		Mediator.getInstance().getSentinalMain().showSystemView();
	}
	
	void systemBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		systemMenuItem_actionPerformed( event );
	}
	
	void findNextMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		alertTable.findNextAlert();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	void openMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		// Opens the chosen log in a new, separate browser and does nothing on cancel or a rejected
		// file. The child is flagged as a child before openOutput and gets Save pointed at the
		// same path. It then loads the file, sorts on column 4 as initialize does and takes the
		// path as its title. This frame's own alerts are untouched.
		String filename = getFileName();
		
		if ( filename == null || filename.equals( "" ) )
			return;
			
		AlertBws2JFrame childBrowser = new AlertBws2JFrame( filename, null );
		
		childBrowser.setBrowserAsChild( true );
		childBrowser.setChildBrowserFileName( filename );
		childBrowser.setMenuItemState( true );
		childBrowser.setSaveToFileName( filename );
		childBrowser.setSaveMenuItemLabel( "Save (" + filename + ")" );
		childBrowser.openOutput();
		childBrowser.loadFile( filename );
		childBrowser.alertTable.sort(4,true);
		childBrowser.setTitle( "Praesidium IDS/9000 Alert Browser - " + filename );
		childBrowser.setVisible(true);
  		childBrowser.toFront();
	}
	
	void saveMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		// A child with no saveToFileName saves to its original file; otherwise the save goes to
		// saveToFileName when it is set, and with neither nothing is written. openMenuItem sets
		// saveToFileName to the opened path, so a child normally takes the second branch.
		if ( isBrowserChild() && ( saveToFileName == null || saveToFileName.equals( "" ) ) )
		{
			// quietly save to current file
			alertTable.saveToFile( getChildBrowserFileName() );
		}
		else if ( saveToFileName != null && !saveToFileName.equals( "" ) )
		{
			// quietly save to current file
			alertTable.saveToFile( saveToFileName );
		}
	}
	
	public void setSaveMenuItemLabel( String l )
	{
		saveMenuItem.setText( l );
	}
	
	public void setSaveToFileName( String to )
	{
		saveToFileName = to;
	}
	
	void saveAsMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		// The table runs its own Save As and returns the chosen name. A null or empty result
		// leaves the Save target and label unchanged; otherwise later Save clicks write quietly to
		// the new name.
		String name = alertTable.saveAs();
		if ( name != null && !name.equals( "" ) )
		{
			saveToFileName = name;
			setSaveMenuItemLabel( "save (" + saveToFileName + ")" );
			setMenuItemState( true );
		}
	}
	
	void aboutMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		try
		{
			// Shown modally at this frame's location, so show returns only after the dialog
			// closes.
			JAboutDialog aboutDialog = new JAboutDialog(this );
			aboutDialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			aboutDialog.setModal(true);
			aboutDialog.setLocation(getLocation());
		
			aboutDialog.show();
		} catch (Exception e)
		{
		}
	}
	
	void seenBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		markSelectedAlerts( true );
	}
	
	void unseenBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		markSelectedAlerts( false );
	}
	
	void nextUnseenBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		gotoNextUnseenAlert();
	}
	
	void markSeenMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		markSelectedAlerts( true );
	}
	
	void notSeenMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		markSelectedAlerts( false );
	}
	
	void nextUnseenMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		gotoNextUnseenAlert();
	}
	
	public void markSelectedAlerts( boolean asWhat )
	{
		// Acts on the table's current selection: true marks alerts seen and false marks them
		// unseen, matching the Seen and Unseen buttons.
		alertTable.markSelectedAlerts( asWhat );
	}
	
	public void gotoNextUnseenAlert()
	{
		alertTable.gotoNextUnseenAlert();
	}
	
	void allSeenBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		// Marks every alert, not just the selection; the toolbar, the Edit menu and the popup
		// share this handler.
		alertTable.markAll( true );
	}
	
	void allUnseenBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		alertTable.markAll( false );
	}
	
	void selectAllAlertsMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		// Selects all rows so that the mark and delete actions then act on every alert.
		alertTable.selectAll();
	}
}
