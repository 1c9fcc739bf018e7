/*
 * Builds a panel with a toolbar along the top and a vertical split pane below it, showing an error
 * event browser's table in the upper scroll pane and its detail field in the lower one. The
 * constructor creates the browser, hands it the table scroll pane, and then mounts the browser's
 * table, detail field and toolbar. Entries passed to addEntry go straight to that browser. On
 * first attachment, addNotify grows the panel once by its insets and any menu bar height.
 */
package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.symantec.itools.javax.swing.JSplitPaneWrapper;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class ErrorPanel extends JPanel
{
	private AbsEventBrowser errorEventBrowser;

	public ErrorPanel(String name, JFrame owner)
	{
        setLayout(new BorderLayout(0,0));
		setSize(791,545);
		// The overridden setVisible also moves the panel to (50,50) when it is shown.
		setVisible(true);
		((JSplitPane)splitPane).setOrientation(JSplitPane.VERTICAL_SPLIT);
		add("Center", splitPane);
		((Container)splitPane).add(scrollPanel);
		scrollPanel.setBounds(1,1,789,3);
		((Container)splitPane).add(detailScrollPane);
		detailScrollPane.setBounds(1,6,789,538);
		// The browser receives the upper scroll pane, and the next lines place its own components
		// into both viewports.
		errorEventBrowser = new com.hp.Sentinalv0101.errorTable.ErrorEventBrowser(name, owner, scrollPanel);
		scrollPanel.getViewport().add(errorEventBrowser.getTable());		
		detailScrollPane.getViewport().add(errorEventBrowser.getDetailField());		
		add("North", errorEventBrowser.getToolBar());	
		((JSplitPane)splitPane).setDividerLocation(350);
		((JSplitPane)splitPane).setOneTouchExpandable(true);
	}

	public AbsEventBrowser getBrowser() 
	{
		return errorEventBrowser;
	}

	public void setVisible(boolean b)
	{
		if(b)
		{
			setLocation(50, 50);
		}
		super.setVisible(b);
	}

	public void addNotify()
	{
		// The size is read before super.addNotify so the enlargement below starts from the size
		// set in the constructor.
		Dimension size = getSize();
		super.addNotify();
		// The flag makes the enlargement happen only once, even if the panel is removed and added
		// again. For example, 791x545 with zero insets and a 20-pixel menu bar becomes 791x565.
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;
		Insets insets = getInsets();
		javax.swing.JMenuBar menuBar = getRootPane().getJMenuBar();
		int menuBarHeight = 0;
		if(menuBar != null)
		{
			menuBarHeight = menuBar.getPreferredSize().height;
		}
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuBarHeight);
	}

	// Used by addNotify
	boolean frameSizeAdjusted = false;
	/**
	 * Instance initializers run before the constructor body, so these components already exist
	 * when the constructor uses them.
	 */
	JSplitPaneWrapper splitPane = new JSplitPaneWrapper();
	JScrollPane scrollPanel = new javax.swing.JScrollPane();
	JScrollPane detailScrollPane = new JScrollPane();

	public void addEntry(TableEntryObject newObject)
	{
		// The flag passed to the browser is always true here.
		errorEventBrowser.addEntry(newObject,true);
	}
}
