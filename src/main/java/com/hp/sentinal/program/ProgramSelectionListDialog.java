/*
 * Shows the saved surveillance schedule names from ProgramReader.list() in a single-selection list
 * and lets the user open, create or delete schedules through ProgramSchedulerDialog windows. The
 * buttons and the Close menu item share one SymAction that dispatches on action command strings,
 * and a double-click on the list follows the same path as the Edit button. Each time the dialog is
 * shown it is recentred and its names are reloaded, and each time it is hidden its location is
 * stored through Props. Open scheduler windows are kept in childWindows so signature changes can
 * be pushed to them, and editList keeps a second editor from opening for the same title. A
 * successful removal notifies the registered ActionListeners with the current list model.
 */
package com.hp.sentinal.program;

import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*
 * This is the dialog used to allow users to select the currently
 * active schedule, remove or edit the selected schedule, or create
 * a new schedule.
 */
public class ProgramSelectionListDialog extends JDialog 
{
    /**
     * Listeners notified after a schedule is removed; each one receives its own
     * ProgramActionEvent.
     */
    private Vector actionListeners;
    /**
     * Command string placed on every fired event; it stays null until setActionCommand is called.
     */
    private String actionCommand;    
    /**
     * ProgramSchedulerDialog instances opened from this dialog; updateChildWindows walks this list
     * and removeChild drops entries from it.
     */
    private Vector childWindows;
    /**
     * Titles currently open for editing. The edit handler checks this list so a schedule is not
     * opened twice, and titles leave it only through removeFromEditList.
     */
    private Vector editList;

    /**
     * Key under which Props stores and restores this dialog's screen location.
     */
    private static final String SENTINAL_PROPS_NAME = "program";

