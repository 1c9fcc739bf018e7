/*
 * Edits the shared host tag list in a table. The constructor snapshots HostTagList into data and
 * into a second copy, dataCopy, and shows data in an EditHostTagListTable. Add, Edit and Delete
 * work on the table. OK copies the table rows into data, runs the caller's command and, when a
 * change was flagged, asks whether to save HostTagList to its file. Cancel and closing the window
 * restore data from dataCopy; callers then read the outcome through getReturnState, getReturnValue
 * and getDeletedItems.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.GenericInputDialog;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.sentinal.customListChooser.Command;
import com.hp.sentinal.program.GenericDialogInterface;
import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableCellEditor;

public class HostTagListEditorDialog extends JDialog implements GenericDialogInterface {

	/**
	 * Set to JOptionPane.OK_OPTION by OK, and to CANCEL_OPTION by Cancel or by closing the window.
	 */
	private int  returnState;
	private Vector data;
	private Vector dataCopy;
	/**
	 * Tags removed with Delete, in the order they were removed; Cancel does not clear this list.
	 */
	private Vector deletedEntries;
	private EditHostTagListTable tagListTable;
	private String tag;
	private boolean editing;
	/**
	 * Set by add, delete and edit; OK offers to save the file only when it is true.
	 */
	private boolean somethingModified;
	private JFrame parent;
	private Command okCommand;

	public HostTagListEditorDialog(JFrame parent,Command okCommand) {

		super(parent);
		this.parent = parent;
		this.okCommand  = okCommand;

		//{{INIT_CONTROLS
		getContentPane().setLayout(new GridBagLayout());
		setSize(445,302);
		setVisible(false);
		mainPanel.setBorder(lineBorder2);
		mainPanel.setLayout(new BorderLayout(0,0));
		getContentPane().add(mainPanel,new GridBagConstraintsD(0, 0, 1, 1, 1.00, 1.00, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		mainPanel.add("Center", JScrollPane1);
		buttonPanel.setLayout(new GridBagLayout());
		mainPanel.add("South", buttonPanel);
		addBut.setText("Add");
		addBut.setActionCommand("Add");
		buttonPanel.add(addBut,new GridBagConstraintsD(0, 0, 1, 1, 1.00, 0.00, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 5), 0, 0));
		editBut.setText("Edit");
		editBut.setActionCommand("Add");
		buttonPanel.add(editBut,new GridBagConstraintsD(1, 0, 1, 1, 1.00, 0.00, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 10, 5), 0, 0));
		deleteBut.setText("Delete");
		deleteBut.setActionCommand("Delete");
		buttonPanel.add(deleteBut,new GridBagConstraintsD(2, 0, 1, 1, 1.00, 0.00, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 10, 10), 0, 0));
		actionButtonPanel.setLayout(new GridBagLayout());
		getContentPane().add(actionButtonPanel,new GridBagConstraintsD(0, 1, 2, 1, 1.00, 0.00, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 33, 3));
		okBut.setText("OK");
		okBut.setActionCommand("Ok");
		actionButtonPanel.add(okBut,new GridBagConstraintsD(0, 0, 1, 1, 0.00, 0.00, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(10, 20, 10, 10), 0, 0));
		cancelBut.setText("Cancel");
		cancelBut.setActionCommand("Cancel");
		actionButtonPanel.add(cancelBut,new GridBagConstraintsD(1, 0, 1, 1, 1.00, 1.00, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(10, 10, 10, 5), 0, 0));
		helpBut.setText("Help");
		helpBut.setActionCommand("Help");
		actionButtonPanel.add(helpBut,new GridBagConstraintsD(3, 0, 1, 1, 1.00, 1.00, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(10, 5, 10, 20), 0, 0));
		//}}

		//{{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		okBut.addActionListener(lSymAction);
		cancelBut.addActionListener(lSymAction);
		addBut.addActionListener(lSymAction);
		deleteBut.addActionListener(lSymAction);
		addWindowListener(new SymWindow(this));
		editBut.addActionListener(lSymAction);
		helpBut.addActionListener(lSymAction);
		//}}

		deletedEntries = new Vector();		
		// getData builds a new Vector, so work in this dialog does not reach HostTagList until
		// okCommand hands it over; dataCopy is the snapshot Cancel uses to put data back.
		data = HostTagList.getInstance().getData();
		dataCopy = new Vector();
		for (int i = 0; i < data.size(); i++)
			dataCopy.addElement(data.elementAt(i));
		tagListTable = new EditHostTagListTable(data,"Edit Host Tag Entry",this);

		setTitle("Edit Host Tag List");
		JScrollPane1.getViewport().add(tagListTable.getTable());
	}

	public int getReturnState() {
		return returnState;
	}

	/**
	 * After OK this holds the table rows; after Cancel it holds the tags as they were when the
	 * dialog opened.
	 */
	public Object getReturnValue() {
		return data;
	}
	
	public Vector getDeletedItems() {
		return deletedEntries;
	}

	public void setDefaultCloseOperation(int operation) {
		super.setDefaultCloseOperation(operation);
	}

	public void setLocationRelativeTo(Component component) {
		super.setLocationRelativeTo(component);
	}

	public void showDialog() {
		super.show();
	}

	/**
	 * Each time the dialog is shown it is moved to 50,50, which replaces any position set earlier
	 * through setLocationRelativeTo.
	 */
	public void setVisible(boolean b) {
		if(b)
			setLocation(50, 50);
		super.setVisible(b);
	}

	/**
	 * The size set in the constructor is treated as the content size. Once the native peer exists,
	 * its insets are known and are added on top, and this happens only the first time. For
	 * example, 445x302 with insets of 4 left, 4 right, 24 top and 4 bottom becomes 453x330.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();
		
		super.addNotify();
		
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;
		
		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
	}

	// Used by addNotify
	boolean frameSizeAdjusted = false;

	//{{DECLARE_CONTROLS
	javax.swing.JPanel mainPanel = new javax.swing.JPanel();
	javax.swing.JScrollPane JScrollPane1 = new javax.swing.JScrollPane();
	javax.swing.JPanel buttonPanel = new javax.swing.JPanel();
	javax.swing.JButton addBut = new javax.swing.JButton();
	javax.swing.JButton editBut = new javax.swing.JButton();
	javax.swing.JButton deleteBut = new javax.swing.JButton();
	javax.swing.JPanel actionButtonPanel = new javax.swing.JPanel();
	javax.swing.JButton okBut = new javax.swing.JButton();
	javax.swing.JButton cancelBut = new javax.swing.JButton();
	javax.swing.JButton helpBut = new javax.swing.JButton();
	com.symantec.itools.javax.swing.borders.LineBorder lineBorder2 = new com.symantec.itools.javax.swing.borders.LineBorder();
	//}}

	class SymAction implements java.awt.event.ActionListener {
		/**
		 * Dispatches by comparing the event source with each button by identity; a source not
		 * listed here is ignored.
		 */
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == okBut)
				okBut_actionPerformed(event);
			else if (object == cancelBut)
				cancelBut_actionPerformed(event);
			else if (object == addBut)
				addBut_actionPerformed(event);
			else if (object == deleteBut)
				deleteBut_actionPerformed(event);
			else if (object == editBut)
				editBut_actionPerformed(event);
			else if (object == helpBut)
				helpBut_actionPerformed(event);
		}
	}
	
	/**
	 * Commits a cell edit still in progress so the typed value reaches the table model before its
	 * rows are read or changed; without it, OK would copy the value from before the edit.
	 */
	void stopEdits() {
		if (tagListTable.getTable().isEditing()) {
			TableCellEditor editor = tagListTable.getTable().getCellEditor();
			editor.stopCellEditing();
		}
	}

	void okBut_actionPerformed(ActionEvent event) {
		returnState = JOptionPane.OK_OPTION;
		
		stopEdits();
		
		// data is emptied and refilled rather than replaced, so anyone holding the Vector from
		// getReturnValue sees the final rows.
		data.removeAllElements();
		Vector tmpData = tagListTable.getModel().getData();
		for (int i = 0; i < tmpData.size(); i++)
			data.addElement(tmpData.elementAt(i));
		
		// The caller's command hands the tags to the shared list before it is saved.
		if (okCommand != null)
			okCommand.execute();

		// The prompt comes after okCommand has run, so a Yes saves the tags the command just
		// handed over; No leaves the file as it was.
		if (somethingModified == true) {
			if (JOptionPane.showConfirmDialog(this,"Save changes to Host Tag List?","Tag List Modified",JOptionPane.YES_NO_OPTION) ==
				JOptionPane.YES_OPTION)
				HostTagList.getInstance().save();
		}
		
		setVisible(false);
		dispose();
	}

	void cancelBut_actionPerformed(ActionEvent event) {
		returnState = JOptionPane.CANCEL_OPTION;

		// reset to original data.
		data.removeAllElements();
		// Puts back the snapshot taken in the constructor, undoing whatever reached data while the
		// dialog was open.
		for (int i = 0; i < dataCopy.size(); i++) {
			data.addElement(dataCopy.elementAt(i));
		}
		stopEdits();
		
		setVisible(false);
		dispose();
	}

	void addBut_actionPerformed(ActionEvent event) {
		String tag = null;
		GenericInputDialog dialog = new GenericInputDialog(parent,"Input new Host Tag","Add Host Tag");
		editing = true;
		
		// show dialog to retrieve the new tag from user
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setLocationRelativeTo(tagListTable.getTable());
		dialog.show();
		// Cancelling the input dialog leaves the table unchanged; a null or empty answer is also
		// ignored below.
		if (dialog.getReturnState() == JOptionPane.CANCEL_OPTION)
			return;

		// Get the tag string back from the dialog 
		tag = dialog.getReturnValue();

		if (tag != null && !tag.equals("")) {
			stopEdits();
			// isValidEntry both checks for a duplicate and appends the tag, and it reports a
			// duplicate itself with an error message.
			isValidEntry(tag);
		}
	}

	/**
	 * Uniqueness is checked against the table rows, not against the shared HostTagList. Returns
	 * true when the tag was appended; on a duplicate it shows an error and returns false.
	 */
	public boolean isValidEntry(String tag) {
		// verify that the tag is not already in the list
		if (!tagListTable.getModel().getData().contains(tag)) {
			// Add tag to table
			tagListTable.getModel().addEntry(tag,true);			

			// Row count after the append, used to select the last row; with 4 rows, row index 3 is
			// selected.
			int selectRow = tagListTable.getModel().getRowCount() ;	
			tagListTable.setRowSelectionInterval(selectRow-1, selectRow-1);
			somethingModified = true;

			return true;
		}

		JOptionPane.showMessageDialog(this,"Host Tags must be unique","Duplicate Entry: " + tag,JOptionPane.ERROR_MESSAGE);
		return false;
	}

	void deleteBut_actionPerformed(ActionEvent event) {
		stopEdits();

		int selectedRow = tagListTable.getTable().getSelectedRow();

		// getSelectedRow gives -1 when nothing is selected, so Delete then does nothing; with
		// several rows selected, only the lowest one is removed.
		if (selectedRow >= 0) {
			String tag = (String)tagListTable.getModel().getValueAt(selectedRow,0);
			// The tag text is read before its row is removed so that getDeletedItems can report
			// which tags went away.
			deletedEntries.addElement(tag);
			tagListTable.getModel().deleteEntry(selectedRow);
			somethingModified = true;
		}
	}

	void editBut_actionPerformed(ActionEvent event) {
		// Exactly one row must be selected; no selection or several rows shows an error and starts
		// no edit.
		int[] rowsSelected = tagListTable.getSelectedRows();
		if (rowsSelected == null || rowsSelected.length == 0) {
			JOptionPane.showMessageDialog(this,"Select Property to be edited","Selection Error",JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (rowsSelected.length > 1) {
			JOptionPane.showMessageDialog(this,"Only one Property may be edited at a time","Selection Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
			
		editing = true;
		tagListTable.editRow(rowsSelected[0]); // start cell edit
		// The list counts as changed as soon as editing starts, even if the edit ends with the
		// same text.
		somethingModified = true;
	}

	/**
	 * Closing the window is handled as Cancel, so data is restored and returnState becomes
	 * CANCEL_OPTION.
	 */
	void HostTagListEditorDialog_windowClosing(WindowEvent event) {
		cancelBut_actionPerformed(null);
	}

	/**
	 * Being static, it holds the dialog explicitly and forwards closing and deactivation events
	 * only when they come from that dialog.
	 */
	static class SymWindow extends java.awt.event.WindowAdapter {
		private final HostTagListEditorDialog dialog;
		SymWindow(HostTagListEditorDialog dialog) {
			this.dialog = dialog;
		}
		public void windowDeactivated(WindowEvent event) {
			Object object = event.getSource();
			if (object == dialog)
				dialog.HostTagListEditorDialog_windowDeactivated(event);
		}
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == dialog)
				dialog.HostTagListEditorDialog_windowClosing(event);
		}
	}


	public void setEditing() {
		editing = true;
	}	

	public void HostTagListEditorDialog_windowDeactivated(WindowEvent event) {
	}

   void helpBut_actionPerformed(ActionEvent event)
   {
	   // Opens the help page for managing tags, passing this dialog along with the request.
	   Mediator.getInstance().displayHelpPage("C6_ManagingTags",this);
   }

}
