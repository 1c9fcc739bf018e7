/*
 * Shows the error log of one host in a frame: an ErrorTable backed by logs/<IP>.error.log sits in
 * the top of a vertical split, with a read-only detail text area below it that the table fills
 * through setErrorText and appendErrorText. The constructor builds the toolbar, menus and a
 * right-click popup. It sends every menu and button event through one SymAction dispatcher, which
 * picks the handler by comparing the event source. Deleting errors sets changesMade, which the
 * open, save and close paths check before prompting the user, and which they clear once a save or
 * load succeeds. The window position is read from Props under "host" and written back when the
 * window closes.
 */
package com.hp.sentinal;

import com.hp.sentinal.errorlog.ErrorEvent;
import com.hp.sentinal.errorlog.ErrorLogWriteException;
import com.hp.sentinal.errorlog.ErrorTable;
import com.hp.sentinal.util.ComponentEnable;
import com.hp.sentinal.util.Props;
import com.symantec.itools.javax.swing.JSplitPaneWrapper;
import com.symantec.itools.javax.swing.icons.ImageIcon;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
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
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import symantec.itools.net.RelativeURL;

public class ErrorBrowser extends JFrame
{
	/**
	 * host is used only in the title; IPAddress becomes both the lookup key returned by getIP and
	 * part of the log file name.
	 */
	public ErrorBrowser(String host, String IPAddress)
	{
		super();
		//{{INIT_CONTROLS
	hostname = host;
	IP = IPAddress;
	String errLogFileName = "logs"+File.separator+IPAddress+".error.log";
	// The table is created first because later steps put it in the scroll pane, fill the Sort menu
	// from it and attach the popup listener to it.
	errorTable = new ErrorTable(this,errLogFileName);
	setJMenuBar(JMenuBar1);
	getContentPane().setLayout(new GridBagLayout());
	setSize(600,520);
	setVisible(false);
	JToolBar1.setFloatable(false);
	// The toolbar has vertical weight 0.0 and the split pane below it has 1.0, so any extra frame
	// height goes to the split pane.
	getContentPane().add(JToolBar1, new com.symantec.itools.awt.GridBagConstraintsD(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 10, 0, 10), 811, 3));
	JToolBar1.setBounds(10,4,580,66);
	systemBut.setRequestFocusEnabled(false);
	systemBut.setActionCommand("jbutton");
	systemBut.setBorderPainted(false);
	systemBut.setDefaultCapable(false);
	systemBut.setToolTipText("View System Management");
	systemBut.setFocusPainted(false);
	JToolBar1.add(systemBut);
	systemBut.setBounds(2,2,109,59);
	deleteBut.setActionCommand("jbutton");
	deleteBut.setBorderPainted(false);
	deleteBut.setDefaultCapable(false);
	deleteBut.setToolTipText("Delete Selected Errors");
	deleteBut.setFocusPainted(false);
	JToolBar1.add(deleteBut);
	deleteBut.setBounds(111,2,109,59);
	helpBut.setActionCommand("jbutton");
	helpBut.setBorderPainted(false);
	helpBut.setDefaultCapable(false);
	helpBut.setHorizontalAlignment(SwingConstants.RIGHT);
	helpBut.setToolTipText("Help");
	helpBut.setFocusPainted(false);
	JToolBar1.add(helpBut);
	helpBut.setBounds(220,2,109,59);
	((JSplitPane) splitPaneWrapper).setOneTouchExpandable(true);
	((JSplitPane) splitPaneWrapper).setOrientation(JSplitPane.VERTICAL_SPLIT);
	getContentPane().add(splitPaneWrapper, new com.symantec.itools.awt.GridBagConstraintsD(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	splitPaneWrapper.setBounds(0,70,600,450);
	((Container) splitPaneWrapper).add(hostScrollPane);
	hostScrollPane.setBounds(1,1,598,3);
	errorTextScrollPane.setOpaque(true);
	((Container) splitPaneWrapper).add(errorTextScrollPane);
	errorTextScrollPane.setBounds(0,0,20,40);
	errorTextArea.setEditable(false);
	errorTextScrollPane.getViewport().add(errorTextArea);
	errorTextArea.setBounds(1,14,598,435);
	fileMenu.setText("File");
	fileMenu.setActionCommand("File");
	JMenuBar1.add(fileMenu);
	openMenuItem.setText("Open...");
	openMenuItem.setActionCommand("Open...");
	fileMenu.add(openMenuItem);
	// Save starts disabled and is enabled only when errors are deleted, so it cannot be used
	// before there are changes.
	saveMenuItem.setEnabled(false);
	saveMenuItem.setText("Save");
	saveMenuItem.setActionCommand("Save");
	fileMenu.add(saveMenuItem);
	saveasMenuItem.setText("Save As...");
	saveasMenuItem.setActionCommand("Save As...");
	fileMenu.add(saveasMenuItem);
	fileMenu.add(JSeparator1);
	closeMenuItem.setText("Close");
	closeMenuItem.setActionCommand("jmenuItem");
	fileMenu.add(closeMenuItem);
	editMenu.setText("Edit");
	editMenu.setActionCommand("Edit");
	JMenuBar1.add(editMenu);
	deleteMenuItem.setText("Delete Selected Errors");
	deleteMenuItem.setActionCommand("Delete Selected Errors");
	editMenu.add(deleteMenuItem);
	selectAllMenuItem.setText("Select All");
	selectAllMenuItem.setActionCommand("Select All");
	editMenu.add(selectAllMenuItem);
	viewMenu.setText("View");
	viewMenu.setActionCommand("View");
	JMenuBar1.add(viewMenu);
	systemMenuItem.setText("System Management...");
	// The action command differs from the label, but this is harmless because SymAction dispatches
	// on the source object, not on the command string.
	systemMenuItem.setActionCommand("Host Management...");
	viewMenu.add(systemMenuItem);
	searchMenu.setText("Search");
	searchMenu.setActionCommand("Search");
	JMenuBar1.add(searchMenu);
	findMenuItem.setText("Find...");
	findMenuItem.setActionCommand("Find...");
	searchMenu.add(findMenuItem);
	findnextMenuItem.setText("Find Next");
	findnextMenuItem.setActionCommand("Find Next");
	searchMenu.add(findnextMenuItem);
	sortMenu.setText("Sort");
	sortMenu.setActionCommand("Sort");
	JMenuBar1.add(sortMenu);
	helpMenu.setText("Help");
	helpMenu.setActionCommand("Help");
	JMenuBar1.add(helpMenu);
	helpMenuItem.setText("Help...");
	helpMenuItem.setActionCommand("Help...");
	helpMenu.add(helpMenuItem);
	helpMenu.add(JSeparator2);
	aboutMenuItem.setText("About...");
	helpMenu.add(aboutMenuItem);
	// Each icon is loaded from a URL relative to the Images folder; a malformed URL is swallowed
	// and leaves that icon without an image.
	try { helpIcon.setImageLocation(RelativeURL.getURL("Images/Help.jpg")); } catch (MalformedURLException e) {}
	try { alertsIcon.setImageLocation(RelativeURL.getURL("Images/alerts.jpg")); } catch (MalformedURLException e) {}
	try { systemIcon.setImageLocation(RelativeURL.getURL("Images/System.jpg")); } catch (MalformedURLException e) {}
	try { deleteIcon.setImageLocation(RelativeURL.getURL("Images/delete.jpg")); } catch (MalformedURLException e) {}
	try { disDeleteIcon.setImageLocation(RelativeURL.getURL("Images/disable_delete.jpg")); } catch (MalformedURLException e) {}
	// The disabled icons are what the toolbar shows when opEnable turns the buttons off.
	deleteBut.setDisabledIcon(disDeleteIcon);
	deleteBut.setIcon(deleteIcon);
	deleteBut.setDisabledSelectedIcon(disDeleteIcon);
	helpBut.setIcon(helpIcon);
	systemBut.setIcon(systemIcon);
	//}}

		//{{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		addWindowListener(new SymWindow(this));
		closeMenuItem.addActionListener(lSymAction);
		openMenuItem.addActionListener(lSymAction);
		saveMenuItem.addActionListener(lSymAction);
		saveasMenuItem.addActionListener(lSymAction);
		deleteMenuItem.addActionListener(lSymAction);
		findMenuItem.addActionListener(lSymAction);
		findnextMenuItem.addActionListener(lSymAction);
		selectAllMenuItem.addActionListener(lSymAction);
		systemMenuItem.addActionListener(lSymAction);
		systemBut.addActionListener(lSymAction);
		deleteBut.addActionListener(lSymAction);
		helpBut.addActionListener(lSymAction);
		SymKey aSymKey = new SymKey(this);
		addKeyListener(aSymKey);
		aboutMenuItem.addActionListener(lSymAction);
		//}}
		hostScrollPane.getViewport().add(errorTable);
		// The help menu item and the help button both open the same "error_overview" topic.
		Mediator.getInstance().getMainHB().
			enableHelpOnButton(helpMenuItem,"error_overview",null);
		Mediator.getInstance().getMainHB().
			enableHelpOnButton(helpBut,"error_overview",null);
			
		//set up the popUp Menu to manipulate old errors..
		popSymAction sym2 = new popSymAction();		
		// The popup gets only a Delete item; the other popup item fields stay null.
		deletePop=new JMenuItem("Delete Error");
		deletePop.addActionListener(sym2);
		hostPopup.add(deletePop);
		// The table fills the Sort menu with its own entries, so the menu stays empty until this
		// call.
		errorTable.buildSortMenu(sortMenu);		
		PopupListener popUp = new PopupListener(this);
		errorTable.addMouseListener(popUp);
				
		// The saved position is applied here and again each time the window is shown, through the
		// setVisible override.
		setLocation(Props.getLocation("host"));
		// The title starts with the host name; opening or saving a file replaces it with the
		// table's newTitle.
		setTitle("Praesidium IDS/9000 Error Browser - " + hostname);
		((JSplitPane)splitPaneWrapper).setDividerLocation(.8);
	}

	/**
	 * Showing the frame re-reads the "host" location each time, so the position saved when a
	 * browser closes is picked up the next time one is shown.
	 */
	public void setVisible(boolean b)
	{
		if(b)
			setLocation(Props.getLocation("host"));
		super.setVisible(b);
	}
	
	public void setErrorText(String detail)
	{
		errorTextArea.setText(detail);
	}
	
	public void appendErrorText(String detail)
	{
		errorTextArea.append(detail);
	}
	
	public void clearErrorText()
	{
		setErrorText("");
	}
	
	/**
	 * The size is read before the peer exists, so the 600x520 set in the constructor is treated as
	 * the content size. On the first call the frame is grown by the window insets and the menu bar
	 * height. For example, insets of 4 on the sides and bottom, a 23 top inset and a 20 menu bar
	 * give 608 x 567.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		// This guard keeps the growth from being applied again when addNotify runs a second time,
		// for example on a show after dispose.
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets and menu bar
		Insets insets = getInsets();
		javax.swing.JComponent jMenuBar = getRootPane().getJMenuBar();
		int menuBarHeight = 0;
		if (jMenuBar != null)
			menuBarHeight = jMenuBar.getPreferredSize().height;
			setSize(insets.left + insets.right + size.width, insets.top
					+ insets.bottom + size.height + menuBarHeight);
	}

	boolean frameSizeAdjusted = false;

	//{{DECLARE_CONTROLS
	JToolBar JToolBar1 = new JToolBar();
	JButton systemBut = new JButton();
	JButton deleteBut = new JButton();
	JButton helpBut = new JButton();
	JSplitPaneWrapper splitPaneWrapper = new JSplitPaneWrapper();
	JScrollPane hostScrollPane = new JScrollPane();
	JScrollPane errorTextScrollPane = new JScrollPane();
	JTextArea errorTextArea = new JTextArea();
	JMenuBar JMenuBar1 = new JMenuBar();
	JMenu fileMenu = new JMenu();
	JMenuItem openMenuItem = new JMenuItem();
	JMenuItem saveMenuItem = new JMenuItem();
	JMenuItem saveasMenuItem = new JMenuItem();
	JSeparator JSeparator1 = new JSeparator();
	JMenuItem closeMenuItem = new JMenuItem();
	JMenu editMenu = new JMenu();
	JMenuItem deleteMenuItem = new JMenuItem();
	JMenuItem selectAllMenuItem = new JMenuItem();
	JMenu viewMenu = new JMenu();
	JMenuItem systemMenuItem = new JMenuItem();
	JMenu searchMenu = new JMenu();
	JMenuItem findMenuItem = new JMenuItem();
	JMenuItem findnextMenuItem = new JMenuItem();
	JMenu sortMenu = new JMenu();
	JMenu helpMenu = new JMenu();
	JMenuItem helpMenuItem = new JMenuItem();
	JSeparator JSeparator2 = new JSeparator();
	JMenuItem aboutMenuItem = new JMenuItem();
	JSeparator JSeparator4 = new JSeparator();
	ImageIcon helpIcon = new ImageIcon();
	ImageIcon alertsIcon = new ImageIcon();
	ImageIcon systemIcon = new ImageIcon();
	ImageIcon deleteIcon = new ImageIcon();
	ImageIcon disDeleteIcon = new ImageIcon();
	//}}

	private String hostname;
	private String IP;
	/**
	 * Set by deletions and cleared by a successful save or load, or on close; saveCheck and the
	 * open handler read it to decide whether to prompt.
	 */
	private boolean changesMade = false;
	/**
	 * This popup is shared with PopupListener, which shows it, and with opEnable, which enables or
	 * disables its items.
	 */
	JPopupMenu hostPopup = new JPopupMenu();
	private ErrorTable errorTable;
	JMenuItem addPop = null;
	JMenuItem deletePop = null;
	JMenuItem clearPop = null;
	JMenuItem tagPop = null;
	JMenuItem hostPop = null;
	JMenuItem ipPop = null;

		/**
		 * A static class holding an explicit owner reference, so the listener reaches the browser
		 * only through the field set here.
		 */
		static class SymWindow extends java.awt.event.WindowAdapter
		{
			private final ErrorBrowser owner;

			SymWindow(ErrorBrowser browser)
			{
				owner = browser;
			}

			public void windowClosing(java.awt.event.WindowEvent event)
			{
				Object object = event.getSource();
				if (object == owner)
					owner.ErrorBrowser_windowClosing(event);
			}
		}

		/**
		 * saveCheck may prompt and save first. The location is stored before hiding so the next
		 * browser opens in the same place. changesMade is then reset, so deletions the user chose
		 * not to save are dropped.
		 */
		void ErrorBrowser_windowClosing(java.awt.event.WindowEvent event)
		{
			// The return value is ignored, so the window closes whatever the user answers.
			saveCheck("Close");
			Props.putLocation("host",getLocation());
			changesMade = false;
			setVisible(false);
			dispose();
		}
		
		/**
		 * Picks the handler by identity of the event source against each control field.
		 */
		class SymAction implements java.awt.event.ActionListener
		{
			public void actionPerformed(java.awt.event.ActionEvent event)
			{
				Object object = event.getSource();
				if (object == closeMenuItem)
					closeMenuItem_actionPerformed(event);
				else if (object == openMenuItem)
					openMenuItem_actionPerformed(event);
				else if (object == saveMenuItem)
					saveMenuItem_actionPerformed(event);
				if (object == saveasMenuItem)
					saveasMenuItem_actionPerformed(event);
				if (object == deleteMenuItem)
					deleteMenuItem_actionPerformed(event);
				else if (object == findMenuItem)
					findMenuItem_actionPerformed(event);
				else if (object == findnextMenuItem)
					findnextMenuItem_actionPerformed(event);
				if (object == selectAllMenuItem)
					selectAllMenuItem_actionPerformed(event);
				if (object == systemMenuItem)
					systemMenuItem_actionPerformed(event);
				if (object == systemBut)
					systemBut_actionPerformed(event);
				if (object == deleteBut)
					deleteBut_actionPerformed(event);
				else if (object == aboutMenuItem)
					aboutMenuItem_actionPerformed(event);
			}
		}

		/**
		 * Listener class for the popup menu.
		 */
		class popSymAction implements java.awt.event.ActionListener
		{
			public void actionPerformed(java.awt.event.ActionEvent event)
			{
				Object object = event.getSource();
				if (object == deletePop)
					deleteMenuItem_actionPerformed(event);
			}
		}

		/**
		 * Shows the popup menu when the mouse event is a popup trigger.
		 */
		static class PopupListener extends MouseAdapter
		{
			/** Browser whose popup menu is shown */
			private final ErrorBrowser owner;

			PopupListener(ErrorBrowser adaptee)
			{
				owner = adaptee;
			}

			public void mousePressed(MouseEvent e)
			{
				maybeShowPopup(e);
			}
	
			public void mouseReleased(MouseEvent e)
			{
				maybeShowPopup(e);
			}

			/**
			 * Both press and release are checked because platforms differ in which of the two
			 * counts as the popup trigger.
			 */
			private void maybeShowPopup(MouseEvent e)
			{
				if (e.isPopupTrigger())
				{
					// The popup appears at the click point inside the component that received the
					// event.
					owner.hostPopup.show( e.getComponent(), e.getX(), e.getY() );
				}
			}
		}

	/**
	 * Turns the Edit menu, the popup items and part of the toolbar on or off together.
	 */
	void opEnable(boolean b)
	{
		editMenu.setEnabled(b);
		ComponentEnable.popEn(b, hostPopup);
		ComponentEnable.toolEn(b, JToolBar1, 2, 3);
	}

	void closeMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		closeMenuItem_actionPerformed_Interaction1(event);
	}

