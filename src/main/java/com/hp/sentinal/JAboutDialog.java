/*
 * Modal dialog showing one centred label above an OK button; both OK and the window close box only
 * hide it, so it can be shown again. The two listener classes route events by comparing the event
 * source, while the overridden setVisible centres the dialog over its parent on each show and
 * addNotify adjusts once for native window insets.
 */
package com.hp.sentinal;

import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class JAboutDialog extends JDialog
{

	public JAboutDialog(JFrame parent)
	{
		super(parent);
		setModal(true);
		getContentPane().setLayout(new GridBagLayout());
		setSize(329, 94);
		setVisible(false);
		okButton.setText("OK");
		okButton.setActionCommand("OK");
		okButton.setOpaque(false);
		okButton.setMnemonic('O');
		getContentPane().add(okButton, new GridBagConstraintsD(2, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
		okButton.setBounds(139, 59, 51, 25);
		aboutLabel.setHorizontalAlignment(SwingConstants.CENTER);
		aboutLabel.setText("Praesidium IDS");
		getContentPane().add(aboutLabel, new GridBagConstraintsD(0, 0, 3, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		aboutLabel.setBounds(0, 0, 329, 59);
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		setTitle("Praesidium IDS/9000 - About");
		// This second setText replaces the earlier label text, so the versioned string is the one
		// shown.
		aboutLabel.setText("Praesidium IDS/9000 A.01.00");
	}

	public void setVisible(boolean b)
	{
		if(b)
		{
			Rectangle bounds = getParent().getBounds();
			Dimension size = getSize();
			// Centring uses the parent's current bounds on every show; for example a parent at
			// (100, 100) sized 800 by 600 puts this 329 by 94 dialog at (335, 353) after integer
			// division.
			setLocation(bounds.x + (bounds.width - size.width) / 2, bounds.y + (bounds.height - size.height) / 2);
		}
		super.setVisible(b);
	}

	public void addNotify()
	{
		// The size is read before super.addNotify so it is still the designed size, without native
		// insets.
		Dimension d = getSize();
		super.addNotify();
		// The flag keeps a later addNotify from growing the window and shifting the children a
		// second time.
		if(fComponentsAdjusted)
			return;
		Insets insets = getInsets();
		// Grows the window by its insets so the inner area keeps the designed size; 329 by 94 with
		// 4-pixel sides, a 23-pixel top and a 4-pixel bottom becomes 337 by 121.
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
		Component acomponent[] = getContentPane().getComponents();
		for(int i = 0; i < acomponent.length; i++)
		{
			Point p = acomponent[i].getLocation();
			p.translate(insets.left, insets.top);
			acomponent[i].setLocation(p);
		}

		fComponentsAdjusted = true;
	}

	boolean fComponentsAdjusted = false;
	JButton okButton = new JButton();
	JLabel aboutLabel = new JLabel();

	static class SymWindow extends WindowAdapter
	{

		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if(object == owner)
				owner.jAboutDialog_windowClosing(event);
		}

		SymWindow(JAboutDialog adaptee)
		{
			owner = adaptee;
		}

		private final JAboutDialog owner;
	}

	void jAboutDialog_windowClosing(WindowEvent event)
	{
		jAboutDialog_windowClosing_Interaction1(event);
	}

	void jAboutDialog_windowClosing_Interaction1(WindowEvent windowevent)
	{
		try
		{
			setVisible(false);
			return;
		}
		catch(Exception ex) { return; }
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if(object == okButton)
				okButton_actionPerformed(event);
		}

		SymAction()
		{
		}
	}

	void okButton_actionPerformed(ActionEvent event)
	{
		okButton_actionPerformed_Interaction1(event);
	}

	void okButton_actionPerformed_Interaction1(ActionEvent actionevent)
	{
		try
		{
			setVisible(false);
			return;
		}
		catch(Exception ex) { return; }
	}
}
