package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.util.Mediator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

/**
 * The window of the host list: every host the console knows, with its Monitored check box.
 */
public class HostListManager extends JFrame {

	private HostListBrowser browser;

	public HostListManager() {
		super("Host List Manager");
		setSize(520, 400);
		JScrollPane scrollPane = new JScrollPane();
		browser = new HostListBrowser(this, scrollPane);
		scrollPane.getViewport().add(browser.getTable());
		getContentPane().add(scrollPane);

		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		JMenu fileMenu = new JMenu("File");
		menuBar.add(fileMenu);
		JMenuItem closeMenuItem = new JMenuItem("Close");
		fileMenu.add(closeMenuItem);
		JMenu sortMenu = new JMenu("Sort");
		menuBar.add(sortMenu);
		browser.buildSortMenu(sortMenu);
		JMenu helpMenu = new JMenu("Help");
		menuBar.add(helpMenu);
		JMenuItem helpMenuItem = new JMenuItem("Help...");
		helpMenu.add(helpMenuItem);

		closeMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				setVisible(false);
			}
		});
		helpMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Mediator.getInstance().displayHelpPage("C6_ManagingHosts", HostListManager.this);
			}
		});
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
}
