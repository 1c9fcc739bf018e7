/*
 * Shows a modal dialog that asks whether alert resyncing should be based on the GUI startup time
 * or on the largest alert time. The constructor lays out the labels, radio buttons and buttons,
 * and routes window closing and all three buttons to the handlers below. A caller calls
 * showDialog, which blocks because the dialog is modal, then reads getReturnState and
 * getReturnValue. OK stores JOptionPane.OK_OPTION and a Boolean; Cancel and window closing store
 * CANCEL_OPTION. addNotify grows the window by its frame insets once, after the native peer
 * exists.
 */
package com.hp.Sentinalv0101.systemTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class SelectResyncTimeDialog extends JDialog implements com.hp.sentinal.program.GenericDialogInterface {
	/**
	 * Set to JOptionPane.OK_OPTION or CANCEL_OPTION by the handlers, and meant to be read after
	 * showDialog returns.
	 */
	private int returnState;
	/**
	 * Set only by OK, to a Boolean that is true when the startup-time button is selected; Cancel
	 * leaves it as it was, so a fresh dialog that is cancelled returns null here.
	 */
	private Object returnValue;

  	public SelectResyncTimeDialog(JFrame frame) {
	super(frame);
	// Modal, so showDialog does not return until a handler hides the dialog.
	setModal(true);
		getContentPane().setLayout(new BorderLayout(0,0));

		// This is the size of the client area; addNotify later adds the frame insets to it.
		setSize(484,199);
		setVisible(false);
		mainPanel.setBorder(lineBorder1);
		mainPanel.setLayout(new GridBagLayout());
		getContentPane().add("Center", mainPanel);
		JLabel1.setText("Select the reference time for Alert resyncing");
		mainPanel.add(JLabel1, new com.symantec.itools.awt.GridBagConstraintsD(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new java.awt.Insets(20, 0, 0, 0), 0, 0));
		JLabel2.setText("Warning: selecting the largest Alert time may result in the loss of data");
		mainPanel.add(JLabel2, new com.symantec.itools.awt.GridBagConstraintsD(0, 1, 1, 1, 0.0, 0.5, GridBagConstraints.NORTH, GridBagConstraints.NONE, new java.awt.Insets(10, 0, 0, 0), 0, 0));
		// Preselected, so pressing OK without changing anything returns Boolean true.
		startupTimeRadioButton.setSelected(true);
		startupTimeRadioButton.setText("Use the IDS GUI startup time as the basis for resyncing");
		mainPanel.add(startupTimeRadioButton, new com.symantec.itools.awt.GridBagConstraintsD(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new java.awt.Insets(1, 1, 1, 0), 0, 0));
		currentTimeRadioButton.setText("Use largest Alert time as the basis for resyncing ");
		mainPanel.add(currentTimeRadioButton, new com.symantec.itools.awt.GridBagConstraintsD(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new java.awt.Insets(1, 0, 15, 1), 0, 0));
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", buttonPanel);
		okButton.setText("OK");
		buttonPanel.add(okButton, new com.symantec.itools.awt.GridBagConstraintsD(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new java.awt.Insets(5, 20, 10, 20), 0, 0));
		cancelButton.setText("Cancel");
		buttonPanel.add(cancelButton, new com.symantec.itools.awt.GridBagConstraintsD(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new java.awt.Insets(5, 5, 10, 0), 0, 0));
		helpButton.setText("Help");
		buttonPanel.add(helpButton, new com.symantec.itools.awt.GridBagConstraintsD(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new java.awt.Insets(5, 0, 10, 20), 0, 0));
		setTitle("Select Resync Time");

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		// Closing the window goes through SymWindow to the Cancel path, so a close by the title
		// bar still sets a return state.
		this.addWindowListener(aSymWindow);
		// One listener is shared by all three buttons and dispatches on the event source.
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		helpButton.addActionListener(lSymAction);
		//}}
	}

	/**
	 * Reads the size before super.addNotify because the insets are only known once the peer
	 * exists. It then enlarges the window by the insets and shifts each content-pane child by the
	 * left and top insets. For example, insets of 23 top, 4 bottom, 4 left and 4 right turn
	 * 484x199 into 492x226. The flag keeps this from running again on a later addNotify, which
	 * would grow the window twice.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
		{
                        Point   pos = components[i].getLocation();
                        pos.translate(insets.left, insets.top);
			components[i].setLocation(pos);
		}
		fComponentsAdjusted = true;
	}
        // Used for addNotify check.
	boolean fComponentsAdjusted = false;

	/**
	 * A setVisible(true) call always moves the dialog to 50,50 before showing it, which replaces
	 * any position set earlier with setLocationRelativeTo.
	 */
	public void setVisible(boolean b) {
	    if (b) {
     	        setLocation(50, 50);
	    }
	    super.setVisible(b);
	}

	/**
	 * Static, so it holds the dialog in owner explicitly, and it ignores closing events from any
	 * other source.
	 */
	static class SymWindow extends java.awt.event.WindowAdapter {
		private final SelectResyncTimeDialog owner;
		SymWindow(SelectResyncTimeDialog adaptee) {
			owner = adaptee;
		}
		public void windowClosing(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == owner)
				owner.SelectResyncTimeDialog_WindowClosing(event);
		}
	}

	/**
	 * Treats a window close exactly like Cancel; the null event is never read.
	 */
	void SelectResyncTimeDialog_WindowClosing(java.awt.event.WindowEvent event) {
		cancelButton_actionPerformed(null);
	}

	//{{DECLARE_CONTROLS
	com.symantec.itools.javax.swing.JButtonGroupPanel mainPanel = new com.symantec.itools.javax.swing.JButtonGroupPanel();
	javax.swing.JLabel JLabel1 = new javax.swing.JLabel();
	javax.swing.JLabel JLabel2 = new javax.swing.JLabel();
	javax.swing.JRadioButton startupTimeRadioButton = new javax.swing.JRadioButton();
	javax.swing.JRadioButton currentTimeRadioButton = new javax.swing.JRadioButton();
	javax.swing.JPanel buttonPanel = new javax.swing.JPanel();
	javax.swing.JButton okButton = new javax.swing.JButton();
	javax.swing.JButton cancelButton = new javax.swing.JButton();
	javax.swing.JButton helpButton = new javax.swing.JButton();
	/**
	 * Used as the border of mainPanel.
	 */
	com.symantec.itools.javax.swing.borders.LineBorder lineBorder1 = new com.symantec.itools.javax.swing.borders.LineBorder();
	//}}
	

	public int getReturnState() {
		return returnState;
	}

	public Object getReturnValue() {
		return returnValue;
	}

	/**
	 * Passes straight through to JDialog.
	 */
	public void setDefaultCloseOperation(int defaultCloseOperation) {
		super.setDefaultCloseOperation(defaultCloseOperation);
	}

	/**
	 * Passes straight through to JDialog.
	 */
	public void setLocationRelativeTo(Component c) {
		super.setLocationRelativeTo(c);
	}

	/**
	 * Blocks until OK, Cancel or a window close hides the modal dialog; the caller reads the
	 * return fields afterwards.
	 */
	public void showDialog() {
		super.show();
	}

	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == okButton)
				okButton_actionPerformed(event);
			else if (object == cancelButton)
				cancelButton_actionPerformed(event);
			else if (object == helpButton)
				helpButton_actionPerformed(event);
		}
	}

	/**
	 * Stores the results before hiding, because hiding releases the caller blocked in showDialog,
	 * and the caller reads these fields next. The fields stay readable after dispose.
	 */
	void okButton_actionPerformed(java.awt.event.ActionEvent event) {
		returnState = JOptionPane.OK_OPTION;
		returnValue = new Boolean(startupTimeRadioButton.isSelected());
		setVisible(false);
		dispose();
	}

	/**
	 * returnValue is not touched, so a caller must check returnState before using it.
	 */
	void cancelButton_actionPerformed(java.awt.event.ActionEvent event) {
		returnState = JOptionPane.CANCEL_OPTION;
		setVisible(false);
		dispose();
	}

	void helpButton_actionPerformed(java.awt.event.ActionEvent event) {
                // Asks the Mediator singleton to show the help page keyed C4_SystemManager, with
                // this dialog as the owner; the dialog stays open.
                com.hp.Sentinalv0101.util.Mediator.getInstance().displayHelpPage("C4_SystemManager", this);
	}
}
