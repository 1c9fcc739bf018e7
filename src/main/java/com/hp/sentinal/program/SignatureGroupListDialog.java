/*
 * Shows the surveillance group names returned by SignatureGroupReader.list() in a single-selection
 * list, and lets the user create, edit or remove groups. The buttons and the Close menu item all
 * feed one SymAction, which dispatches on the action command. The chooser dialogs opened for New
 * and Edit each get their own SymAction with the command NEW_SIGNATURE_GROUP, so their action
 * events reload the list. editList holds the names already opened for editing and blocks a second
 * editor for the same name. The dialog's screen position is stored through Props under the key
 * "group" when it is hidden or closed.
 */
package com.hp.sentinal.program;

import com.hp.sentinal.Mediator;
import com.hp.sentinal.customListChooser.CustomListChooserDialog;
import com.hp.sentinal.util.Props;
import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.borders.LineBorder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.ListSelectionModel;

public class SignatureGroupListDialog extends JDialog
{

  private   String[] groupNames                         = null;
  private   DefaultListModel            model           = null;
  private   Vector                      editList;  // Names of groups being edited
  /**
   * Key under which Props stores and restores this dialog's screen location.
   */
  private   static final String SENTINAL_PROPS_NAME = "group";

	// Action Commands
  private   static final String EDIT_PRESSED			= "EDIT_PRESSED";
	private   static final String NEW_PRESSED			  = "NEW_PRESSED";
	private   static final String REMOVE_PRESSED		= "REMOVE_PRESSED";
  private   static final String NEW_SIGNATURE_GROUP = "NEW_SIGNATURE_GROUP";
  private   static final String DONE_PRESSED        = "DONE_PRESSED";

