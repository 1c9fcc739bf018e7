/*
 * A modal dialog with a message label, a progress bar and a Cancel button, laid out at fixed pixel
 * positions. A worker sets the maximum and value and polls isCanceled, while the Event Dispatch
 * Thread reads the bar and flips the flag. Cancel, close and the window-close event all end in
 * dispose.
 */
package com.hp.sentinal.alerttable;

import com.hp.sentinal.Mediator;

import java.awt.Component;
import java.awt.Dimension;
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
import javax.swing.JProgressBar;

/**
 * Shows the progress in saving a large number of rows of alert data to a file.
 *
 */
public class SaveAlertProgressDialog extends JDialog {
	
	public SaveAlertProgressDialog(JFrame parent) {

		super(parent);

		setResizable(false);

		setModal(true);

		getContentPane().setLayout(null);

		setSize(406,140);

		setVisible(false);

		// The field initializers below have already run at this point, so the three components
		// exist; with the null layout, each setBounds gives absolute content-pane coordinates.
		getContentPane().add(messageLabel);
		messageLabel.setBounds(18,3,377,29);

		getContentPane().add(progressBar);
		progressBar.setBounds(14,35,378,31);

		cancelButton.setText("Cancel");
		getContentPane().add(cancelButton);
		cancelButton.setBounds(148,78,110,36);

		setTitle("Progress...");

		addWindowListener(new SymWindow(this));

		SymAction lSymAction = new SymAction();

		cancelButton.addActionListener(lSymAction);

		progressBar.setStringPainted(true);	
	}

	@Override
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();
		
		super.addNotify();
	
		// Insets are only known once super.addNotify has created the native peer, and the flag
		// keeps a later addNotify from shifting the components twice.
		if (fComponentsAdjusted)
			return;
	
		// Adjust components according to the insets
		Insets insets = getInsets();
		// With insets of 4 left and 23 top, the 406x140 size grows by the insets and messageLabel
		// moves from 18,3 to 22,26.
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	boolean fComponentsAdjusted = false;

	public SaveAlertProgressDialog(String title)
	{
		this();
		setTitle(title);
	}
	
	public SaveAlertProgressDialog()
	{
		this((JFrame)null);
	}
	
	/**
	 * Volatile because a save thread polls it through SaveAlertTask.canceled while the Cancel
	 * handler on the Event Dispatch Thread sets it.
	 */
	private volatile boolean canceled;
	
	public boolean isCanceled() {
		return canceled;
	}

	public void setValue(int count) {

		progressBar.setValue(count);
	}

	public void setMaximum(int total) {

		progressBar.setMaximum(total);
	}

	public void setMessage(String message) {

		messageLabel.setText(message);
	}

	public void close() {

		this.SaveAlertProgressDialog_WindowClosing(null);
	}

	public void showIt() {

		Mediator med = Mediator.getInstance();
		Point center = med.getCenterPosition();
		Dimension dlgSize = this.getSize();
		int w = dlgSize.width;
		int h = dlgSize.height;
		// With a centre of 500,400 and a size of 406x140, the dialog lands at 297,330.
		int x = center.x - (w / 2);
		int y = center.y - (h / 2);
		setLocation(x, y);
		// The overridden setVisible(true) would reset the location to 50,50; because the dialog is
		// modal, this call blocks until the dialog is disposed.
		super.show();
	}
	
	@Override
	public void setVisible(boolean b) {
		if (b)
			setLocation(50, 50);
		super.setVisible( b);
	}

	
	static class SymWindow extends WindowAdapter
	{
		private final SaveAlertProgressDialog dialog;
		SymWindow(SaveAlertProgressDialog adaptee)
		{
			this.dialog = adaptee;
		}
		@Override
		public void windowClosing(WindowEvent event)
		{
			if (event.getSource() == dialog)
				dialog.SaveAlertProgressDialog_WindowClosing(event);
		}
	}
	
	void SaveAlertProgressDialog_WindowClosing(WindowEvent event)
	{
		this.dispose();
	}
	
	JLabel  messageLabel = new javax.swing.JLabel();
	JProgressBar progressBar = new javax.swing.JProgressBar();
	JButton cancelButton = new javax.swing.JButton();

	class SymAction implements java.awt.event.ActionListener
{
	public void actionPerformed(java.awt.event.ActionEvent event)
	{
		Object object = event.getSource();
		if (object == cancelButton)
			cancelButton_actionPerformed(event);
	}
}

void cancelButton_actionPerformed(java.awt.event.ActionEvent event)
{
	// The flag is set before dispose, so a save loop stops at its next check rather than at once.
	canceled = true;
	this.SaveAlertProgressDialog_WindowClosing(null);
}

}
