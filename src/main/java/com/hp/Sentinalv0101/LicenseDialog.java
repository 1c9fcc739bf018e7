package com.hp.Sentinalv0101;

import com.hp.sentinal.program.GenericDialogInterface;
import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.borders.LineBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * LicenseDialog.java
 * 
 * LicenseDialog is the dialog window that the user sees while the GUI
 * is not yet initialized. It must be accepted for the GUI to
 * continue running.
 */

public class LicenseDialog extends JDialog implements GenericDialogInterface {

	/**
	 * LicenseDialog, paramaterized constructor. Builds the modal dialog
	 * with the given parent frame and loads the license text.
	 * 
	 * @param parent, JFrame, parent frame
	 */
	public LicenseDialog (JFrame parent) {
		super(parent);
		
		// make us a modal dialog and construct our content pane
		
		setModal(true);
		getContentPane().setLayout(new BorderLayout(10, 0));
		setSize(575, 315);
		// This call goes through the override below. With false there is no relocation.
		setVisible(false);
		mainPanel.setBorder(lineBorder1);
		mainPanel.setLayout(new GridBagLayout());
		getContentPane().add("Center", mainPanel);
		// The fixed bounds set here are replaced when BorderLayout and GridBagLayout lay out the
		// containers.
		mainPanel.setBounds(0, 0, 575, 260);
		textScrollPane1.setOpaque(true);
		mainPanel.add(textScrollPane1, new GridBagConstraintsD(0, 0, 1, 1
				, 1.0, 1.0, 10, 1,
				new Insets(10, 10, 10, 10), 0, 0));
		textScrollPane1.setBounds(11, 11, 553, 238);
		textArea.setEditable(false);
		textScrollPane1.getViewport().add(textArea);
		textArea.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		textArea.setBounds(0, 0, 550, 235);
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", buttonPanel);
		buttonPanel.setBounds(0, 260, 575, 55);
		acceptButton.setText("Accept");
		acceptButton.setActionCommand("Accept");
		buttonPanel.add(acceptButton, new GridBagConstraintsD(-1, -1, 1, 1
				, 0, 0, 10, 0,
				new Insets(10, 0, 20, 15), 0, 0));
		acceptButton.setBounds(199, 10, 75, 25);
		rejectButton.setText("Reject");
		rejectButton.setActionCommand("Reject");
		buttonPanel.add(rejectButton, new GridBagConstraintsD(-1, -1, 1, 1
				, 0, 0, 10, 0,
				new Insets(10, 15, 20, 0), 0, 0));
		rejectButton.setBounds(304, 10, 71, 25);
		
		// construct the LicenseDialog listeners
		
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		acceptButton.addActionListener(lSymAction);
		rejectButton.addActionListener(lSymAction);
		
		// initialize LicenseDialog
		
		setTitle("HP-UX Host Intrusion Detection System (HP-UX HIDS) - Licensing Agreement");
		
		// Centres the dialog on screen. A 575x315 dialog on a 1024x768 screen goes to (225, 227).
		Dimension d = getSize();
		int xpos = d.width / 2;
		int ypos = d.height / 2;
		d = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(d.width / 2 - xpos, d.height / 2 - ypos);
		
		// load the license text
		
		loadText();
	}
	
	/**
	 * loadText, Loads the text file containing the license
	 * agreement information.
	 */
	private void loadText() {
		BufferedReader in = null;
		StringBuffer sb = new StringBuffer();
		// user.dir here is the value SentinalMain may have overwritten before it built this
		// dialog.
		String licenseFileName = System.getProperty("user.dir") +
			System.getProperty("file.separator") +
			"License" +
			System.getProperty("file.separator") +
			"License.txt";
		
		textFileFound = true;
		
		try {
			in = new BufferedReader(new FileReader(licenseFileName));
		
			String str = null;
			while ((str = in.readLine()) != null) {
				sb.append(str);
				sb.append("\n");
			}
		} catch (FileNotFoundException e) {
			// A missing file marks the dialog rejected and disposes it during construction.
			// showDialog then shows nothing, and the caller sees state 2.
			textFileFound = false;
			System.out.println("License Agreement not found, exiting.");
			LicenseDialog_WindowClosing(null);
		} catch (IOException e) {}
		
		textArea.setText(sb.toString());
	}
	
