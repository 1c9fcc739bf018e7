/*
 * Modal dialog that collects a start IP address and a net mask for a network poll and returns them
 * through GenericDialogInterface getters. The caller shows it, which blocks because the dialog is
 * modal. It then reads getReturnState and, on OK_OPTION, the two strings from getReturnValue.
 * SymAction routes each button by event source. OK closes only when both fields validate, while
 * Cancel and the window close share one handler that records CANCEL_OPTION and disposes.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.IPAddressTextField;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.sentinal.program.GenericDialogInterface;
import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.borders.LineBorder;
import com.symantec.itools.javax.swing.borders.TitledBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The PollNetworkDialog class allows the user to specify the start where an ids agent
 * scan will begin from and the netmask which will determine the range to be scanned
 */

public class PollNetworkDialog extends JDialog implements GenericDialogInterface
{
	/**
	 * Set to JOptionPane.OK_OPTION by the OK handler and to CANCEL_OPTION by Cancel or closing the
	 * window.
	 */
	private int returnState;
	/**
	 * On a valid OK, index 0 gets the start address text and index 1 the net mask text; neither is
	 * written on Cancel or a failed OK.
	 */
	private Object[] returnValue = new Object[2];

	public PollNetworkDialog(JFrame parent)
	{
		// The component fields below are initialized after this super call and before the rest of
		// the body, so the layout code can use them.
		super(parent);
		//{{INIT_CONTROLS
		setResizable(false);
		// Being modal, showing the dialog blocks the caller until it is hidden, which is when the
		// return state can be read.
		setModal(true);
		getContentPane().setLayout(new BorderLayout(0,0));
		setSize(457,238);
		setVisible(false);
		mainPanel.setBorder(lineBorder1);
		mainPanel.setLayout(new GridBagLayout());
		getContentPane().add("Center", mainPanel);
		entryPanel.setBorder(titledBorder1);
		entryPanel.setLayout(new GridBagLayout());
		mainPanel.add(entryPanel, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 20, 0, 20), 21, 37));
		startIPAddressLabel.setText("Start IP Address:");
		entryPanel.add(startIPAddressLabel, new GridBagConstraintsD(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 40, 0, 0), 0, 0));
		startIPAddress.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		entryPanel.add(startIPAddress, new GridBagConstraintsD(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 20), 50, 0));
		netMaskAddressLabel.setText("Net Mask:");
		entryPanel.add(netMaskAddressLabel, new GridBagConstraintsD(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 40, 0, 0), 0, 0));
		netMaskAddress.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		entryPanel.add(netMaskAddress, new GridBagConstraintsD(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 20), 0, 0));
		clearPanel.setLayout(new GridBagLayout());
		mainPanel.add(clearPanel, new GridBagConstraintsD(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 1, 1, 1), 323, 0));
		clearButton.setText("Clear");
		clearButton.setActionCommand("Clear");
		clearPanel.add(clearButton, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 20, 10, 20), 0, 0));
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", buttonPanel);
		okButton.setText("OK");
		okButton.setActionCommand("Ok");
		buttonPanel.add(okButton, new GridBagConstraintsD(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 20, 10, 0), 0, 0));
		cancelButton.setText("Cancel");
		cancelButton.setActionCommand("Cancel");
		buttonPanel.add(cancelButton, new GridBagConstraintsD(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0));
		helpButton.setText("Help");
		helpButton.setActionCommand("Help");
		buttonPanel.add(helpButton, new GridBagConstraintsD(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 5, 10, 20), 0, 0));
		((javax.swing.border.TitledBorder)titledBorder1).setBorder(lineBorder1);
		((javax.swing.border.TitledBorder)titledBorder1).setTitle("Poll Network");
		setTitle("Poll network for IDS Agents");
		//}}

		//{{REGISTER_LISTENERS
		addWindowListener(new SymWindow(this));
		// One listener serves all four buttons and picks the handler by comparing the event
		// source.
		SymAction lSymAction = new SymAction();
		clearButton.addActionListener(lSymAction);
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		helpButton.addActionListener(lSymAction);
		//}}


	}

	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		// The size was read before this call because the insets are only known once the peer is
		// created.
		super.addNotify();

		// The flag makes the inset adjustment run once, so a repeated addNotify does not grow the
		// window again.
		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		// For example, a 457 by 238 size with insets of 4 left, 4 right, 30 top and 4 bottom
		// becomes 465 by 272.
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
		{
			// Each content pane child is shifted right and down by the left and top insets.
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	/**
	 * Shows or hides the component depending on the boolean flag b.
	 * @param b  if true, show the component; otherwise, hide the component.
	 * @see java.awt.Component#isVisible
	 */
	public void setVisible(boolean b)
	{
		// Every show through this method places the dialog at (50, 50), overriding an earlier
		// setLocationRelativeTo; hiding leaves the location alone.
		if (b)
		{
			setLocation(50, 50);
		}
		super.setVisible(b);
	}

	/**
	 * Static, so it reaches the dialog only through the stored reference, and it forwards a close
	 * only when the event came from that dialog.
	 */
	static class SymWindow extends WindowAdapter
	{
		private final PollNetworkDialog dialog;

		SymWindow(PollNetworkDialog localDialog)
		{
			this.dialog = localDialog;
		}

		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == dialog) dialog.PollNetworkDialog_WindowClosing(event);
		}
	}

	/**
	 * Shared by the window close and Cancel; the event argument is not read, which lets Cancel
	 * pass null.
	 */
	void PollNetworkDialog_WindowClosing(WindowEvent event)
	{
		// Recorded before hiding so the caller sees CANCEL_OPTION when the modal show returns.
		returnState = JOptionPane.CANCEL_OPTION;
		setVisible(false);
		dispose();
	}

	JPanel mainPanel = new JPanel();
	JPanel entryPanel = new JPanel();
	JLabel startIPAddressLabel = new JLabel();
	IPAddressTextField startIPAddress = new IPAddressTextField();
	JLabel netMaskAddressLabel = new JLabel();
	IPAddressTextField netMaskAddress = new IPAddressTextField();
	JPanel clearPanel = new JPanel();
	JButton clearButton = new JButton();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JButton helpButton = new JButton();
	TitledBorder titledBorder1 = new TitledBorder();
	LineBorder lineBorder1 = new LineBorder();


	public int getReturnState()
	{
		return returnState;
	}
	/**
	 * Returns the two-element array itself, so callers cast it to Object[] to reach the address
	 * strings.
	 */
	public Object getReturnValue()
	{
		return returnValue;
	}
	/**
	 * Override inherited method
	 * @param operation int
	 */
	public void setDefaultCloseOperation(int operation)
	{
		super.setDefaultCloseOperation(operation);
	}

	/**
	 * Override inherited method
	 * @param component Component
	 */
	public void setLocationRelativeTo(Component component)
	{
		super.setLocationRelativeTo(component);
	}

	/**
	 * Override inherited method
	 */
	public void showDialog()
	{
		// Calls the inherited show() directly rather than the setVisible override above, so the
		// (50, 50) placement is not applied on this path.
		super.show();
	}

	/**
	 * Disabling clears both address fields, while enabling moves focus to the start address field.
	 */
	private void enableIPAddressFields(boolean enable)
	{
		startIPAddressLabel.setEnabled(enable);
		startIPAddress.setEnabled(enable);
		netMaskAddressLabel.setEnabled(enable);
		netMaskAddress.setEnabled(enable);
		if (enable == true)
		{
			startIPAddress.setFocus();
		}
		else
		{
			startIPAddress.clear();
			netMaskAddress.clear();

		}
	}

	//List of events to be handled
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == clearButton) clearButton_actionPerformed(event);
			else if (object == okButton) okButton_actionPerformed(event);
			else if (object == cancelButton) cancelButton_actionPerformed(event);
			else if (object == helpButton) helpButton_actionPerformed(event);
		}
	}

	void clearButton_actionPerformed(ActionEvent event)
	{
		startIPAddress.clear();
		netMaskAddress.clear();
	}

	void okButton_actionPerformed(ActionEvent event)
	{
		boolean errorFound = false;

		returnState = JOptionPane.OK_OPTION;
		// Either field failing validData blocks the OK, though the return state is already
		// OK_OPTION at this point.
		if ((startIPAddress.validData() == false) || (netMaskAddress.validData() == false))
		{
			errorFound = true;
		}

		if (errorFound == true)
		{
			// After the error message the dialog stays open for correction, and a later Cancel or
			// close replaces the OK_OPTION state.
			JOptionPane.showMessageDialog(this, "Incomplete or Invalid Entry", "Data Entry Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		//get data
		returnValue[0] = startIPAddress.toString();
		returnValue[1] = netMaskAddress.toString();
		// Hiding ends the blocking modal show, after which dispose releases the window.
		setVisible(false);
		dispose();
	}

	void cancelButton_actionPerformed(ActionEvent event)
	{
		PollNetworkDialog_WindowClosing(null);
	}

	void helpButton_actionPerformed(ActionEvent event)
	{
		// Asks the Mediator singleton to show the help page named C6_ManagingHosts, passing this
		// dialog; the dialog itself stays open.
		Mediator.getInstance().displayHelpPage("C6_ManagingHosts", this);
}
}
