/*
 * Modal license dialog that reads a text file from the working directory into a read-only
 * monospaced text area and records the user's choice as a return state. The constructor builds the
 * layout, centres the window on the screen and calls loadText; if the file is missing, loadText
 * closes the dialog at once and showDialog then shows nothing. Accept stores 0, while Reject and
 * the close box both store 2, and the caller reads that through getReturnState once the modal
 * showDialog returns.
 */
package com.hp.sentinal;

import com.hp.sentinal.program.GenericDialogInterface;
import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.borders.LineBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class LicenseDialog extends JDialog implements GenericDialogInterface
{
	/**
	 * Stays 0 until a button or a close sets it; 0 and 2 match JOptionPane.OK_OPTION and
	 * CANCEL_OPTION, which the caller compares against.
	 */
	private int returnState;
	private Object returnValue;
	private boolean textFileFound;

	public int getReturnState()
	{
		return returnState;
	}

	public Object getReturnValue()
	{
		return returnValue;
	}

	public void setDefaultCloseOperation(int putitHere)
	{
		super.setDefaultCloseOperation(putitHere);
	}

	public void setLocationRelativeTo(Component c)
	{
		super.setLocationRelativeTo(c);
	}

	public void showDialog()
	{
		// Calls show directly rather than the overridden setVisible, so the (100, 100) placement
		// there is skipped and the constructor's centred location holds; being modal, it returns
		// only after the dialog is hidden.
		if(textFileFound) super.show();
	}

	public LicenseDialog(JFrame parent)
	{
		super(parent);
		setModal(true);
		getContentPane().setLayout(new BorderLayout(10, 0));
		setSize(575, 315);
		setVisible(false);
		mainPanel.setBorder(lineBorder);
        	mainPanel.setLayout(new GridBagLayout());
        	getContentPane().add("Center", mainPanel);
        	mainPanel.setBounds(0, 0, 575, 260);
		textScrollPane1.setOpaque(true);
		// The values 10 and 1 sit where the about dialog passes GridBagConstraints.CENTER and a
		// fill constant, matching CENTER and BOTH, so the scroll pane fills the panel; the buttons
		// pass 0 and -1, matching NONE and RELATIVE.
		mainPanel.add(textScrollPane1, new GridBagConstraintsD(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(10, 10, 10, 10), 0, 0));
		textScrollPane1.setBounds(11, 11, 553, 238);
		textArea.setEditable(false);
		textScrollPane1.getViewport().add(textArea);
		textArea.setFont(new Font("MonoSpaced", 0, 12));
		textArea.setBounds(0, 0, 550, 235);
        	buttonPanel.setLayout(new GridBagLayout());
        	getContentPane().add("South", buttonPanel);
        	buttonPanel.setBounds(0, 260, 575, 55);
		acceptButton.setText("Accept");
		acceptButton.setActionCommand("Accept");
		buttonPanel.add(acceptButton, new GridBagConstraintsD(-1, -1, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(10, 0, 20, 15), 0, 0));
		acceptButton.setBounds(199, 10, 75, 25);
		rejectButton.setText("Reject");
		rejectButton.setActionCommand("Reject");
		buttonPanel.add(rejectButton, new GridBagConstraintsD(-1, -1, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(10, 15, 20, 0), 0, 0));
		rejectButton.setBounds(304, 10, 71, 25);
		setTitle("Praesidium Intrusion Detection System (IDS) - 9000 - Licensing Agreement");
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		acceptButton.addActionListener(lSymAction);
		rejectButton.addActionListener(lSymAction);

		/* Center window on screen */
		Dimension size = this.getSize();
		int width = size.width/2;
		int height = size.height/2;
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// For example, on a 1920 by 1080 screen the 575 by 315 window lands at (673, 383).
		setLocation((screenSize.width/2 - width), (screenSize.height/2 - height));
		// Runs after the window is built, so a missing file can close it from inside the
		// constructor.
		loadText();
	}

	private void loadText()
	{
		StringBuffer textDisplay = new StringBuffer();
		String filePath = 
			new StringBuffer().append(System.getProperty("user.dir"))
			.append(System.getProperty("file.separator"))
			.append("License")
			.append(System.getProperty("file.separator"))
			.append("License.txt").toString();
		BufferedReader file;
		String line;
		// Set before reading so only a missing file clears it; any other read error keeps the
		// lines read so far and the dialog still shows.
		textFileFound = true;
		try {
			file = new BufferedReader(new FileReader(filePath));
			while ((line = file.readLine()) != null) {
				// readLine strips line ends, so each line gets a newline back.
				textDisplay.append(line);
				textDisplay.append("\n");
    			}
		} catch (FileNotFoundException ioe) {
			textFileFound = false;
			System.out.println("License Agreement not found, exiting.");
			// A null event is fine because the close handler never reads it; it stores 2, so the
			// caller treats a missing file as a rejection.
			LicenseDialog_WindowClosing(null);
		} catch (IOException ex) { }
		textArea.setText(textDisplay.toString());
	}

	public void addNotify()
	{
		// Captures the designed size before the peer exists, then on the first call only enlarges
		// the window by its insets and shifts each content-pane child by the top-left inset.
		Dimension d = getSize();
		super.addNotify();
		if(fComponentsAdjusted)
		{
			return;
		} else
		{
			Insets insets = getInsets();
			setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
			Component acomponent[] = getContentPane().getComponents();
			for(int i = 0; i < acomponent.length; i++)
			{
				Point p = acomponent[i].getLocation();
				p.translate(insets.left, insets.top);
				acomponent[i].setLocation(p);
			}

			fComponentsAdjusted = true;
			return;
		}
	}

	boolean fComponentsAdjusted = false;

    	public LicenseDialog(String title) {
		// The title is set after the chained constructors, replacing the default title.
		this(); // shares GUI from this empty constructor
		setTitle(title);
    	}

	public LicenseDialog() {
		this((JFrame)null);
    	}

	public void setVisible(boolean state) {
		// Any show through setVisible moves the window to (100, 100), replacing the screen
		// centring done in the constructor.
		if(state) setLocation(100, 100);
            	super.setVisible(state);
	}

	static class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
            		if(object == owner)
                		owner.LicenseDialog_WindowClosing(event);
        	}

        	SymWindow(LicenseDialog adaptee)
        	{
            		owner = adaptee;
        	}
        	private final LicenseDialog owner;
	}

    	void LicenseDialog_WindowClosing(WindowEvent event)
    	{
		// 2 is the value main compares with JOptionPane.CANCEL_OPTION before exiting; dispose
		// releases the dialog's native resources.
		returnState = 2;
		setVisible(false);
		dispose();
    	}

	JPanel mainPanel = new JPanel();
	JScrollPane textScrollPane1 = new JScrollPane();
	JTextArea textArea = new JTextArea();
	JPanel buttonPanel = new JPanel();
	JButton acceptButton = new JButton();
	JButton rejectButton = new JButton();
	LineBorder lineBorder = new LineBorder();

	class SymAction implements ActionListener
	{

		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
 			if(object == acceptButton)
				acceptButton_actionPerformed(event);
			else
			if(object == rejectButton)
				rejectButton_actionPerformed(event);
		}

		SymAction()
		{
		}
	}

	void acceptButton_actionPerformed(ActionEvent event)
	{
		returnState = 0;
		setVisible(false);
		dispose();
	}

	void rejectButton_actionPerformed(ActionEvent event)
	{
		LicenseDialog_WindowClosing(null);
	}
}
