package com.hp.sentinal.program;

import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.icons.ImageIcon;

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
 * Modal editor for one property value. For data types 1 and 2 it accepts OK only with digits-only
 * input.
 */
public class InputDialog extends javax.swing.JDialog implements GenericDialogInterface {

	public InputDialog(JFrame frame) {

		super(frame);

		// Being modal, showDialog blocks until the dialog is hidden.
		setModal(true);

		getContentPane().setLayout(new BorderLayout(0, 0));

		setSize(298, 126);
		setVisible(false);
		centerPanel.setLayout(null);
		getContentPane().add("Center", centerPanel);
		centerPanel.setBounds(0, 0, 298, 91);
		messageLabel.setText("junk");
		centerPanel.add(messageLabel);
		messageLabel.setBounds(66, 16, 469, 27);
		centerPanel.add(iconLabel);
		iconLabel.setBounds(19, 22, 39, 40);
		centerPanel.add(textField);
		textField.setBounds(66, 44, 208, 27);
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", buttonPanel);
		buttonPanel.setBounds(0, 91, 298, 35);
		OkButton.setText("Ok");
		OkButton.setActionCommand("Ok");
		buttonPanel.add(OkButton, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 73, 5, 5), 0, 0));
		OkButton.setBounds(73, 5, 59, 25);
		cancelButton.setText("Cancel");
		cancelButton.setActionCommand("Cancel");
		buttonPanel.add(cancelButton, new GridBagConstraintsD(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 74), 0, 0));
		cancelButton.setBounds(142, 5, 81, 25);
		try {
			// A malformed image URL is ignored and the dialog still opens.
			imageIcon1.setImageLocation(symantec.itools.net.RelativeURL.getURL("Images/Info.gif"));
		} catch (java.net.MalformedURLException e) {
		}
		iconLabel.setIcon(imageIcon1);
		setTitle("InputDialog");

		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		OkButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		textField.addActionListener(lSymAction);

	}

	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right + size.width, getInsets().top + getInsets().bottom + size.height);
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

	public InputDialog(String signatureName, String description, String value, int dataType) {

		// Runs this() and then this((JFrame) null), so this dialog has no owner frame.
		this();

		// Initializing instance variables.
		this.signatureName = signatureName;
		this.description = description;
		this.value = value;
		this.dataType = dataType;

		// Setting the label describing the use of this dialog, to the value of
		// "description".
		messageLabel.setText(description);

		// Setting the textField of this dialog with the value "value".
		textField.setText(value);

		// Setting the caption to be used with this dialog.
		setTitle("Edit Property");
	}

	public void setVisible(boolean b) {
		// Every showing places the dialog at (50, 50), overriding setLocationRelativeTo.
		if (b)
			setLocation(50, 50);
		super.setVisible(b);
	}

	static class SymWindow extends java.awt.event.WindowAdapter {
		SymWindow(InputDialog aInputDialog) {
			dialog = aInputDialog;
		}

		public void windowOpened(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == dialog)
				dialog.InputDialog_windowOpened(event);
		}

		public void windowClosing(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == dialog)
				dialog.InputDialog_WindowClosing(event);
		}

		private final InputDialog dialog;
	}

	/**
	 * Sets only returnState. returnValue keeps whatever it held before, which is null unless OK
	 * was accepted earlier.
	 */
	void InputDialog_WindowClosing(java.awt.event.WindowEvent event) {

		// Setting the returnState of this dialog.
		returnState = JOptionPane.CANCEL_OPTION;

		// Setting the dialog as invisible and then disposing it.
		setVisible(false);
		dispose();
	}

	JPanel centerPanel = new JPanel();

	JLabel messageLabel = new JLabel();

	JLabel iconLabel = new JLabel();

	JTextField textField = new JTextField();

	JPanel buttonPanel = new JPanel();

	JButton OkButton = new JButton();

	JButton cancelButton = new JButton();

	ImageIcon imageIcon1 = new com.symantec.itools.javax.swing.icons.ImageIcon();

	/** Returns the return state of this dialog. */
	public int getReturnState() {

		return returnState;
	}

	/** Returns the return value of this dialog. */
	public Object getReturnValue() {

		return returnValue;
	}

	/** Takes in the 'operation' needed for a default close operation. */
	public void setDefaultCloseOperation(int operation) {

		super.setDefaultCloseOperation(operation);
	}

	public void setLocationRelativeTo(Component c) {

		super.setLocationRelativeTo(c);
	}

	public void showDialog() {

		// For a modal dialog this call returns only after the dialog is hidden.
		super.show();
	}

	private String signatureName;
	private String description;
	private String value;

	// Instance variables
	private int dataType;
	/**
	 * Starts at 0, the same value as JOptionPane.OK_OPTION, until a button or the close box sets
	 * it.
	 */
	private int returnState;
	private Object returnValue;

	/**
	 * For types 1 and 2, the text must be non-empty and every character must satisfy
	 * Character.isDigit. So "42" passes, while "", "-1" and "4.2" fail. No length limit applies,
	 * so the digits may exceed the int range. All other types accept any text, including empty.
	 */
	private boolean validInput() {

		// Data types 2 and 1 only accept digits.
		if (dataType == 2 || dataType == 1) {

			String str = textField.getText();

			if (str == null || str.equals(""))
				return false;
			else {

				for (int i = 0; i < str.length(); i++)
					if (!Character.isDigit(str.charAt(i)))
						return false;
			}
			return true;
		} else
			return true;
	}

	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == OkButton)
				OkButton_actionPerformed(event);
			else if (object == cancelButton)
				cancelButton_actionPerformed(event);
			else if (object == textField)
				textField_actionPerformed(event);
		}
	}

	void OkButton_actionPerformed(java.awt.event.ActionEvent event) {

		// Before this dialog can be disposed the text is validated.
		if (!validInput()) {

			JOptionPane.showMessageDialog(this, "Invalid Property Value: " + textField.getText(), "Property Value Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Setting the returnState of this dialog.
		returnState = JOptionPane.OK_OPTION;

		// Setting the returnValue of this dialog.
		returnValue = textField.getText();

		// Setting the dialog as invisible and then disposing it.
		setVisible(false);
		dispose();
	}

	void cancelButton_actionPerformed(java.awt.event.ActionEvent event) {

		// Cancel shares the close-box path. The event is unused, so null is passed.
		InputDialog_WindowClosing(null);
	}

	void textField_actionPerformed(java.awt.event.ActionEvent event) {

		// The operation performed in pressing the okButton.
		OkButton_actionPerformed(event);
	}

	public InputDialog() {

		this((JFrame) null);
	}

	void InputDialog_windowOpened(java.awt.event.WindowEvent event) {

		// Puts the caret in the text field as soon as the window opens.
		textField.requestFocus();
	}
}