	public SignatureGroupListDialog()
	{
		// The component fields declared further down are already built when this body runs,
		// because Java runs field initializers right after the superclass constructor returns.
		super((JFrame)null, "Select a Surveillance Group");

    // Creates an empty edit list
    editList = new Vector();

		setResizable(false);
		getContentPane().setLayout(new BorderLayout(10,10));
		setSize(296,284);
		setVisible(false);
		mainPanel.setBorder(lineBorder);
		fileMenu.setText("File");
		fileMenu.setActionCommand("File");
		menuBar.add(fileMenu);
		closeMenuItem.setText("Close");
		// The Close menu item shares DONE_PRESSED with the Ok button, so both only hide the
		// dialog.
		closeMenuItem.setActionCommand("DONE_PRESSED");
		fileMenu.add(closeMenuItem);
		mainPanel.setLayout(new GridBagLayout());
		getContentPane().add("Center", mainPanel);
		mainPanel.setBounds(0,0,296,234);
		scrollPane.setOpaque(true);
		mainPanel.add(scrollPane, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 5, 10), 0, 0));
		scrollPane.setBounds(11,11,274,172);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.getViewport().add(list);
		list.setBounds(0,0,271,169);
		buttonPanel.setLayout(new GridBagLayout());
		mainPanel.add(buttonPanel, new GridBagConstraintsD(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		buttonPanel.setBounds(1,188,294,45);
		newButton.setToolTipText("Create a new Surveillance Group");
		newButton.setText("New");
		newButton.setActionCommand("NEW_PRESSED");
		buttonPanel.add(newButton, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 0), 0, 0));
		newButton.setBounds(10,10,80,25);
		editButton.setToolTipText("Edit the selected Surveillance Group");
		editButton.setText("Edit");
		editButton.setActionCommand("EDIT_PRESSED");
		buttonPanel.add(editButton, new GridBagConstraintsD(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 10, 5), 0, 0));
		editButton.setBounds(95,10,76,25);
		removeButton.setToolTipText("Remove the selected Surveillance Group");
		removeButton.setText("Remove");
		removeButton.setActionCommand("REMOVE_PRESSED");
		buttonPanel.add(removeButton, new GridBagConstraintsD(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 10, 10), 0, 0));
		removeButton.setBounds(181,10,102,25);
		bottomPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", bottomPanel);
		bottomPanel.setBounds(0,244,296,40);
		doneButton.setToolTipText("Close this window");
		doneButton.setText("Ok");
		doneButton.setActionCommand("DONE_PRESSED");
		bottomPanel.add(doneButton, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 10, 5), 0, 0));
		doneButton.setBounds(10,5,51,25);
		helpButton.setToolTipText("Remove the selected Surveillance Group");
		helpButton.setText("Help");
		helpButton.setActionCommand("REMOVE_PRESSED");
		bottomPanel.add(helpButton, new GridBagConstraintsD(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0, 0));
		helpButton.setBounds(226,5,59,25);
		setTitle("Select a Surveillance Group");
		setJMenuBar(menuBar);
		getRootPane().setDefaultButton(doneButton);

		// model must exist before refreshGroupList runs, since that method clears and refills it.
		model = new DefaultListModel();
		refreshGroupList();

		// The window and mouse listeners are static nested classes holding this dialog, and each
		// checks the event source before acting.
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		editButton.addActionListener(lSymAction);
		removeButton.addActionListener(lSymAction);
		newButton.addActionListener(lSymAction);
		doneButton.addActionListener(lSymAction);
		closeMenuItem.addActionListener(lSymAction);
		SymMouse aSymMouse = new SymMouse(this);
		list.addMouseListener(aSymMouse);

		// Registers helpButton with the main help handler under the topic id group_select.
		Mediator.getInstance().getMainHB().enableHelpOnButton(helpButton, "group_select", null);

    // Restores the last saved position, though showing the dialog through setVisible(true)
    // recenters it on the main window.
    setLocation(Props.getLocation(SENTINAL_PROPS_NAME));
	}

  // Saves the location when hidden, centers on the main window when shown

  public void setVisible(boolean b)
  {
    if (b == false)
    {
      // Any hide, including the constructor's own setVisible(false), stores the current position
      // first.
      Props.putLocation(SENTINAL_PROPS_NAME, getLocation());
    }
    else
    {
			// Centers the dialog on the point from Mediator: with a 296x284 dialog and a center of
			// (500, 400), the top-left corner lands at (352, 258).
			Point MainWinCenter = Mediator.getInstance().getCenterPosition();

			Dimension dim = getSize();
			int dwidth = dim.width, dheight = dim.height;
			int dwposition = MainWinCenter.x - (dwidth / 2);
			int dhposition = MainWinCenter.y - (dheight / 2);
			setLocation(dwposition, dhposition);
    }

    //Make the dialog visible
    super.setVisible(b);
  }


  // Refresh the list of currently available group names

  public void refreshGroupList()
  {
		groupNames = SignatureGroupReader.list();
    model.clear();

		// A null result leaves the list empty rather than failing.
		if (groupNames != null)
		{
			for ( int index = 0; index < groupNames.length; index++ )
				model.addElement( groupNames[index] );
		}
		// Setting the same model again ensures the JList shows it, which
		// removeButton_actionPerformed relies on when it casts the list model to DefaultListModel.
		list.setModel( model );
  }

  // Methods for processing the list of groups currently being edited

  public void addToEditList(String name)
  {
    // Duplicates are not checked here; editButton_actionPerformed calls editListContains before
    // adding.
    editList.addElement(name);
  }

  public void removeFromEditList(String name)
  {
    // removeElement drops only the first entry equal to the name, so a name added twice must be
    // removed twice.
    editList.removeElement(name);
  }

  public boolean editListContains(String name)
  {
    return (editList.contains(name));
  }


	JPanel mainPanel = new JPanel();
	JScrollPane scrollPane = new JScrollPane();
	JList list = new JList();
	JPanel buttonPanel = new JPanel();
	JButton newButton = new JButton();
	JButton editButton = new JButton();
	JButton removeButton = new JButton();
	JPanel bottomPanel = new JPanel();
	JButton doneButton = new JButton();
	JButton helpButton = new JButton();
	JMenuBar menuBar = new JMenuBar();
	JMenu fileMenu = new JMenu();
	JMenuItem closeMenuItem = new JMenuItem();
	LineBorder lineBorder = new LineBorder();

	static class SymWindow extends WindowAdapter {
		private final SignatureGroupListDialog dialog;

		SymWindow(SignatureGroupListDialog dialog) {
			this.dialog = dialog;
		}

		/**
		 * Saving the position here covers closing from the title bar, which does not pass through
		 * the Ok button.
		 */
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == dialog)
				dialog.SignatureGroupListDialog_WindowClosing(event);
		}
	}

	void SignatureGroupListDialog_WindowClosing(WindowEvent event) {
    Props.putLocation(SENTINAL_PROPS_NAME, ((JDialog)event.getSource()).getLocation());
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			String command = event.getActionCommand();
			// Commands are compared as literals that match those set on the components and on the
			// chooser dialogs; any other command is ignored.
			if (command.equals("EDIT_PRESSED"))
				editButton_actionPerformed(event);
			else if (command.equals("REMOVE_PRESSED"))
				removeButton_actionPerformed(event);
			else if (command.equals("NEW_PRESSED"))
				newButton_actionPerformed(event);
			else if (command.equals("DONE_PRESSED"))
      	doneButton_actionPerformed(event);
			else if (command.equals("NEW_SIGNATURE_GROUP"))
				refreshGroupList();
		}
	}

	void editButton_actionPerformed(ActionEvent event)
	{
    // Also reached from a double-click with a null event, which this method never reads.
    String name = (String)list.getSelectedValue();
    if (name == null)
    {
      JOptionPane.showMessageDialog(this, "Please select a Surveillance Group to edit.", "Edit Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

	  // A name gets an editor only if it is not already in editList, and it stays there until
	  // removeFromEditList is called for it.
	  if (!editListContains(name))
		{
			addToEditList(name);
			CustomListChooserDialog ldlg = new CustomListChooserDialog(this, name);
			// A fresh SymAction plus the NEW_SIGNATURE_GROUP command makes the chooser's action
			// events call refreshGroupList on this dialog.
			ldlg.addActionListener(new SymAction());
      ldlg.setActionCommand("NEW_SIGNATURE_GROUP");
			ldlg.setVisible(true);
		}
		else
		{
			JOptionPane.showMessageDialog(this, name + " currently being edited", "Selection Warning", JOptionPane.WARNING_MESSAGE);
		}
	}

	void removeButton_actionPerformed(ActionEvent event)
	{
    String name = (String)list.getSelectedValue();
    if (name == null)
    {
      JOptionPane.showMessageDialog(this, "Please select a Surveillance Group to remove.", "Remove Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // A non-null result is shown to the user as the schedules that use this group, and any such
    // use blocks removal.
    String s = ProgramReader.isSigGroup(name);
    if (s != null)
    {
      JOptionPane.showMessageDialog(this, name + " used in one or more Surveillance Schedules: \n" + s, "Remove Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // SignatureGroupWriter.delete reports a failed deletion only with a message, so the row below
    // is removed from the list either way.
    SignatureGroupWriter.delete(name);
    ((DefaultListModel)list.getModel()).removeElementAt(list.getSelectedIndex());

    Mediator.getInstance().getProgram().updateChildWindows();
	}


	void newButton_actionPerformed(ActionEvent event)
	{
    // Unlike Edit, no group name is passed and nothing is added to editList; the same
    // NEW_SIGNATURE_GROUP wiring reloads the list afterwards.
    CustomListChooserDialog ldlg = new CustomListChooserDialog(this, null);
  	ldlg.addActionListener(new SymAction());
    ldlg.setActionCommand("NEW_SIGNATURE_GROUP");
		ldlg.setVisible(true);
	}


	void doneButton_actionPerformed(ActionEvent event)
	{
    setVisible(false);
	}

	static class SymMouse extends MouseAdapter
	{
		private final SignatureGroupListDialog dialog;

		SymMouse(SignatureGroupListDialog dialog)
		{
			this.dialog = dialog;
		}

		public void mouseClicked(MouseEvent event)
		{
			Object object = event.getSource();
			// Only clicks on this dialog's list are forwarded.
			if (object == dialog.list)
				dialog.list_mouseClicked(event);
		}
	}

	void list_mouseClicked(MouseEvent event)
	{
		// Double click edits the selected group
		if (event.getClickCount() == 2)
			editButton_actionPerformed(null);
	}
}
