package com.hp.Sentinalv0101.commonComponents;

import static com.hp.Sentinalv0101.systemTable.SystemManager.addMenu;
import static com.hp.Sentinalv0101.systemTable.SystemManager.addMenuItem;

import com.hp.Sentinalv0101.alertTable.AlertEvent;
import com.hp.Sentinalv0101.alertTable.AlertEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.errorTable.ErrorEvent;
import com.hp.Sentinalv0101.errorTable.ErrorPanel;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.sentinal.JAboutDialog;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * The window of one host: its alerts (an AlertEventBrowser) and its errors (an ErrorPanel) on two
 * tabs. A name holding a path separator is an alert log opened from File > Open; such a window
 * gets no live alerts.
 */
public class NetworkNode extends JFrame
{
	private String name;
	private AlertEventBrowser alertEventBrowser;
	private ErrorPanel errorPanel;
	private JTabbedPane tabbedPane = new JTabbedPane();

	public NetworkNode(String name)
	{
		super(name);
		this.name = name;
		setSize(791, 545);

		JScrollPane tableScrollPane = new JScrollPane();
		alertEventBrowser = new AlertEventBrowser(name, this, tableScrollPane);
		tableScrollPane.getViewport().add(alertEventBrowser.getTable());
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tableScrollPane, new JScrollPane(alertEventBrowser.getDetailField()));
		splitPane.setDividerLocation(350);
		splitPane.setOneTouchExpandable(true);
		JPanel alertPanel = new JPanel(new BorderLayout(0,0));
		alertPanel.add(alertEventBrowser.getToolBar(), BorderLayout.NORTH);
		alertPanel.add(splitPane, BorderLayout.CENTER);
		tabbedPane.addTab("Alerts", alertPanel);
		errorPanel = new ErrorPanel(name, this);
		tabbedPane.addTab("Errors", errorPanel);
		getContentPane().add(tabbedPane);

		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		JMenu fileMenu = addMenu(menuBar, "File");
		addMenuItem(fileMenu, "Open...", this::openLog);
		addMenuItem(fileMenu, "Save", this::saveLog);
		addMenuItem(fileMenu, "Save As...", this::saveLogAs);
		fileMenu.addSeparator();
		addMenuItem(fileMenu, "Close", this::closeWindow);
		JMenu editMenu = addMenu(menuBar, "Edit");
		addMenuItem(editMenu, "Select All", this::selectAll);
		addMenuItem(editMenu, "Delete", this::deleteSelected);
		editMenu.addSeparator();
		addMenuItem(editMenu, "Mark All Alerts As Seen", alertEventBrowser.new AllSeenCommand());
		addMenuItem(editMenu, "Mark All Alerts As Unseen", alertEventBrowser.new AllNotSeenCommand());
		addMenuItem(editMenu, "Mark Selected Alerts As Seen", alertEventBrowser.new SeenCommand());
		addMenuItem(editMenu, "Mark Selected Alerts As Unseen", alertEventBrowser.new NotSeenCommand());
		addMenuItem(editMenu, "Go To Next Unseen Alert", alertEventBrowser.new NextUnseenCommand());
		JMenu viewMenu = addMenu(menuBar, "View");
		addMenuItem(viewMenu, "System Manager...", alertEventBrowser.new SystemCommand());
		JMenu searchMenu = addMenu(menuBar, "Search");
		addMenuItem(searchMenu, "Find...", this::find);
		addMenuItem(searchMenu, "Find Next", this::findNext);
		// Each table's sort items, which its column header clicks also use.
		JMenu sortMenu = addMenu(menuBar, "Sort");
		JMenu alertSortMenu = new JMenu("Alerts");
		alertEventBrowser.buildSortMenu(alertSortMenu);
		sortMenu.add(alertSortMenu);
		JMenu errorSortMenu = new JMenu("Errors");
		errorPanel.getBrowser().buildSortMenu(errorSortMenu);
		sortMenu.add(errorSortMenu);
		JMenu helpMenu = addMenu(menuBar, "Help");
		addMenuItem(helpMenu, "Help...", alertEventBrowser.new HelpCommand());
		addMenuItem(helpMenu, "About...", this::displayAbout);

		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				closeWindow();
			}
		});
	}

	/**
	 * The host name given, which names the logs.
	 */
	public String getName()
	{
		return name;
	}

	public AlertEventBrowser getAlertEventBrowser()
	{
		return alertEventBrowser;
	}

	/**
	 * The browser of the tab shown: Select All, Delete and Find work on it.
	 */
	private AbsEventBrowser getSelectedBrowser()
	{
		if (tabbedPane.getSelectedIndex() == 0)
			return alertEventBrowser;
		return errorPanel.getBrowser();
	}

	private void selectAll()
	{
		getSelectedBrowser().selectAll();
	}

	private void deleteSelected()
	{
		getSelectedBrowser().deleteEntry();
	}

	private void find()
	{
		getSelectedBrowser().findEntry();
	}

	private void findNext()
	{
		getSelectedBrowser().findNextEntry();
	}

	/**
	 * A live alert also beeps when beep_alert is on. Called from the communications threads, so
	 * the alert is added on the event thread.
	 */
	public void addAlertEvent(final AlertEvent alert)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				alertEventBrowser.addEntry(alert, true);
				if (PropertyManager.getInstance().getBoolProperty("beep_alert") && !alert.getIsResyncedAlert())
					Toolkit.getDefaultToolkit().beep();
			}
		});
	}

	public void addErrorEvent(ErrorEvent error)
	{
		errorPanel.addEntry(error);
	}

	public boolean getIsAlertsLoaded()
	{
		return alertEventBrowser.getIsAlertsLoaded();
	}

	public int getAlertCount()
	{
		return alertEventBrowser.alertCount();
	}

	public int getUnseenAlertCount()
	{
		return alertEventBrowser.unseenAlertCount();
	}

	public int getMaxSeverity()
	{
		return alertEventBrowser.getMaxSeverity();
	}

	public int getMaxUnseenSeverity()
	{
		return alertEventBrowser.getMaxUnseenSeverity();
	}

	public void updateDisplayableColumns()
	{
		alertEventBrowser.getEventTable().updateDisplayableColumns();
		errorPanel.getBrowser().getEventTable().updateDisplayableColumns();
	}

	/**
	 * Opens a chosen alert log in a window of its own.
	 */
	private void openLog()
	{
		JFileChooser fileChooser = new JFileChooser(System.getProperty("user.dir") + File.separator + PropertyManager.getInstance().getProperty("logDirectory"));
		fileChooser.setFileFilter(new ExtensionFileFilter(PropertyManager.getInstance().getProperty("alert_log"), "Alert log files"));
		if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			new NetworkNode(fileChooser.getSelectedFile().getAbsolutePath()).setVisible(true);
	}

	/**
	 * Writes the alerts back to their log.
	 */
	private void saveLog()
	{
		alertEventBrowser.saveFile(alertEventBrowser.getFileName(true), "Saving Alerts for: " + name);
		alertEventBrowser.setEntriesChanged(false);
	}

	/**
	 * Writes the alerts to a log the user chooses; the logs of the hosts may not be chosen.
	 */
	private void saveLogAs()
	{
		alertEventBrowser.saveFile(System.getProperty("user.dir") + File.separator + PropertyManager.getInstance().getProperty("logDirectory"), "Saving Alerts for: " + name);
	}

	/**
	 * A host's window is hidden; the window of an opened log is closed.
	 */
	private void closeWindow()
	{
		if (name.indexOf(File.separator) >= 0)
			close();
		else
			setVisible(false);
	}

	/**
	 * Writes changed alerts and errors back to their logs, and disposes the window.
	 */
	public void close()
	{
		saveChanges(alertEventBrowser);
		saveChanges(errorPanel.getBrowser());
		dispose();
	}

	private void saveChanges(AbsEventBrowser browser)
	{
		if (browser.getEntriesChanged())
		{
			browser.saveFile(browser.getFileName(true), "Saving " + name);
			browser.setEntriesChanged(false);
		}
	}

	private void displayAbout()
	{
		JAboutDialog about = new JAboutDialog(this);
		about.setLocationRelativeTo(this);
		about.show();
	}
}