	void closeMenuItem_actionPerformed_Interaction1(java.awt.event.ActionEvent event)
	{
		// A null event is fine here because the closing handler never reads its argument.
		ErrorBrowser_windowClosing(null);
	}

	/**
	 * Returns true when there are no unsaved changes, or when the user answers Yes (a save is then
	 * attempted, and a failed save still returns true). Returns false when changes are pending and
	 * the user answers No or closes the dialog.
	 */
	public boolean saveCheck(String msg)
	{
		boolean bb = false;
		if (changesMade)
		{
			int selected=JOptionPane.showConfirmDialog(this,"Would you like to save your changes?","Praesidium IDS/9000 - "+msg,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			if (selected == JOptionPane.YES_OPTION) 
			{
				saveMenuItem_actionPerformed(null);
				bb = true;
			}
		}
		else
			bb = true;
		return bb;
	}

	void openMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		if (changesMade)
		{
			// Answering No drops the deletions once loadFile replaces the table contents; a
			// cancelled load keeps them, still unsaved.
			int selected=JOptionPane.showConfirmDialog(this,"Would you like to save your changes?","Praesidium IDS/9000 - Open ErrorLog",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			if (selected == JOptionPane.YES_OPTION) 
				saveMenuItem_actionPerformed(event);
		}
		
		// Only a successful load clears the flag; the title is refreshed from the table's newTitle
		// either way.
		if (errorTable.loadFile())
			changesMade = false;
		setTitle("Praesidium IDS/9000 Error Browser - " + errorTable.newTitle );
		
	}

	void saveMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		try
		{
			// changesMade is cleared only if saveToFile returns without throwing.
			errorTable.saveToFile();
			changesMade = false;
		}
		catch (ErrorLogWriteException ewe)
		{
			// On failure the message is shown and changesMade stays true, so the next close or
			// open prompts again.
			JOptionPane.showMessageDialog(new JFrame(),"Error saving to file.");
		}
	 
	}

