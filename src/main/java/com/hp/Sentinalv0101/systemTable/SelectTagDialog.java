/*
 * Shows a modal dialog that lets the user pick one host tag from a combo box, which the
 * constructor fills from the HostTagList singleton. The caller calls showDialog, which blocks,
 * then reads getReturnState and getReturnValue. OK returns OK_OPTION and the selected tag as a
 * String. Cancel and window closing share one handler that returns CANCEL_OPTION and null. The
 * layout, the inset adjustment in addNotify and the help button work as in the resync-time dialog.
 */
package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.hostTable.HostTagList;
import com.hp.sentinal.program.GenericDialogInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class SelectTagDialog extends JDialog implements GenericDialogInterface {
    	private int returnState;
	/**
	 * Holds the chosen tag after OK, or null after Cancel or a window close.
	 */
	private String returnValue;

   	public SelectTagDialog(JFrame frame) {
	super(frame);
	// Disposal on close is also done by SelectTagDialog_WindowClosing, which runs from the window
	// listener.
	setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
	setModal(true);
		getContentPane().setLayout(new BorderLayout(0,0));

		setSize(278,186);
		setVisible(false);
		mainPanel.setBorder(lineBorder1);
		mainPanel.setLayout(new GridBagLayout());
		getContentPane().add("Center", mainPanel);
		tagLabel.setText("Select Host Tag");
		mainPanel.add(tagLabel, new com.symantec.itools.awt.GridBagConstraintsD(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new java.awt.Insets(20, 0, 10, 0), 0, 0));
		// Uses a heavyweight popup so the list can draw over heavyweight components. At most five
		// rows show before the list scrolls.
		tagComboBox.setLightWeightPopupEnabled(false);
		tagComboBox.setMaximumRowCount(5);
		tagComboBox.setOpaque(true);
		mainPanel.add(tagComboBox, new com.symantec.itools.awt.GridBagConstraintsD(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 10, 0), 0, 0));
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", buttonPanel);
		okButton.setText("OK");
		buttonPanel.add(okButton, new com.symantec.itools.awt.GridBagConstraintsD(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new java.awt.Insets(10, 20, 10, 5), 0, 0));
		cancelButton.setText("Cancel");
		buttonPanel.add(cancelButton, new com.symantec.itools.awt.GridBagConstraintsD(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(10, 5, 10, 0), 0, 0));
		helpButton.setText("Help");
		buttonPanel.add(helpButton, new com.symantec.itools.awt.GridBagConstraintsD(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new java.awt.Insets(10, 0, 10, 20), 0, 0));
		setTitle("Select Tag");

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		helpButton.addActionListener(lSymAction);
		//}}
		for (Enumeration elements = HostTagList.getInstance().elements(); elements.hasMoreElements(); )
			tagComboBox.addItem(elements.nextElement());
	}

	/**
	 * Same one-time inset adjustment as the resync-time dialog: the pre-peer size plus the insets,
	 * with the children shifted by the left and top insets.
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
	 * A setVisible(true) call always places the dialog at 50,50, overriding an earlier
	 * setLocationRelativeTo.
	 */
	public void setVisible(boolean b) {
	    if (b) {
     	        setLocation(50, 50);
	    }
	    super.setVisible(b);
	}

	static class SymWindow extends java.awt.event.WindowAdapter {
		private final SelectTagDialog owner;
		SymWindow(SelectTagDialog adaptee) {
			owner = adaptee;
		}
		public void windowClosing(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == owner)
				owner.SelectTagDialog_WindowClosing(event);
		}
	}

	/**
	 * Clears returnValue so a cancelled dialog never hands back a tag. Cancel reuses this method
	 * with a null event, which is never read.
	 */
	void SelectTagDialog_WindowClosing(java.awt.event.WindowEvent event) {
		returnState = JOptionPane.CANCEL_OPTION;
		returnValue = null;
		setVisible(false);
		dispose();
	}

	//{{DECLARE_CONTROLS
	javax.swing.JPanel mainPanel = new javax.swing.JPanel();
	javax.swing.JLabel tagLabel = new javax.swing.JLabel();
	javax.swing.JComboBox tagComboBox = new javax.swing.JComboBox();
	javax.swing.JPanel buttonPanel = new javax.swing.JPanel();
	javax.swing.JButton okButton = new javax.swing.JButton();
	javax.swing.JButton cancelButton = new javax.swing.JButton();
	javax.swing.JButton helpButton = new javax.swing.JButton();
	com.symantec.itools.javax.swing.borders.LineBorder lineBorder1 = new com.symantec.itools.javax.swing.borders.LineBorder();
	//}}

	public int getReturnState() {
		return returnState;
	}

	public Object getReturnValue() {
		return returnValue;
	}

	public void setDefaultCloseOperation(int defaultCloseOperation) {
		super.setDefaultCloseOperation(defaultCloseOperation);
	}

	public void setLocationRelativeTo(Component c) {
		super.setLocationRelativeTo(c);
	}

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

	void okButton_actionPerformed(java.awt.event.ActionEvent event) {
		returnState = JOptionPane.OK_OPTION;
		// Requires HostTagList elements to be Strings, because the selected item is cast. It is
		// null when nothing is selected.
		returnValue = (String)tagComboBox.getSelectedItem();
		setVisible(false);
		dispose();
	}

	void cancelButton_actionPerformed(java.awt.event.ActionEvent event) {
                // Delegates so that Cancel and window closing keep the same result.
                SelectTagDialog_WindowClosing(null);
	}

	void helpButton_actionPerformed(java.awt.event.ActionEvent event) {
		// Opens the C4_SystemManager help page through the Mediator singleton without closing the
		// dialog.
		com.hp.Sentinalv0101.util.Mediator.getInstance().displayHelpPage("C4_SystemManager", this);
	}
}
