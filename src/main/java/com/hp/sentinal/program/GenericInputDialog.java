package com.hp.sentinal.program;

import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.borders.LineBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal text prompt. After it closes, the state is OK_OPTION with the typed text, or CANCEL_OPTION
 * with a null value.
 */
public class GenericInputDialog extends javax.swing.JDialog {

	public GenericInputDialog(JFrame frame, String message, String title) {

		super(frame);

		setResizable(false);
		setModal(true);

		getContentPane().setLayout(new BorderLayout(0, 0));

		// This size is later grown by the window insets in addNotify.
		setSize(382, 113);
		setVisible(false);
		mainPanel.setBorder(lineBorder1);
		mainPanel.setLayout(null);
		getContentPane().add("Center", mainPanel);
		mainPanel.setBounds(0, 0, 382, 68);
		messageLabel.setText("temp Message");
		mainPanel.add(messageLabel);
		messageLabel.setBounds(17, 3, 348, 28);
		mainPanel.add(textField);
		textField.setBounds(19, 34, 347, 25);
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", buttonPanel);
		buttonPanel.setBounds(0, 68, 382, 45);
		okButton.setText("Ok");
		buttonPanel.add(okButton, new GridBagConstraintsD(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
						10, 0, 10, 10), 0, 0));
		okButton.setBounds(119, 10, 51, 25);
		cancelButton.setText("Cancel");
		buttonPanel.add(cancelButton, new GridBagConstraintsD(-1, -1, 1, 1,
				0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(10, 10, 10, 0), 0, 0));
		cancelButton.setBounds(190, 10, 73, 25);
		setTitle("GenericInputDialog");

		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		textField.addActionListener(lSymAction);

		// Setting the title of this dialog.
		setTitle(title);

		// Setting the message to be displayed with the message label.
		messageLabel.setText(message);

		// Has no lasting effect, because setVisible(true) always moves the dialog to (50, 50).
		setLocationRelativeTo(frame);
	}

	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		// The size is read before the native peer exists, because the insets only become known
		// after super.addNotify.
		super.addNotify();

		// addNotify runs again whenever the dialog is redisplayed after dispose. This flag stops
		// the insets being added a second time.
		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right + size.width,
				getInsets().top + getInsets().bottom + size.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}

		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	public void setVisible(boolean b) {
		if (b)
			setLocation(50, 50);
		super.setVisible(b);
	}

	static class SymWindow extends java.awt.event.WindowAdapter {
		SymWindow(GenericInputDialog aGenericInputDialog) {
			dialog = aGenericInputDialog;
		}

		public void windowClosing(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == dialog)
				dialog.GenericInputDialog_WindowClosing(event);
		}

		private final GenericInputDialog dialog;
	}

	/**
	 * Closing from the title bar gives the same result as Cancel.
	 */
	void GenericInputDialog_WindowClosing(java.awt.event.WindowEvent event) {

		// Setting the return state of this dialog.
		returnState = JOptionPane.CANCEL_OPTION;

		// Setting the return value of this dialog.
		returnValue = null;

		// Setting the dialog invisible and disposing it.
		setVisible(false);
		dispose();
	}

	JPanel mainPanel = new JPanel();

	JLabel messageLabel = new JLabel();

	JTextField textField = new JTextField();

	JPanel buttonPanel = new JPanel();

	JButton okButton = new JButton();

	JButton cancelButton = new JButton();

	LineBorder lineBorder1 = new LineBorder();

	/**
	 * Returns the state of the dialog's return after closing, i.e. how the
	 * dialog was closed.
	 */
	public int getReturnState() {

		return returnState;
	}

	/** Returns the input value entered by the user. */
	public String getReturnValue() {

		return returnValue;
	}

	// Instance Variables
	private int returnState;
	/**
	 * Until the dialog is closed, returnState is 0, which is the same value as
	 * JOptionPane.OK_OPTION.
	 */
	private String returnValue;

	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == okButton)
				okButton_actionPerformed(event);
			else if (object == cancelButton)
				cancelButton_actionPerformed(event);
			else if (object == textField)
				textField_actionPerformed(event);
		}
	}

	void okButton_actionPerformed(java.awt.event.ActionEvent event) {

		// Setting the return state of this dialog.
		returnState = JOptionPane.OK_OPTION;

		// Setting the return value of this dialog.
		returnValue = textField.getText();

		// Setting the dialog invisible and disposing it.
		setVisible(false);
		dispose();
	}

	void cancelButton_actionPerformed(java.awt.event.ActionEvent event) {

		// Setting the return state of this dialog.
		returnState = JOptionPane.CANCEL_OPTION;

		// Setting the return value of this dialog.
		returnValue = null;

		// Setting the dialog invisible and disposing it.
		setVisible(false);
		dispose();
	}

	/**
	 * Pressing Enter in the text field acts as OK. The event is not read, so null is passed.
	 */
	void textField_actionPerformed(java.awt.event.ActionEvent event) {
		
		// The operation performed in pressing the okButton.
		okButton_actionPerformed(null);
	}
}