	void saveasMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		// Same pattern as Open: the flag clears only when saveFile reports success, and the title
		// follows the table's newTitle.
		if (errorTable.saveFile())
			changesMade = false;
		setTitle("Praesidium IDS/9000 Error Browser - " + errorTable.newTitle);		
	}

	void deleteMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		// After any call to this handler, changesMade is true and Save is enabled.
		errorTable.deleteErrors();
		changesMade = true;
		saveMenuItem.setEnabled(true);
	}

	void findMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		(this).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			errorTable.find(this);
		(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	void findnextMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		 (this).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			errorTable.findNext();
		(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	void selectAllMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		errorTable.selectAll();
	}

	void systemMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		// The View menu item and the toolbar button both open the same system view.
		Mediator.getInstance().getSentinalMain().showSystemView();
	}

	void systemBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		Mediator.getInstance().getSentinalMain().showSystemView();
	}

	void deleteBut_actionPerformed(java.awt.event.ActionEvent event)
	{
	deleteMenuItem_actionPerformed(event);
	}
	
	public String getHostName()
	{
		return hostname;
	}
	
	public String getIP()
	{
		return IP;
	}
	
	public void addError(ErrorEvent err)
	{
		// New error events go straight to the table.
		errorTable.addError(err);		
	}

		static class SymKey extends java.awt.event.KeyAdapter
		{
			private final ErrorBrowser owner;

			SymKey(ErrorBrowser browser)
			{
				owner = browser;
			}

			public void keyTyped(java.awt.event.KeyEvent event)
			{
				Object object = event.getSource();
				if (object == owner)
					owner.ErrorBrowser_keyTyped(event);
			}
		}

	/**
	 * Every key code falls to the default branch and returns, so typed keys have no effect.
	 */
	void ErrorBrowser_keyTyped(java.awt.event.KeyEvent event)
	{
		int code = event.getKeyCode();
		switch (code)
		{
		default:
			return;
		}	
	}
		
	/**
	 * The table scrolls the row into view and then selects only that row; row must be a valid
	 * index in the table.
	 */
	public void scrollToItem(int row)
	{
		errorTable.scrollRectToVisible(errorTable.getCellRect(row, 0, false));
		errorTable.setRowSelectionInterval(row,row);		 
	}

	void aboutMenuItem_actionPerformed(java.awt.event.ActionEvent event)
	{
		// The dialog is modal, so it blocks until closed. It opens at this browser's location and
		// is disposed when closed.
		JAboutDialog dlg = new JAboutDialog(this);
		dlg.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		dlg.setModal(true);
		dlg.setLocation(getLocation());
		dlg.show();		 
	}
}
