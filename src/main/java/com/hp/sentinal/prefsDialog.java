/*
 * Shows a preferences dialog with three radio buttons and a timeout text field, whose starting
 * state the constructor loads from Props. Item listeners copy each button change into a matching
 * boolean field. Only the Ok button writes those fields and the timeout text back to Props and
 * tells the system manager to adjust its timer delay; Cancel only hides the dialog. The alert sync
 * option depends on status sync, so turning status sync off also clears and disables alert sync.
 */
package com.hp.sentinal;

import com.hp.sentinal.util.Props;
import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.borders.TitledBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class prefsDialog extends JDialog {
	public prefsDialog(JFrame parent)
	{
		super(parent);
		
		setResizable(false);
		
		getContentPane().setLayout(new GridBagLayout());
		// This size is the inside area; addNotify later grows the window by the frame insets.
		setSize(343,313);
		setVisible(false);
		
	    alertOptPanel.setBorder(titledBorder2);
	    // With a null layout, each child's setBounds places it inside the titled border by
	    // absolute pixels.
	    alertOptPanel.setLayout(null);
	    getContentPane().add(alertOptPanel, new GridBagConstraintsD(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5,9,0,10), 323, 114));
	    alertOptPanel.setBounds(9,132,324,115);
	    beepRadBut.setText("Beep on Alert");
	    beepRadBut.setActionCommand("Beep on Alert");
	    alertOptPanel.add(beepRadBut);
	    beepRadBut.setFont(new Font("Dialog", Font.PLAIN, 12));
	    beepRadBut.setBounds(15,60,276,24);
	    alertRadBut.setText("Startup Alert Synchronization");
	    alertRadBut.setActionCommand("Automatic Is Alive Polling");
	    alertOptPanel.add(alertRadBut);
	    alertRadBut.setFont(new Font("Dialog", Font.PLAIN, 12));
	    alertRadBut.setBounds(15,19,276,29);
	    ((javax.swing.border.TitledBorder)titledBorder1).setTitleJustification(javax.swing.border.TitledBorder.CENTER);
	    ((javax.swing.border.TitledBorder)titledBorder1).setTitle("System Management");
	    ((javax.swing.border.TitledBorder)titledBorder2).setTitleJustification(javax.swing.border.TitledBorder.CENTER);
	    ((javax.swing.border.TitledBorder)titledBorder2).setTitle("Alert Browser");
	    sysOptPanel.setBorder(titledBorder1);
	    sysOptPanel.setLayout(null);
	    // The System Management panel sits at grid row 0 above the Alert Browser panel at row 1,
	    // and both span two columns.
	    getContentPane().add(sysOptPanel, new GridBagConstraintsD(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 9, 0, 10), 323, 114));
	    sysOptPanel.setBounds(9,12,324,115);
	    statusRadBut.setText("Startup Status Synchronization");
	    statusRadBut.setActionCommand("jradioButton");
	    sysOptPanel.add(statusRadBut);
	    statusRadBut.setFont(new Font("Dialog", Font.PLAIN, 12));
	    statusRadBut.setBounds(15,19,276,29);
	    JLabel1.setText("Agent Response Timeout (sec)");
	    sysOptPanel.add(JLabel1);
	    JLabel1.setForeground(Color.black);
	    JLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
	    JLabel1.setBounds(75,67,228,29);
	    sysOptPanel.add(reqToutText);
	    reqToutText.setBounds(15,67,48,24);
	    JPanel3.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	    getContentPane().add(JPanel3, new GridBagConstraintsD(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(17, 12, 13, 0), 109, 1));
	    JPanel3.setBounds(12,264,312,36);
	    doneBut.setText("Ok");
	    doneBut.setActionCommand("Done");
	    JPanel3.add(doneBut);
	    doneBut.setBounds(59,5,51,25);
	    cancelBut.setText("Cancel");
	    cancelBut.setActionCommand("Canel");
	    JPanel3.add(cancelBut);
	    cancelBut.setBounds(115,5,73,25);
	    helpBut.setText("Help");
	    helpBut.setActionCommand("jbutton");
	    JPanel3.add(helpBut);
	    helpBut.setBounds(193,5,59,25);
	    
	    // Add the event handlers
	    SymAction lSymAction = new SymAction();
	    doneBut.addActionListener(lSymAction);
	    cancelBut.addActionListener(lSymAction);	    
	    SymItem lSymItem = new SymItem();
	    beepRadBut.addItemListener(lSymItem);
	    alertRadBut.addItemListener(lSymItem);
	    statusRadBut.addItemListener(lSymItem);	  
	    
	    // set the properties
	    beep_alert = Props.getBoolProperty("beep_alert");
	    beepRadBut.setSelected(beep_alert);
	    startup_status_sync = Props.getBoolProperty("startup_status_sync");
	    statusRadBut.setSelected(startup_status_sync);
	    startup_alert_sync = Props.getBoolProperty("startup_alert_sync");
	    alertRadBut.setSelected(startup_alert_sync);
	    // Alert sync is only allowed with status sync: with status stored false and alert stored
	    // true, the alert button shows selected but disabled, and startup_alert_sync is false.
	    if (!startup_status_sync) {
	    	startup_alert_sync = false;
	    	alertRadBut.setEnabled(false);
	    }
	    // The timeout is shown as the raw property text, and the field text is what Ok saves.
	    reqToutText.setText(Props.getProperty("request_timeout_sec"));
	    
	    Mediator.getInstance().getMainHB().enableHelpOnButton(helpBut,"prefs_setup", null);
	}
	
	public prefsDialog()
	{
		this((JFrame)null);
	}
	
	public prefsDialog(String sTitle)
	{
		this();
		setTitle(sTitle);
	}
	
	/**
	 * Each time the dialog is shown, it is first moved to screen position 50,50.
	 */
	public void setVisible(boolean b)
	{
		if (b)
			setLocation(50, 50);
		super.setVisible(b);
	}
	
	static public void main(String args[])
	{
		(new prefsDialog()).setVisible(true);
	}
	
	/**
	 * The insets are only known once the native peer exists, so the size is read before
	 * super.addNotify and widened afterward. The frameSizeAdjusted flag makes this happen just
	 * once, so a later addNotify does not grow the window again.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top
				+ insets.bottom + size.height);
	}
	
	// Used by addNotify
	boolean frameSizeAdjusted = false;
	
	JPanel alertOptPanel = new JPanel();
	JRadioButton beepRadBut = new JRadioButton();
	JRadioButton alertRadBut = new JRadioButton();
	TitledBorder titledBorder1 = new TitledBorder();
	TitledBorder titledBorder2 = new TitledBorder();
	JPanel sysOptPanel = new JPanel();
	JRadioButton statusRadBut = new JRadioButton();
	JLabel JLabel1 = new JLabel();
	JTextField reqToutText = new JTextField();
	JPanel JPanel3 = new JPanel();
	JButton doneBut = new JButton();
	JButton cancelBut = new JButton();
	JButton helpBut = new JButton();
	
	// values used to keep track of options
	boolean beep_alert = true;
	boolean startup_status_sync = true;
	boolean startup_alert_sync = true;
	int request_timeout_sec = 0;
	
	/**
	 * Routes button clicks by comparing the event source with the Ok and Cancel buttons.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == doneBut)
				doneBut_actionPerformed(event); 
			else if (object == cancelBut)
				cancelBut_actionPerformed(event);
		}
	}
	
	void doneBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		doneBut_actionPerformed_Interaction1(event);
	}
	
	/**
	 * Hides the dialog first, then saves the fields that the item listeners kept current, then has
	 * the system manager adjust its timer delay so the new timeout can take effect.
	 */
	void doneBut_actionPerformed_Interaction1(java.awt.event.ActionEvent event)
	{
		//save the preferences
		try {
			this.setVisible(false);
		} catch (Exception e) {
		}
		  // save the properties
		Props.putBoolProperty("beep_alert",beep_alert);
		Props.putBoolProperty("startup_status_sync",startup_status_sync);
		Props.putBoolProperty("startup_alert_sync",startup_alert_sync);
		Props.putProperty("request_timeout_sec",reqToutText.getText());
		Mediator.getInstance().getSystemManager().adjustTimerDelay();
	}
	
	void cancelBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		cancelBut_actionPerformed_Interaction1(event);
	}	
	
    /**
     * Props is left as it was, but any field or button changes made while the dialog was open stay
     * in this dialog instance.
     */
    void cancelBut_actionPerformed_Interaction1(java.awt.event.ActionEvent event)
	{
		try {
			// Don't do anything with options so leave them set to what they were
			this.setVisible(false);  
		} catch (Exception e) {
		}
	}
	
	/**
	 * Routes item changes from the three radio buttons to their handlers by comparing the event
	 * source.
	 */
	class SymItem implements java.awt.event.ItemListener 
	{
		public void itemStateChanged(java.awt.event.ItemEvent event) 
		{
			Object object = event.getSource();
			if (object == beepRadBut)
				beepRadBut_itemStateChanged(event);
			else if (object == alertRadBut)
				alertRadBut_itemStateChanged(event);
			else if (object == statusRadBut)
				statusRadBut_itemStateChanged(event);
		}
	}	
	
  // if this selection is made then set the beep on alert to true
  void beepRadBut_itemStateChanged(java.awt.event.ItemEvent event)
  {
    if (event.getStateChange() == ItemEvent.SELECTED)
			beep_alert = true;
    else
			beep_alert = false;
  }
  
  
  // if this selection is made then set the startup_alert_sync to this state
	void alertRadBut_itemStateChanged(java.awt.event.ItemEvent event) 
	{
		if (event.getStateChange() == ItemEvent.SELECTED)
			startup_alert_sync = true;
		else
			startup_alert_sync = false;
	}
	
	/**
	 * Selecting status sync re-enables the alert button and takes startup_alert_sync from its
	 * selection. Deselecting forces alert sync off but leaves the alert button's selected state,
	 * so selecting status sync again restores it.
	 */
	void statusRadBut_itemStateChanged(java.awt.event.ItemEvent event) 
	{
		if (event.getStateChange() == ItemEvent.SELECTED) {
	    startup_status_sync = true;
			
			// if startup_status_sync is true then alertRadBut is enabled to true or false
			alertRadBut.setEnabled(true);
			
			if (alertRadBut.isSelected())
				startup_alert_sync = true;
		} else {
			// if startup_status_sync is false then alert is disabled
			startup_status_sync = false;
			startup_alert_sync = false;
			alertRadBut.setEnabled(false);
		}
	}
}
