/*
 * Shows a modal progress window with a message label, a progress bar and a Cancel button at fixed
 * pixel positions. Callers set the bar's maximum, its value and the message from outside, then
 * display the window with showIt. Pressing Cancel or closing the window disposes the dialog.
 * Cancel also sets a flag that another thread can poll through isCanceled.
 */
package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.util.Mediator;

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

public class SaveAlertProgressDialog extends JDialog {
	/**
	 * Volatile because it is written on the event thread but read by the thread doing the work, as
	 * SaveTextFileTask does.
	 */
	private volatile boolean canceled;

	/** Creates new form SaveAlertProgressDialog */
	public SaveAlertProgressDialog(JFrame owner) {
		super( owner );
		// INITIALIZE_COMPONENTS
	    setResizable(false);
	    setModal(true);
	    // With no layout manager, each child keeps the bounds set below.
	    getContentPane().setLayout(null);
	    setSize(406, 140);
	    setVisible(false);
	    getContentPane().add(messageLabel);
	    messageLabel.setBounds(18, 3, 377, 29);
	    getContentPane().add(progressBar);
	    progressBar.setBounds(14, 35, 378, 31);
	    cancelButton.setText("Cancel");
	    getContentPane().add(cancelButton);
	    cancelButton.setBounds(148, 78, 110, 36);
	    setTitle("Progress...");

		// REGISTER_LISTENERS
		addWindowListener( new DialogWindowListener( this ) );
		SymAction lSymAction = new SymAction();
		cancelButton.addActionListener(lSymAction);

		progressBar.setStringPainted(true);
	}

	public void addNotify() 
	{
		// Record the size of the window prior to calling parent's
		// addNotify.
		Dimension d = getSize();
		super.addNotify();
		// The adjustment runs only once. The window grows by its border insets so the content
		// keeps its 406 by 140 size, and each child shifts by the left and top insets; with insets
		// left 4 and top 23, the label moves from (18, 3) to (22, 26).
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, 
		insets.top + insets.bottom + d.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++) 
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	// Used for addNotify check.
	boolean fComponentsAdjusted = false;


	public SaveAlertProgressDialog( String title )
	{
		this();
		setTitle( title );
	}

	public SaveAlertProgressDialog()
	{
		this( (JFrame) null );
	}

	public boolean isCanceled()
	{
		return canceled;
	}
	
	public void setValue( int value )
	{
		progressBar.setValue( value );
	}

	public void setMaximum( int value )
	{
		progressBar.setMaximum( value );
	}

	public void setMessage( String message )
	{
		messageLabel.setText( message );
	}

	public void close()
	{
		closeWindow( null );
	}
	
	public void showIt()
	{
		// If we can show ourselves as an offset of the main winodw, do so
		SystemManager sm = Mediator.getInstance().getSystemManager();
		if( sm != null )
			setLocationRelativeTo( sm.getBrowser().getTable() );
		// Calls super.show() directly, not setVisible(true), so the move to (50, 50) in setVisible
		// does not replace the position set above. Because the dialog is modal, this returns only
		// once it is closed.
		super.show();
	}
	
	public void setVisible( boolean visible )
	{
		if( visible )
			setLocation( 50, 50 );
		super.setVisible( visible );		
	}
	
	static class DialogWindowListener extends WindowAdapter 
	{
		private final SaveAlertProgressDialog target;
		DialogWindowListener(SaveAlertProgressDialog target) 
		{
			this.target = target;
		}
		public void windowClosing(WindowEvent e) 
		{
			if (e.getSource() == target)
				target.closeWindow(e);
		}
	}

	void closeWindow(WindowEvent event) 
	{
		dispose();
	}

	JLabel messageLabel = new JLabel();
	JProgressBar progressBar = new JProgressBar();
	JButton cancelButton = new JButton();

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == cancelButton)
				cancelButtonActionPerformed(event);
		}
	}

	private void cancelButtonActionPerformed(ActionEvent event) {
		// The flag stays true after the window has been disposed.
		canceled = true;
		closeWindow( null );
	}
}
