/*
 * A modal dialog that shows one AttackSignature's properties in a SignatureTable and then either
 * commits or discards the edits. The three-argument constructor binds the signature, the
 * SignatureGroup it belongs to and a Hashtable keyed by name. Ok writes the signature into both
 * the group and the table, Cancel resets each of its AttackProperty values, and Edit and Reset
 * hand off to the table. One SymAction dispatches the button clicks by source, and addNotify
 * enlarges the window once to make room for its insets.
 */
package com.hp.sentinal.program;

import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*
 * This dialog allows the user to edit the signatures used in
 * a signature template.  It includes proper buttons to allow the
 * user to cancel all changes made in this dialog and also
 * to return to the system default settings for these signatures.
 */
public class
SigEditJFrame
    extends JDialog
{
    public SigEditJFrame() 
    {
        // Because the dialog is modal, setVisible(true) blocks the caller until Ok or Cancel hides
        // it.
        setModal(true);

        getContentPane().setLayout(new GridBagLayout());
        setSize(448,199);
        setVisible(false);
        mainPanel.setBorder(lineBorder1);
        mainPanel.setLayout(new BorderLayout(0,0));
        getContentPane().add(mainPanel,new GridBagConstraintsD(0,0, 1, 1,1.00,1.00,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
        mainPanel.setBounds(0,0,448,145);
        mainPanel.add("Center",JScrollPane1);
        JScrollPane1.setBounds(1,1,446,98);
        buttonPanel.setLayout(new GridBagLayout());
        mainPanel.add("South",buttonPanel);
        buttonPanel.setBounds(1,99,446,45);
        EditButton.setText("Edit");
        EditButton.setActionCommand("Cancel");
        buttonPanel.add(EditButton,new GridBagConstraintsD(0,0, 1, 1,1.00,0.00,GridBagConstraints.SOUTHWEST,GridBagConstraints.BOTH,new Insets(10,10,10,5),0,0));
        EditButton.setBounds(10,10,202,25);
        ResetBut.setText("Reset");
        ResetBut.setActionCommand("Default");
        buttonPanel.add(ResetBut,new GridBagConstraintsD(1,0, 1, 1,1.00,1.00,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(10,5,10,10),0,0));
        ResetBut.setBounds(222,10,214,25);
        JPanel1.setLayout(new GridBagLayout());
        // The ipadx of 287 widens the minimum size of the bottom button row.
        getContentPane().add(JPanel1,new GridBagConstraintsD(0,1, 1, 1,1.00,0.00,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(2,0,1,0),287,1));
        JPanel1.setBounds(0,147,448,51);
        OkBut.setText("Ok");
        OkBut.setActionCommand("Ok");
        JPanel1.add(OkBut,new GridBagConstraintsD(0,0, 1, 1,0.00,1.00,GridBagConstraints.CENTER,GridBagConstraints.VERTICAL,new Insets(15,10,10,10),0,0));
        OkBut.setBounds(10,15,51,26);
        CancelBut.setText("Cancel");
        CancelBut.setActionCommand("Cancel");
        JPanel1.add(CancelBut,new GridBagConstraintsD(1,0, 1, 1,1.00,1.00,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(15,10,10,0),0,0));
        CancelBut.setBounds(81,15,73,26);
        HelpBut.setText("Help");
        HelpBut.setActionCommand("Help");
        JPanel1.add(HelpBut,new GridBagConstraintsD(4,0, 1, 1,0.00,1.00,GridBagConstraints.EAST,GridBagConstraints.VERTICAL,new Insets(15,5,10,10),0,0));
        HelpBut.setBounds(379,15,59,26);

        // One listener serves all four buttons. HelpBut is not registered; it only gains behaviour
        // when the three-argument constructor calls enableHelpOnButton.
        SymAction lSymAction = new SymAction();
        OkBut.addActionListener(lSymAction);
        CancelBut.addActionListener(lSymAction);
        ResetBut.addActionListener(lSymAction);
        EditButton.addActionListener(lSymAction);
    }

    /**
     * Sets only the title; the signature, group, hash and table stay null.
     */
    public SigEditJFrame(String title) 
    {
        this();
        setTitle(title);
    }

    /**
     * Chains to the no-argument constructor for the layout, then binds the editing targets. The
     * help topic key is built from the signature's name.
     */
    public  SigEditJFrame(AttackSignature ts, 
			  SignatureGroup sg, Hashtable h) 
    {
        this();
	attackSignature = ts;
	sigGroup = sg;
	sigHash = h;
	setTitle(new StringBuffer().append("Edit Template - ").append(ts.getTitle()).toString());
	tsigTable = new SignatureTable(ts);
	// The table goes into the scroll pane's viewport so long property lists can scroll.
	JScrollPane1.getViewport().add(tsigTable);
	com.hp.sentinal.Mediator.getInstance().getMainHB().enableHelpOnButton(HelpBut, new StringBuffer().append("signature_").append(ts.getName()).toString(), null);
    }

    public void setVisible(boolean b) 
    {
        // Centres the dialog through MiscGui on every show, before the modal call blocks.
        if(b)
            com.hp.sentinal.util.MiscGui.centerComponent(this, null);

        super.setVisible(b);
    }

    /**
     * Reads the size before super.addNotify, then, the first time only, enlarges it by the insets
     * and any menu bar height. For example, 448x199 with insets of 4 left, 4 right, 23 top and 4
     * bottom and no menu bar becomes 456x226.
     */
    public void addNotify() 
    {
        Dimension d = getSize();
        super.addNotify();

        if(frameSizeAdjusted)
            return;

		frameSizeAdjusted = true;

        // Adjust size of frame according to the insets
        Insets insets = getInsets();

        javax.swing.JComponent mb = getRootPane().getJMenuBar();
        int menuBarHeight = 0;

        if(mb != null)
            menuBarHeight = mb.getPreferredSize().height;

        setSize(insets.left + insets.right + d.width,insets.top + insets.bottom + d.height + menuBarHeight);
    }
    
    /**
     * Guards addNotify so that creating the peer again does not add the insets twice.
     */
    boolean frameSizeAdjusted = false;
    
	JPanel mainPanel = new JPanel();
	JScrollPane JScrollPane1 = new JScrollPane();
	JPanel buttonPanel = new JPanel();
	JButton EditButton = new JButton();
	JButton ResetBut = new JButton();
	JPanel JPanel1 = new JPanel();
	JButton OkBut = new JButton();
	JButton CancelBut = new JButton();
	JButton HelpBut = new JButton();
	com.symantec.itools.javax.swing.borders.LineBorder lineBorder1 = new com.symantec.itools.javax.swing.borders.LineBorder();

    SignatureTable tsigTable = null;
    AttackSignature attackSignature = null;
    SignatureGroup sigGroup = null;
    Hashtable sigHash = null;

	/**
	 * Dispatches by event source, so the buttons' action command strings are not consulted.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == OkBut)
				OkBut_actionPerformed(event);
			else if (object == CancelBut)
				CancelBut_actionPerformed(event);
			else if (object == ResetBut)
				ResetBut_actionPerformed(event);
			else if (object == EditButton)
				EditButton_actionPerformed(event);
		}
	}

	void OkBut_actionPerformed(java.awt.event.ActionEvent event)
	{
	    // Replaces the group entry with the same name, or appends the signature if none exists. It
	    // then maps the name to the signature in sigHash, so the group and the hash both refer to
	    // the same object.
	    int index = sigGroup.findSignature(attackSignature.getName());
	    if (index < 0)
		{
			sigGroup.addElement(attackSignature);
		}
	    else
		{
			sigGroup.setElementAt(attackSignature, index);
		}
		sigHash.put(attackSignature.getName(), attackSignature);

		setVisible(false);
		dispose();	    
	}

	/**
	 * Calls reset on every AttackProperty of the signature before disposing; the group and the
	 * hash are left untouched.
	 */
	void CancelBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		setVisible(false);
		
		Vector attackProperties = attackSignature.getProperties();
		for (int i=0; i<attackProperties.size(); i++)
		{
			((AttackProperty)attackProperties.elementAt(i)).reset();
		}

		dispose();	    
	}

	/**
	 * Both Reset and Edit act on the displayed table.
	 */
	void ResetBut_actionPerformed(java.awt.event.ActionEvent event)
	{
	    tsigTable.resetValues();
	}

	void EditButton_actionPerformed(java.awt.event.ActionEvent event)
	{
	    tsigTable.editValues();
	}
}