    /**
     * Creates a dialog that displays the entries defined in
     * ProgramReader.list() in a JList.
     */
    public ProgramSelectionListDialog() 
    {
        super((JFrame)null,"Select aSurveillance Schedule");
        actionListeners = new Vector();
        editList = new Vector();
		//add data
		DefaultListModel dlm = new DefaultListModel();
		// A null result leaves the list empty; refreshProgramList later clears and refills this
		// same model.
		String[] names = ProgramReader.list();
		if (names != null)
		{
			for (int i=0; i < names.length; i++)
			{
				dlm.addElement(names[i]);
			}
		}
		JList1.setModel(dlm);

        // Add the GUI generated stuff
        setResizable(false);
        getContentPane().setLayout(new BorderLayout(10,10));
        setSize(296,283);
        setVisible(false);
        mainPanel.setBorder(lineBorder1);
        mainPanel.setLayout(new GridBagLayout());
        getContentPane().add("Center",mainPanel);
        mainPanel.setBackground(new java.awt.Color(204,204,204));
        mainPanel.setBounds(0,0,296,233);
        JScrollPane1.setOpaque(true);
        // Weights of 1.0 in both directions with BOTH fill let the list take all spare space,
        // while the button row added below uses weighty 0 and keeps its height.
        mainPanel.add(JScrollPane1,new GridBagConstraintsD(0,0,1, 1,1.00,1.00,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,10,5,10),0,0));
        JScrollPane1.setBounds(11,11,274,171);
        // Single selection keeps getSelectedValue and getSelectedIndex on one title, which the
        // edit and remove handlers rely on.
        JList1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        JScrollPane1.getViewport().add(JList1);
        JList1.setBounds(0,0,271,168);
        buttonPanel.setLayout(new GridBagLayout());
        mainPanel.add(buttonPanel,new GridBagConstraintsD(0,1, 1, 1,1.00,0.00,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
        buttonPanel.setBounds(1,187,294,45);
        newButton.setToolTipText("Create a new Surveillance Schedule");
        newButton.setText("New");
        newButton.setActionCommand("NEW_PRESSED");
        buttonPanel.add(newButton,new GridBagConstraintsD(0,0, 1, 1,1.00,1.00,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,10,10,5),0,0));
        newButton.setBounds(10,10,80,25);
        editButton.setToolTipText("Edit the selected Surveillance Schedule");
        editButton.setText("Edit");
        editButton.setActionCommand("EDIT_PRESSED");
        buttonPanel.add(editButton,new GridBagConstraintsD(1,0, 1, 1,1.00,1.00,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,5,10,5),0,0));
        editButton.setBounds(100,10,76,25);
        removeButton.setToolTipText("Remove the selected Surveillance Schedule");
        removeButton.setText("Remove");
        removeButton.setActionCommand("REMOVE_PRESSED");
        buttonPanel.add(removeButton,new GridBagConstraintsD(2,0, 1, 1,1.00,1.00,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,5,10,5),0,0));
        removeButton.setBounds(186,10,102,25);
        JPanel3.setLayout(new GridBagLayout());
        getContentPane().add("South",JPanel3);
        JPanel3.setBounds(0,243,296,40);
        doneButton.setToolTipText("Close this window");
        doneButton.setText("Ok");
        doneButton.setActionCommand("DONE_PRESSED");
        JPanel3.add(doneButton,new GridBagConstraintsD(0,0, 1, 1,1.00,1.00,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(5,10,10,5),0,0));
        doneButton.setBounds(10,5,51,25);
        helpButton.setToolTipText("Remove the selected Surveillance Schedule");
        helpButton.setText("Help");
        helpButton.setActionCommand("REMOVE_PRESSED");
        JPanel3.add(helpButton,new GridBagConstraintsD(4,0, 1, 1,0.00,1.00,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(5,10,10,10),0,0));
        helpButton.setBounds(227,5,59,25);
        JMenu1.setText("File");
        JMenu1.setActionCommand("File");
        JMenuBar1.add(JMenu1);
        JMenuItem1.setText("Close");
        JMenuItem1.setActionCommand("DONE_PRESSED");
        JMenu1.add(JMenuItem1);
        setTitle("Select a Surveillance Schedule");
        setJMenuBar(JMenuBar1);

		// Saves the location when the window is closed from its title bar, just as
		// setVisible(false) does for the Ok button.
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);

		// Register all the standard listeners for events
		SymAction lSymAction = new SymAction();
		editButton.addActionListener(lSymAction);
		removeButton.addActionListener(lSymAction);
		newButton.addActionListener(lSymAction);
		doneButton.addActionListener(lSymAction);

		JMenuItem1.addActionListener(lSymAction);
		// Double-clicks on the list are routed to the edit handler.
		SymMouse aSymMouse = new SymMouse(this);
		JList1.addMouseListener(aSymMouse);

		// Connect up the help to the buttons
		com.hp.sentinal.Mediator.getInstance().getMainHB().enableHelpOnButton(helpButton, "schedule_select", null);

		// The ok button is the default
		getRootPane().setDefaultButton(doneButton);

		// Restores the last stored location, but setVisible(true) recentres the dialog every time
		// it is shown.
		Point location = com.hp.sentinal.util.Props.getLocation(SENTINAL_PROPS_NAME);

		setLocation(location);

		// Keep track of the schedule windows the user has launched
		childWindows = new Vector();
    }

    /**
     * Hiding the dialog stores its current location. Showing it centres it on the Mediator's
     * centre point and reloads the schedule names before the window appears.
     */
    public void setVisible(boolean b) 
    {
		if(!b)
		{
			com.hp.sentinal.util.Props.putLocation(SENTINAL_PROPS_NAME, getLocation());
		}
		else
		{
			// Center the dialog
			Point p = com.hp.sentinal.Mediator.getInstance().getCenterPosition();
			Dimension d = getSize();
			int w = d.width;
			int h = d.height;
			// With centre (400,300) and size 296x283, the dialog is placed at (252,159), because
			// integer division gives 283/2 = 141.
			setLocation(p.x - w/2, p.y - h/2);
			// The list is reloaded before super.setVisible, so the user never sees an out-of-date
			// list.
			refreshProgramList();
		}
		super.setVisible(b);
    }

    /**
     * Reuses the same model by clearing and refilling it, so anyone holding the model sees the new
     * names. A null or empty result from ProgramReader.list() leaves the list empty.
     */
    public void refreshProgramList()
    {
		String[] names = ProgramReader.list();
		DefaultListModel dlm = (DefaultListModel) JList1.getModel();
		dlm.clear();
		for(int i=0; names != null && i<names.length; i++)
			dlm.addElement(names[i]);
		JList1.setModel(dlm);

		// Let the system manager refresh its list
		com.hp.sentinal.Mediator.getInstance().getSystemManager().updateList();
    }

    /**
     * The Vector accepts duplicates, so callers check editListContains before adding a title.
     */
    public void addToEditList(String title)
    {
		editList.addElement(title);
    }

    /**
     * Removes only the first title that matches by equals.
     */
    public void removeFromEditList(String title)
    {
		editList.removeElement(title);
    }

    public boolean editListContains(String title)
    {
		return editList.contains(title);
    }

    /**
     * Opens a scheduler for the given title without checking or updating editList, unlike the edit
     * button path; a null title does nothing.
     */
    public void editProgram(String title)
    {
		if(title == null)
			return;

		ProgramSchedulerDialog aProgramSchedulerDialog;
		aProgramSchedulerDialog = new ProgramSchedulerDialog(this, title);

		childWindows.addElement(aProgramSchedulerDialog);
		aProgramSchedulerDialog.setVisible(true);
    }

    public void addActionListener(ActionListener listener)
    {
		actionListeners.addElement(listener);
    }

    public void setActionCommand(String ac)
    {
		actionCommand = ac;
    }

    /**
     * Builds a new ProgramActionEvent for each listener, carrying actionCommand and the live list
     * model, so every listener sees the list after the removal that triggered it. Listeners are
     * called in the order they were registered, on the calling thread.
     */
    private void fireActionPerformed()
    {
		for (int i = 0;i < actionListeners.size();i++) 
		{
		    ProgramActionEvent me = new ProgramActionEvent(this,ActionEvent.ACTION_PERFORMED, actionCommand, (DefaultListModel)JList1.getModel());

		    ActionListener client = (ActionListener)actionListeners.elementAt(i);
		    client.actionPerformed(me);
		}
    }

	/**
	 * Forwards windowClosing only when the event comes from the owning dialog.
	 */
	class SymWindow extends java.awt.event.WindowAdapter
	{
		private final ProgramSelectionListDialog owner;
		SymWindow(ProgramSelectionListDialog parent)
		{
			owner = parent;
		}
		public void windowClosing(java.awt.event.WindowEvent event) 
		{
		    if (event.getSource() == owner)
				owner.ProgramSelectionListDialog_WindowClosing(event);
		}
	}

	/**
	 * Stores the dialog's current location under the program key so the next construction can
	 * restore it.
	 */
	void ProgramSelectionListDialog_WindowClosing(java.awt.event.WindowEvent event) 
	{
		Point location  = ((JDialog)event.getSource()).getLocation();
		com.hp.sentinal.util.Props.putLocation(SENTINAL_PROPS_NAME, location);
	}

	/**
	 * These Swing components are built in field initializers, so they already exist when the
	 * constructor body configures them.
	 */
	JPanel mainPanel = new JPanel();
	JScrollPane JScrollPane1 = new JScrollPane();
	JList JList1 = new JList();
	JPanel buttonPanel = new JPanel();
	JButton newButton = new JButton();
	JButton editButton = new JButton();
	JButton removeButton = new JButton();
	JPanel JPanel3 = new JPanel();
	JButton doneButton = new JButton();
	JButton helpButton = new JButton();
	JMenuBar JMenuBar1 = new JMenuBar();
	JMenu JMenu1 = new JMenu();
	JMenuItem JMenuItem1 = new JMenuItem();
	com.symantec.itools.javax.swing.borders.LineBorder lineBorder1 = new com.symantec.itools.javax.swing.borders.LineBorder();




	/**
	 * Dispatches on the action command, not on the source, so both the Close menu item and the Ok
	 * button reach doneButton_actionPerformed; unknown commands are ignored.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			String ac = event.getActionCommand();
			if(ac.equals(EDIT_PRESSED))
				editButton_actionPerformed(event);
			else if(ac.equals(REMOVE_PRESSED))
				removeButton_actionPerformed(event);
			else if(ac.equals(NEW_PRESSED))
				newButton_actionPerformed(event);
			else if(ac.equals(DONE_PRESSED))
				doneButton_actionPerformed(event);
		}
	}

	private static final String EDIT_PRESSED = "EDIT_PRESSED";
	private static final String NEW_PRESSED = "NEW_PRESSED";
	private static final String REMOVE_PRESSED = "REMOVE_PRESSED";
	private static final String DONE_PRESSED = "DONE_PRESSED";

	/**
	 * With nothing selected this shows an error, and with a title already in editList it only
	 * warns. Otherwise it records the title, then opens and tracks a scheduler dialog. The event
	 * argument is never read, which lets the double-click path pass null.
	 */
	void editButton_actionPerformed(java.awt.event.ActionEvent event)
	{
		String title = (String) JList1.getSelectedValue();

		if(title == null)
		{
			JOptionPane.showMessageDialog(this,
			    "Please select a Surveillance Schedule to edit.",
			    "Edit Error",
			    JOptionPane.ERROR_MESSAGE);
		}
		else
		{
	    	if (!editListContains(title))
			{
 	       	// The title is recorded before the dialog is shown, so a second request for the same
 	       	// title is refused.
 	       	addToEditList(title);
 	       	ProgramSchedulerDialog aProgramSchedulerDialog;
	        	aProgramSchedulerDialog = new ProgramSchedulerDialog(this, title);
		   		childWindows.addElement(aProgramSchedulerDialog);
		   		aProgramSchedulerDialog.setVisible(true);

	    	}
	    	else
			{
				JOptionPane.showMessageDialog(this,
				    new StringBuffer().append(title).append(" currently being edited").toString(),
				    "Selection Warning",
				    JOptionPane.WARNING_MESSAGE);
	    	}
		}
	}

	/**
	 * Removes the selected schedule unless the system manager's node table reports it as running.
	 */
	void removeButton_actionPerformed(java.awt.event.ActionEvent event)
	{
			String title = (String) JList1.getSelectedValue();
	    
			if(title == null)
			{
				JOptionPane.showMessageDialog(this,
				    "Please select a Surveillance Schedule to remove.",
				    "Remove Error",
				    JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				if (com.hp.sentinal.Mediator.getInstance().getSystemManager().sysNodeTable.isRunning(title))
				{
					JOptionPane.showMessageDialog(this,
					    new StringBuffer().append("Can not removeSurveillance Schedule: ").append(title).toString(),
					    "Remove Surveillance Schedule Error",
					    JOptionPane.ERROR_MESSAGE);
				}
				else
				{
		    
					// The stored schedule is deleted first, then the selected row is dropped from
					// the model. The index is valid because a non-null selected value means a row
					// is selected.
					ProgramWriter.delete(title);
					DefaultListModel dlm = (DefaultListModel)JList1.getModel();
					dlm.removeElementAt(JList1.getSelectedIndex());
					// Listeners receive the model after the row has been removed.
					fireActionPerformed();
				}
			}
	}

	/**
	 * A new schedule needs at least one signature group; the whole array of group names is passed
	 * to the scheduler dialog.
	 */
	void newButton_actionPerformed(java.awt.event.ActionEvent event)
	{
		String[] tmp = SignatureGroupReader.list();
		if(tmp.length > 0)
		{
			ProgramSchedulerDialog aProgramSchedulerDialog;
			aProgramSchedulerDialog = new ProgramSchedulerDialog(this, tmp);
			childWindows.addElement(aProgramSchedulerDialog);
			aProgramSchedulerDialog.setVisible(true);
		}
		else
		{
		    JOptionPane.showMessageDialog(this,
			"No Surveillance Group Defined",
			"Surveillance Schedule Error",
			JOptionPane.ERROR_MESSAGE);
		}
	}

	void doneButton_actionPerformed(java.awt.event.ActionEvent event)
	{
		// Goes through the overridden setVisible, which saves the location.
		setVisible(false);
	}

	/**
	 * Forwards clicks only when they come from JList1.
	 */
	class SymMouse extends java.awt.event.MouseAdapter
	{
		private final ProgramSelectionListDialog owner;
		SymMouse(ProgramSelectionListDialog adaptee) 
		{
			owner = adaptee;
        }
	
		public void mouseClicked(java.awt.event.MouseEvent event)
		{
			Object object = event.getSource();
			if (object == owner.JList1)
				owner.JList1_mouseClicked(event);
		}
	}

	void JList1_mouseClicked(java.awt.event.MouseEvent event) 
	{
        // Only a click count of exactly two opens the editor. Passing null is harmless because the
        // edit handler never reads its event.
        if (event.getClickCount() == 2)
            editButton_actionPerformed(null);
    }

	public void updateChildWindows()
	{
		// Calls updateSigs on every tracked scheduler dialog, in the order they were added.
		for (int i=0; i<childWindows.size(); i++)
		{
			((ProgramSchedulerDialog)childWindows.elementAt(i)).updateSigs();
		}
	}

	/**
	 * Drops a scheduler dialog from childWindows so later updateChildWindows calls skip it; a
	 * dialog that is not tracked is ignored.
	 */
	public void removeChild(ProgramSchedulerDialog aProgramSchedulerDialog)
	{
		if (childWindows.contains(aProgramSchedulerDialog))
			childWindows.removeElement(aProgramSchedulerDialog);
	}

}