	/**
	 * addNotify, Shifts the content pane components by the window
	 * insets the first time the dialog is made displayable.
	 */
	public void addNotify() {
    
		// Record the size of the window prior to calling parents addNotify.
    
		Dimension size = getSize();
    
		// The size is taken before super.addNotify because the insets are only known once the peer
		// exists. The window then grows by the insets so the content keeps 575x315; insets of 30
		// on top and 4 elsewhere give 583x349.
		super.addNotify();
    
		// The adjustment runs once. Later addNotify calls, after a dispose and re-show, skip it.
		if (fComponentsAdjusted)
			return;
		
		// Adjust components according to the insets
		
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top +
				insets.bottom + size.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
  
	// Used by addNotify
	boolean fComponentsAdjusted = false;
  
	/** LicenseDialog
	 * @param title
	 */
	public LicenseDialog(String title) {
		this();
		setTitle(title);
    }
    
	/** LicenseDialog
	 */
    public LicenseDialog() {
		this((JFrame)null);
    }
    
	/** setVisible
	 * @param b
	 */
    public void setVisible(boolean b) {
		// showDialog uses show(), which does not pass through here, so the centred location from
		// the constructor stays. Calling setVisible(true) directly moves the dialog to (100, 100).
		if(b)
			setLocation(100, 100);
		super.setVisible(b);
    }
	
	/**
	 * SymWindow, An adapter class associated with LicenseDialog.
	 */
    static class SymWindow extends WindowAdapter
    {
        SymWindow(LicenseDialog adaptee) { this.adaptee = adaptee; }
        public void windowClosing(WindowEvent e)
        {
            // Closing events from any other window are ignored.
            if (e.getSource() == adaptee)
                adaptee.LicenseDialog_WindowClosing(e);
        }
        private final LicenseDialog adaptee;
    }

	/** LicenseDialog_WindowClosing
	 * @param event
	 */
    void LicenseDialog_WindowClosing(WindowEvent event) {
		// mark as rejected, then close and destroy
	returnState = 2;
		setVisible(false);
		dispose();
    }
    
    JPanel mainPanel = new JPanel();
    JScrollPane textScrollPane1 = new JScrollPane();
    JTextArea textArea = new JTextArea();
    JPanel buttonPanel = new JPanel();
	JButton acceptButton = new JButton();
	JButton rejectButton = new JButton();
    LineBorder lineBorder1 = new LineBorder();

	private boolean textFileFound;
	
    /**
     * 0 means accepted and 2 means rejected. There is no initializer, so this reads 0 (accepted)
     * unless a reject path has run.
     */
    private int returnState;
    private Object returnValue;

	/**
	 * getReturnState, Returns the return state of the LicenseDialog.
	 * @return int of the return state of the dialog.
	 */
	public int getReturnState () {
        return returnState;
    }
    
	/**
	 * getReturnValue, Gets the return value of the LicenseDialog (n/a)
	 * @return Object
	 */
    public Object getReturnValue() {
        return returnValue;
    }
    
	/**
	 * setDefaultCloseOperation, Default close operation for the dialog.
	 * @param operation, Sets the type of close operation for the window.
	 */
    public void setDefaultCloseOperation(int operation) {
        super.setDefaultCloseOperation(operation);
    }
    
	/**
	 * setLocationRelativeTo, Sets the location of the LicenseDialog
	 * relative to the component parameter.
	 * @param component, component to be referenced.
	 */
    public void setLocationRelativeTo(Component component) {
        super.setLocationRelativeTo(component);
    }
    
	/**
	 * showDialog, Displays the dialog component, if the system was able to
	 * find the License Agreement text file.
	 */
    public void showDialog() {
		// For a modal dialog, show() blocks until the dialog is hidden or disposed, so
		// getReturnState is read afterwards.
		if (textFileFound == true) {
        super.show();
		}
    }
	
	/**
	 * SymAction, Listener for the action event.
	 */
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == acceptButton)
				acceptButton_actionPerformed(event);
			else if (object == rejectButton)
				rejectButton_actionPerformed(event);
		}
	}

	/**
	 * acceptButton_actionPerformed, State information for the Accept button.
	 * @param event, ActionEvent
	 */
	void acceptButton_actionPerformed(ActionEvent event) {
		// 0 is the accepted state.
		returnState = 0;
		setVisible(false);
		dispose();
	}

	/**
	 * rejectButton_actionPerformed, State information for the
	 * Reject button.
	 * @param event
	 */
	void rejectButton_actionPerformed(ActionEvent event) {
		LicenseDialog_WindowClosing(null);
	}

}
