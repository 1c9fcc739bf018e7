/*
 * Builds a Swing window for editing a table of hosts, held in a scroll pane, with File, Edit,
 * View, Search, Sort and Help menus, a four-button toolbar and a right-click popup. Most menu
 * items, the toolbar buttons and the popup items are routed through SymAction or popSymAction,
 * which pick a handler by comparing the event source with each component field. Most handlers hand
 * the work straight to hostNodeTable or to the SentinalMain object reached through Mediator.
 * Close, Open and New first pass through saveCheck, so unsaved table changes can be saved or
 * dropped before they go ahead. The window position is kept in Props under the key "host": it is
 * read whenever the frame is shown and written when it is closed.
 */
package com.hp.sentinal;

import com.hp.sentinal.nodetable.HostTable;
import com.hp.sentinal.util.ComponentEnable;
import com.hp.sentinal.util.Props;
import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.icons.ImageIcon;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

import symantec.itools.net.RelativeURL;

public class HostMgtJFrame extends javax.swing.JFrame {
	public HostMgtJFrame() {
		setJMenuBar(menuBar);
		// The title-bar close box does not hide the frame by itself; SymWindow forwards the event
		// to HostMgtJFrame_windowClosing, which can refuse to close after the save prompt.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setTitle("Praesidium IDS/9000 Host Management");
		getContentPane().setLayout(new GridBagLayout());
		setSize(443,520);
		// This goes through the overridden setVisible below; with false it skips the Props
		// location lookup.
		setVisible(false);
		// Row 1 has weight 1.0 in both directions and fill BOTH, so the host table takes all spare
		// space. The toolbar in row 0 has weighty 0.0 and fill HORIZONTAL, so it only stretches
		// sideways. The setBounds calls after each add are overridden once GridBagLayout lays out
		// the container.
		getContentPane().add(hostScrollPane, new GridBagConstraintsD(0, 1, 1, 1, 1.0, 1.0
			, GridBagConstraintsD.CENTER, GridBagConstraintsD.BOTH, new Insets(4, 10, 10, 10), 863, 465));
		hostScrollPane.setBounds(10,74,423,436);
		toolBar.setFloatable(false);
		getContentPane().add(toolBar, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 0.0
			, GridBagConstraintsD.CENTER, GridBagConstraintsD.HORIZONTAL, new Insets(4, 10, 0, 10), 811, 3));
		toolBar.setBounds(10,4,423,66);
		systemBut.setRequestFocusEnabled(false);
		systemBut.setActionCommand("jbutton");
		systemBut.setBorderPainted(false);
		systemBut.setDefaultCapable(false);
		systemBut.setToolTipText("View System Management");
		systemBut.setFocusPainted(false);
		toolBar.add(systemBut);
		systemBut.setBounds(2,2,109,59);
		addBut.setActionCommand("jbutton");
		addBut.setBorderPainted(false);
		addBut.setDefaultCapable(false);
		addBut.setToolTipText("Add Hosts");
		addBut.setFocusPainted(false);
		toolBar.add(addBut);
		addBut.setBounds(111,2,109,59);
		deleteBut.setActionCommand("jbutton");
		deleteBut.setBorderPainted(false);
		deleteBut.setDefaultCapable(false);
		deleteBut.setToolTipText("Delete Hosts");
		deleteBut.setFocusPainted(false);
		toolBar.add(deleteBut);
		deleteBut.setBounds(220,2,109,59);
		helpBut.setActionCommand("jbutton");
		helpBut.setBorderPainted(false);
		helpBut.setDefaultCapable(false);
		helpBut.setToolTipText("Help");
		helpBut.setFocusPainted(false);
		toolBar.add(helpBut);
		helpBut.setBounds(329,2,109,59);
		fileMenu.setText("File");
		fileMenu.setActionCommand("File");
		menuBar.add(fileMenu);
		newMenuItem.setText("New");
		newMenuItem.setActionCommand("New");
		fileMenu.add(newMenuItem);
		openMenuItem.setText("Open...");
		openMenuItem.setActionCommand("Open...");
		fileMenu.add(openMenuItem);
		saveMenuItem.setText("Save");
		saveMenuItem.setActionCommand("Save");
		fileMenu.add(saveMenuItem);
		saveasMenuItem.setText("Save As...");
		saveasMenuItem.setActionCommand("Save As...");
		fileMenu.add(saveasMenuItem);
		fileMenu.add(fileSeparator);
		closeMenuItem.setText("Close");
		closeMenuItem.setActionCommand("jmenuItem");
		fileMenu.add(closeMenuItem);
		fileMenu.add(new JSeparator());
		quitMenuItem.setText("Quit");
		quitMenuItem.setActionCommand("jmenuItem");
		fileMenu.add(quitMenuItem);
		editMenu.setText("Edit");
		editMenu.setActionCommand("Edit");
		menuBar.add(editMenu);
		addMenuItem.setText("Add Host");
		addMenuItem.setActionCommand("Add Node");
		editMenu.add(addMenuItem);
		deleteMenuItem.setText("Delete Host");
		deleteMenuItem.setActionCommand("Delete Host");
		editMenu.add(deleteMenuItem);
		clearMenuItem.setText("Clear Host");
		clearMenuItem.setActionCommand("Clear");
		editMenu.add(clearMenuItem);
		setTagMenuItem.setText("Set Tag...");
		setTagMenuItem.setActionCommand("Set Group");
		editMenu.add(setTagMenuItem);
		editMenu.add(editSeparator1);
		setHostMenuItem.setText("Set Host");
		editMenu.add(setHostMenuItem);
		setIpMenuItem.setText("Set IP Address");
		setIpMenuItem.setActionCommand("Set IP Address");
		editMenu.add(setIpMenuItem);
		editMenu.add(editSeparator2);
		selectTagMenuItem.setText("Select Tag...");
		selectTagMenuItem.setActionCommand("Select Group...");
		editMenu.add(selectTagMenuItem);
		selectAllMenuItem.setText("Select All");
		selectAllMenuItem.setActionCommand("Select All");
		editMenu.add(selectAllMenuItem);
		editMenu.add(editSeparator3);
		programMenuItem.setText("Surveillance Schedule...");
		programMenuItem.setActionCommand("Programs...");
		editMenu.add(programMenuItem);
		groupMenuItem.setText("Surveillance Group...");
		groupMenuItem.setActionCommand("Signature Groups...");
		editMenu.add(groupMenuItem);
		editMenu.add(editSeparator4);
		prefsMenuItem.setText("Preferences...");
		prefsMenuItem.setActionCommand("Preferences...");
		editMenu.add(prefsMenuItem);
		viewMenu.setText("View");
		viewMenu.setActionCommand("View");
		menuBar.add(viewMenu);
		systemMenuItem.setText("System Management...");
		systemMenuItem.setActionCommand("Host Management...");
		viewMenu.add(systemMenuItem);
		setHostMenuItem.setActionCommand("Set Host/IP");
		searchMenu.setText("Search");
		searchMenu.setActionCommand("Search");
		menuBar.add(searchMenu);
		findMenuItem.setText("Find...");
		findMenuItem.setActionCommand("Find...");
		searchMenu.add(findMenuItem);
		findnextMenuItem.setText("Find Next");
		findnextMenuItem.setActionCommand("Find Next");
		searchMenu.add(findnextMenuItem);
		sortMenu.setText("Sort");
		sortMenu.setActionCommand("Sort");
		menuBar.add(sortMenu);
		helpMenu.setText("Help");
		helpMenu.setActionCommand("Help");
		menuBar.add(helpMenu);
		helpMenuItem.setText("Help...");
		helpMenuItem.setActionCommand("Help...");
		helpMenu.add(helpMenuItem);
		helpMenu.add(helpSeparator);
		aboutMenuItem.setText("About...");
		helpMenu.add(aboutMenuItem);
		// A MalformedURLException from any of these lookups is swallowed, so that icon is left
		// without an image location and construction carries on.
		try {
			helpIcon.setImageLocation(RelativeURL.getURL("Images/Help.jpg"));
		} catch(MalformedURLException e) {;}
		try {
			alertsIcon.setImageLocation(RelativeURL.getURL("Images/alerts.jpg"));
		} catch(MalformedURLException e) {;}
		try {
			systemIcon.setImageLocation(RelativeURL.getURL("Images/System.jpg"));
		} catch(MalformedURLException e) {;}
		try {
			addIcon.setImageLocation(RelativeURL.getURL("Images/add.jpg"));
		} catch(MalformedURLException e) {;}
		try {
			disAddIcon.setImageLocation(RelativeURL.getURL("Images/disable_add.jpg"));
		} catch(MalformedURLException e) {;}
		try {
			deleteIcon.setImageLocation(RelativeURL.getURL("Images/delete.jpg"));
		} catch(MalformedURLException e) {;}
		try {
			disDeleteIcon.setImageLocation(RelativeURL.getURL("Images/disable_delete.jpg"));
		} catch(MalformedURLException e) {;}
		deleteBut.setDisabledIcon(disDeleteIcon);
		deleteBut.setIcon(deleteIcon);
		deleteBut.setDisabledSelectedIcon(disDeleteIcon);
		helpBut.setIcon(helpIcon);
		systemBut.setIcon(systemIcon);
		addBut.setDisabledSelectedIcon(disAddIcon);
		addBut.setDisabledIcon(disAddIcon);
		addBut.setIcon(addIcon);
	// A single SymAction instance serves every component registered below and tells them apart
	// only by event.getSource().
	SymAction action = new SymAction();
		addWindowListener(new SymWindow(this));
		closeMenuItem.addActionListener(action);
		quitMenuItem.addActionListener(action);
		openMenuItem.addActionListener(action);
		saveMenuItem.addActionListener(action);
		newMenuItem.addActionListener(action);
		saveasMenuItem.addActionListener(action);
		addMenuItem.addActionListener(action);
		deleteMenuItem.addActionListener(action);
		findMenuItem.addActionListener(action);
		findnextMenuItem.addActionListener(action);
		setTagMenuItem.addActionListener(action);
		selectTagMenuItem.addActionListener(action);
		selectAllMenuItem.addActionListener(action);
		setHostMenuItem.addActionListener(action);
		systemMenuItem.addActionListener(action);
		programMenuItem.addActionListener(action);
		groupMenuItem.addActionListener(action);
		prefsMenuItem.addActionListener(action);
		systemBut.addActionListener(action);
		addBut.addActionListener(action);
		deleteBut.addActionListener(action);
		helpBut.addActionListener(action);
		clearMenuItem.addActionListener(action);
		setIpMenuItem.addActionListener(action);
		aboutMenuItem.addActionListener(action);
		// The table becomes the viewport's view, so the scroll pane scrolls it.
		hostScrollPane.getViewport().add(hostNodeTable);
		// Help for the Help menu item and the toolbar Help button is wired here to the
		// "host_overview" topic, not through SymAction.
		Mediator.getInstance().getMainHB().enableHelpOnButton(helpMenuItem, "host_overview", null);
		Mediator.getInstance().getMainHB().enableHelpOnButton(helpBut, "host_overview", null);
		// The popup items are created here rather than as field initializers. popSymAction
		// compares against these fields, so they must be assigned before any popup event can
		// arrive.
		popSymAction popaction = new popSymAction();
		addPop = new JMenuItem("Add Host");
		addPop.addActionListener(popaction);
		hostPopup.add(addPop);
		deletePop = new JMenuItem("Delete Host");
		deletePop.addActionListener(popaction);
		hostPopup.add(deletePop);
		clearPop = new JMenuItem("Clear Host");
		clearPop.addActionListener(popaction);
		hostPopup.add(clearPop);
		tagPop = new JMenuItem("Set Tag...");
		tagPop.addActionListener(popaction);
		hostPopup.add(tagPop);
		JSeparator sep = new JSeparator();
		hostPopup.add(sep);
		hostPop = new JMenuItem("Set Host");
		hostPop.addActionListener(popaction);
		hostPopup.add(hostPop);
		ipPop = new JMenuItem("Set Ip Address");
		ipPop.addActionListener(popaction);
		hostPopup.add(ipPop);
		// sortMenu is left empty above; its items are supplied by the table.
		hostNodeTable.buildSortMenu(sortMenu);
		PopupListener pl = new PopupListener(this);
		// The same listener is put on the table and on the frame, so a popup trigger over either
		// one opens hostPopup at the mouse position.
		hostNodeTable.addMouseListener(pl);
		this.addMouseListener(pl);
		// Puts the frame at the position saved under "host" before it is first shown.
		setLocation(Props.getLocation("host"));
		setTitle("Praesidium IDS/9000 Host Management");
	}
	public HostMgtJFrame(String title) {
		this();
		setTitle(title);
	}
	/**
	 * Every call that makes the frame visible first moves it back to the position saved under
	 * "host", so moves made since the last close are lost if they were never saved.
	 */
	public void setVisible(boolean b) {
		if(b)
			setLocation(Props.getLocation("host"));
		super.setVisible(b);
	}
	/**
	 * Runs when the native peer is created. Only the first run enlarges the frame so that the
	 * 443x520 size set in the constructor becomes the content area, not the outer size including
	 * borders.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();
		super.addNotify();
		if ( frameSizeAdjusted )
			return;
		// The flag stays set, so a later removeNotify/addNotify pair does not grow the frame a
		// second time.
		frameSizeAdjusted = true;
		// Adjust size of frame according to the insets and menu bar
		Insets insets = getInsets();
		javax.swing.JMenuBar menuBar = getRootPane().getJMenuBar();
		int menuBarHeight = 0;
		if ( menuBar != null )
			menuBarHeight = menuBar.getPreferredSize().height;
		// Example: size 443x520, insets left 4, right 4, top 23, bottom 4 and a menu bar 21 high
		// give 4+4+443 = 451 wide and 23+4+520+21 = 568 high.
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuBarHeight);
	}
	// Used by addNotify
	boolean frameSizeAdjusted = false;
	JScrollPane hostScrollPane = new JScrollPane();
	JToolBar toolBar = new JToolBar();
	JButton systemBut = new JButton();
	JButton addBut = new JButton();
	JButton deleteBut = new JButton();
	JButton helpBut = new JButton();
	JMenuBar menuBar = new JMenuBar();
	JMenu fileMenu = new JMenu();
	JMenuItem newMenuItem = new JMenuItem();
	JMenuItem openMenuItem = new JMenuItem();
	JMenuItem saveMenuItem = new JMenuItem();
	JMenuItem saveasMenuItem = new JMenuItem();
	JSeparator fileSeparator = new JSeparator();
	JMenuItem closeMenuItem = new JMenuItem();
	JMenuItem quitMenuItem = new JMenuItem();
	JMenu editMenu = new JMenu();
	JMenuItem addMenuItem = new JMenuItem();
	JMenuItem deleteMenuItem = new JMenuItem();
	JMenuItem clearMenuItem = new JMenuItem();
	JMenuItem setTagMenuItem = new JMenuItem();
	JSeparator editSeparator1 = new JSeparator();
	JMenuItem setHostMenuItem = new JMenuItem();
	JMenuItem setIpMenuItem = new JMenuItem();
	JSeparator editSeparator2 = new JSeparator();
	JMenuItem selectTagMenuItem = new JMenuItem();
	JMenuItem selectAllMenuItem = new JMenuItem();
	JSeparator editSeparator3 = new JSeparator();
	JMenuItem programMenuItem = new JMenuItem();
	JMenuItem groupMenuItem = new JMenuItem();
	JSeparator editSeparator4 = new JSeparator();
	JMenuItem prefsMenuItem = new JMenuItem();
	JMenu viewMenu = new JMenu();
	JMenuItem systemMenuItem = new JMenuItem();
	JMenu searchMenu = new JMenu();
	JMenuItem findMenuItem = new JMenuItem();
	JMenuItem findnextMenuItem = new JMenuItem();
	JMenu sortMenu = new JMenu();
	JMenu helpMenu = new JMenu();
	JMenuItem helpMenuItem = new JMenuItem();
	JSeparator helpSeparator = new JSeparator();
	JMenuItem aboutMenuItem = new JMenuItem();
	ImageIcon helpIcon = new ImageIcon();
	ImageIcon alertsIcon = new ImageIcon();
	ImageIcon systemIcon = new ImageIcon();
	ImageIcon addIcon = new ImageIcon();
	ImageIcon disAddIcon = new ImageIcon();
	ImageIcon deleteIcon = new ImageIcon();
	ImageIcon disDeleteIcon = new ImageIcon();
	JPopupMenu hostPopup = new JPopupMenu();
	/**
	 * Public so other code can reach the host table directly; every table action in this frame
	 * goes to this one instance.
	 */
	public HostTable hostNodeTable = new HostTable();
	JMenuItem addPop = null;
	JMenuItem deletePop = null;
	JMenuItem clearPop = null;
	JMenuItem tagPop = null;
	JMenuItem hostPop = null;
	JMenuItem ipPop = null;
	
	/**
	 * Ignores close events from any window other than the one it was built with.
	 */
	static class SymWindow extends java.awt.event.WindowAdapter {
		private final HostMgtJFrame frame;
		SymWindow(HostMgtJFrame frame) {
			this.frame = frame;
		}
		public void windowClosing(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == frame) 
				frame.HostMgtJFrame_windowClosing(event);
		}
	}
	
	/**
	 * Also called by the Close menu item with a null event; the body never reads the event, so
	 * null is accepted.
	 */
	void HostMgtJFrame_windowClosing(java.awt.event.WindowEvent event) {
		// If the user chose to save and validation or the save failed, the close is abandoned and
		// the frame stays open.
		if(!saveCheck("Close"))
			return;
		// The location is stored before hiding, so the next setVisible(true) puts the frame back
		// in the same place.
		Props.putLocation("host", getLocation());
		// Mediator decides whether this window may go away; the frame is hidden only when
		// decOpenWindowCount returns true, and otherwise stays on screen.
		if(Mediator.getInstance().decOpenWindowCount(this))
			setVisible(false); 
	}
	
	/**
	 * Dispatches on object identity. The three if-chains here are independent, but every field is
	 * a separate component, so one event matches at most one branch overall.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == closeMenuItem)
				closeMenuItem_actionPerformed(event);
			else if (object == quitMenuItem) {
				// Quit hands the frame to Mediator.exitApplication and does not call saveCheck in
				// this class.
				Mediator.getInstance().exitApplication(HostMgtJFrame.this);
			}
			else if (object == openMenuItem)
				openMenuItem_actionPerformed(event);
			else if (object == saveMenuItem)
				saveMenuItem_actionPerformed(event);
			else if (object == newMenuItem)
				newMenuItem_actionPerformed(event);
			else if (object == saveasMenuItem)
				saveasMenuItem_actionPerformed(event);
			else if (object == addMenuItem)
				addMenuItem_actionPerformed(event);
			else if (object == deleteMenuItem)
				deleteMenuItem_actionPerformed(event);
			else if (object == findMenuItem)
				findMenuItem_actionPerformed(event);
			else if (object == findnextMenuItem)
				findnextMenuItem_actionPerformed(event);
			else if (object == setTagMenuItem)
				setTagMenuItem_actionPerformed(event);
			else if (object == selectTagMenuItem)
				selectTagMenuItem_actionPerformed(event);
			else if (object == selectAllMenuItem)
				selectAllMenuItem_actionPerformed(event);
			else if (object == setHostMenuItem) 
				setHostMenuItem_actionPerformed(event);
			if (object == systemMenuItem)
				systemMenuItem_actionPerformed(event);
			else if (object == programMenuItem)
				programMenuItem_actionPerformed(event);
			else if (object == groupMenuItem)
				groupMenuItem_actionPerformed(event);
			else if (object == prefsMenuItem)
				prefsMenuItem_actionPerformed(event);
			if(object == systemBut) 
				systemBut_actionPerformed(event);
			else if(object == addBut)
				addBut_actionPerformed(event);
			else if(object == deleteBut)
				deleteBut_actionPerformed(event);
			else if(object == clearMenuItem)
				clearMenuItem_actionPerformed(event);
			else if(object == setIpMenuItem)
				setIpMenuItem_actionPerformed(event);
			else if(object == aboutMenuItem) 
				aboutMenuItem_actionPerformed(event);
		}
	}
	
	/**
	 * The popup items reuse the Edit menu handlers, so popup and menu always do the same thing to
	 * the table.
	 */
	class popSymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == addPop)
				addMenuItem_actionPerformed(event);
			else if (object == deletePop)
				deleteMenuItem_actionPerformed(event);
			else if (object == tagPop)
				setTagMenuItem_actionPerformed(event);
			else if (object == clearPop)
				clearMenuItem_actionPerformed(event);
			else if (object == hostPop) 
				setHostMenuItem_actionPerformed(event);
			else if (object == ipPop) 
				setIpMenuItem_actionPerformed(event);
		}
	}
	
	static class PopupListener extends MouseAdapter {
		private final HostMgtJFrame frame;
		PopupListener(HostMgtJFrame frame) {
			this.frame = frame;
		}
		/**
		 * Both press and release are checked because which of the two counts as the popup trigger
		 * depends on the platform.
		 */
		public void mousePressed(MouseEvent e) {
			maybeShowPopup(e);
		}
		public void mouseReleased(MouseEvent e) {
			maybeShowPopup(e);
		}
		private void maybeShowPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				frame.hostPopup.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}
	
	/**
	 * Turns table-editing controls on or off together: the whole Edit menu, the popup items
	 * through ComponentEnable.popEn, and the toolbar through ComponentEnable.toolEn with the
	 * arguments 2 and 3.
	 */
	void opEnable(boolean b) {
		editMenu.setEnabled(b);
		ComponentEnable.popEn(b, hostPopup);
		ComponentEnable.toolEn(b, toolBar, 2, 3);
	}
	
	void closeMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
	   	closeMenuItem_actionPerformed_Interaction1(event);
	}
	
	void closeMenuItem_actionPerformed_Interaction1(java.awt.event.ActionEvent event) {
		// Reuses the window-close path, so Close from the menu gets the same save prompt and
		// Mediator check as the close box.
		HostMgtJFrame_windowClosing(null);
	}
	
	/**
	 * Returns false only when the user answers Yes and checkData() rejects the table or the save
	 * fails, and the caller must then stay where it is. Answering No or closing the dialog returns true, so the
	 * caller goes on and unsaved edits are dropped. Unchanged data returns true without asking.
	 */
	boolean saveCheck(String title) {
		// stopEdits runs before isDataChanged is read, so the check sees the table as it is after
		// any edit that call stops.
		hostNodeTable.stopEdits();
		if(hostNodeTable.isDataChanged()) {
			// For example, title "Close" gives the dialog title "Praesidium IDS/9000 - Close".
			String str = new StringBuffer().append("Praesidium IDS/9000 - ").append(title).toString();
			int ret = JOptionPane.showConfirmDialog(this, "Would you like to save your changes?", str, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if(ret != JOptionPane.YES_OPTION)
				return true;
			else {
				if(hostNodeTable.checkData()) {
					if(!hostNodeTable.saveData()) {
						// The error dialog gets a fresh JFrame as its parent, not this window.
						JOptionPane.showMessageDialog(new JFrame(), "Error saving to file.");
						return false;
					}
					return true;
				}
				return false;
			}
		}
		return true;
	}
	
	void openMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		if(!saveCheck("Open"))
			return;
		// Open and New run the same steps: the save check, then loadFile, then the title built
		// from the "hosts_fn" property.
		hostNodeTable.loadFile();
		// The title becomes the fixed prefix followed by Props' "hosts_fn" value; if that value is
		// null, StringBuffer appends the text "null".
		setTitle(new StringBuffer().append("Praesidium IDS/9000 Host Management - ").append(Props.getProperty("hosts_fn")).toString());
	}
	
	void saveMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		// Save writes only when checkData accepts the table. Unlike Save As, it does not call
		// stopEdits first, and it does not change the title.
		if(hostNodeTable.checkData()) {
			if(!hostNodeTable.saveData()) {
				JOptionPane.showMessageDialog(new JFrame(), "Error saving to file.");
			}
		}
	}
	
	void newMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		if(!saveCheck("New"))
			return;
		hostNodeTable.loadFile();
		setTitle(new StringBuffer().append("Praesidium IDS/9000 Host Management - ").append(Props.getProperty("hosts_fn")).toString());
	}
	
	void saveasMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		hostNodeTable.stopEdits();
		if(hostNodeTable.checkData()) {
			// Save As writes through saveFile, not saveData.
			if(!hostNodeTable.saveFile()) {
				JOptionPane.showMessageDialog(new JFrame(), "Error saving to file.");
			}
			// The title is refreshed whenever checkData passed, even if saveFile reported a
			// failure.
			setTitle(new StringBuffer().append("Praesidium IDS/9000 Host Management - ").append(Props.getProperty("hosts_fn")).toString());
		}
	}
	
	void addMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		hostNodeTable.insertRows();
	}
	
	void deleteMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		hostNodeTable.deleteRows();
	}
	
	void findMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		hostNodeTable.find(this);
	}
	
	void findnextMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		hostNodeTable.findNext();
	}
	
	void setTagMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		hostNodeTable.setTag();
	}
	
	void selectTagMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		hostNodeTable.selectTag();
	}
	
	void selectAllMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		hostNodeTable.selectAll();
	}
	
	void setHostMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		hostNodeTable.setHost();
	}
	
	void systemMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		Mediator.getInstance().getSentinalMain().showSystemView();
	}
	
	void programMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		Mediator.getInstance().getSentinalMain().showProgramView();
	}
	
	void groupMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		Mediator.getInstance().getSentinalMain().showGroupView();
	}
	
	void prefsMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		Mediator.getInstance().getSentinalMain().showPreferences(this);
	}
	
	void systemBut_actionPerformed(java.awt.event.ActionEvent event) {
		Mediator.getInstance().getSentinalMain().showSystemView();
	}
	
	/**
	 * The Add and Delete toolbar buttons go through the menu handlers, so each action lives in one
	 * place.
	 */
	void addBut_actionPerformed(java.awt.event.ActionEvent event) {
		addMenuItem_actionPerformed(event);
	}
	
	void deleteBut_actionPerformed(java.awt.event.ActionEvent event) {
		deleteMenuItem_actionPerformed(event);
	}
	
	void clearMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		hostNodeTable.clearRows();
	}
	
	void setIpMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		hostNodeTable.setIpAddr();
	}
	
	/**
	 * Both list getters hand back whatever the table returns, with no copying or filtering here.
	 */
	public String[] getHostNameList() {
		return hostNodeTable.getHostNameList();
	}
	
	public String[] getIPAddressList() {
		return hostNodeTable.getIPAddressList();
	}
	
	void aboutMenuItem_actionPerformed(java.awt.event.ActionEvent event) {
		// Modal, so show() blocks until the dialog is closed. DISPOSE_ON_CLOSE frees it then, and
		// it opens at this frame's top-left corner.
		JAboutDialog about = new JAboutDialog(this);
		about.setDefaultCloseOperation(JAboutDialog.DISPOSE_ON_CLOSE);
		about.setModal(true);
		about.setLocation(getLocation());
		about.show();
	}
}
