/*
 * Shows a modal dialog for editing a list of property values held in the caller's Vector,
 * displayed through an EditPropertyTable that is built on that same Vector. The four-argument
 * constructor takes a snapshot of the list before any change. OK rewrites the caller's Vector from
 * the table model's data. Cancel, or closing the window, refills it from the snapshot. Add asks
 * for a value through an InputDialog, Edit passes the single selected row to the table, and Delete
 * removes the selected row. Because the dialog is modal, callers read getReturnState and
 * getReturnValue after showDialog returns.
 */
package com.hp.Sentinalv0101.tableEditor;

import com.hp.Sentinalv0101.propertyTable.EditPropertyTable;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.sentinal.program.GenericDialogInterface;
import com.hp.sentinal.program.InputDialog;
import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.borders.LineBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PropertyEditorDialog extends JDialog implements GenericDialogInterface {
	
	/**
	 * Set to JOptionPane.OK_OPTION or CANCEL_OPTION by the OK and Cancel handlers; the
	 * window-close path also leaves CANCEL_OPTION.
	 */
	private int returnState;
	/**
	 * The caller's own Vector; OK and Cancel clear and refill it in place, so the caller's
	 * reference stays valid.
	 */
	private Vector data;
	/**
	 * Shallow snapshot of data taken at construction: a separate Vector that holds the same
	 * element objects, used by Cancel to restore the list.
	 */
	private Vector dataCopy;
	private int dataType;
	private EditPropertyTable propertyValueTable;
	private String propertyName;
	private boolean editing;
	
	/**
	 * Lays out the panels and buttons and wires the listeners, but creates no table; the
	 * four-argument constructor adds the table and sets the data.
	 */
	public PropertyEditorDialog(JFrame parent)
	{
		super(parent);
		setModal(true);
		getContentPane().setLayout(new GridBagLayout());
		// This is the intended interior size; addNotify later grows the window by the frame
		// insets.
		setSize(445, 302);
		setVisible(false);
		mainPanel.setBorder(lineBorder1);
		mainPanel.setLayout(new BorderLayout(0,0));
		getContentPane().add(mainPanel, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		mainPanel.add("Center", JScrollPane1);
		buttonPanel.setLayout(new GridBagLayout());
		mainPanel.add("South", buttonPanel);
		addBut.setText("Add");
		addBut.setActionCommand("Add");
		buttonPanel.add(addBut, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 5), 0, 0));
		editBut.setText("Edit");
		editBut.setActionCommand("Add");
		buttonPanel.add(editBut, new GridBagConstraintsD(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 10, 5), 0, 0));
		deleteBut.setText("Delete");
		deleteBut.setActionCommand("Delete");
		buttonPanel.add(deleteBut, new GridBagConstraintsD(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 10, 10), 0, 0));
		JPanel1.setLayout(new GridBagLayout());
		getContentPane().add(JPanel1, new GridBagConstraintsD(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 33, 3));
		okBut.setText("OK");
		okBut.setActionCommand("Ok");
		JPanel1.add(okBut, new GridBagConstraintsD(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(10, 20, 10, 10), 0, 0));
		cancelBut.setText("Cancel");
		cancelBut.setActionCommand("Cancel");
		JPanel1.add(cancelBut, new GridBagConstraintsD(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(10, 10, 10, 5), 0, 0));
		helpBut.setText("Help");
		helpBut.setActionCommand("Help");
		JPanel1.add(helpBut, new GridBagConstraintsD(3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(10, 5, 10, 20), 0, 0));
		SymAction lSymAction = new SymAction();
		okBut.addActionListener(lSymAction);
		cancelBut.addActionListener(lSymAction);
		addBut.addActionListener(lSymAction);
		deleteBut.addActionListener(lSymAction);
		addWindowListener(new SymWindow(this));
		editBut.addActionListener(lSymAction);
		helpBut.addActionListener(lSymAction);
	}

	public PropertyEditorDialog(String name, String description, Vector data, int dataType) {
		this((JFrame)null);
		this.propertyName = name;
		this.data = data;
		this.dataType = dataType;
		dataCopy = new Vector();
		// Copies element by element, so later removals from data do not empty the snapshot.
		for(int i=0;i<data.size();i++) {
			dataCopy.addElement(data.elementAt(i));
		}
		// The table is built on the same data Vector and receives this dialog as its owner.
		propertyValueTable = new EditPropertyTable(data, description, dataType, name, this);
		setTitle("Edit List");
		JScrollPane1.getViewport().add(propertyValueTable.getTable());
	}
	
	public int getReturnState() {
		return returnState;
	}
	
	/**
	 * Returns the same Vector object passed to the constructor, holding whatever OK or Cancel last
	 * wrote into it.
	 */
	public Object getReturnValue() {
		return data;
	}
	
	public void setDefaultCloseOperation(int op) {
		super.setDefaultCloseOperation(op);
	}
	
	public void setLocationRelativeTo(Component c) {
		super.setLocationRelativeTo(c);
	}

	public void showDialog() {
		super.show();
	}

	/**
	 * Showing the dialog through setVisible(true) always moves it to screen position 50,50 first.
	 */
	public void setVisible( boolean b )
	{
		if ( b ){
			setLocation( 50, 50 );
		}
		super.setVisible( b );
	}

	/**
	 * The size is read before the native peer exists. It is then enlarged once by the insets, so
	 * 445x302 becomes the content area. For example, insets of 30 top and 4 on the other sides
	 * give 453x336.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();
		
		super.addNotify();
		
		if ( frameSizeAdjusted )
			return;
		frameSizeAdjusted = true;
		
		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize( insets.left + insets.right + d.width,
		insets.top + insets.bottom + d.height);
	}

	// Used by addNotify
	boolean frameSizeAdjusted = false;

	JPanel mainPanel = new JPanel();
	JScrollPane JScrollPane1 = new JScrollPane();
	JPanel buttonPanel = new JPanel();
	JButton addBut = new JButton();
	JButton editBut = new JButton();
	JButton deleteBut = new JButton();
	JPanel JPanel1 = new JPanel();
	JButton okBut = new JButton();
	JButton cancelBut = new JButton();
	JButton helpBut = new JButton();
	LineBorder lineBorder1 = new LineBorder();

	/**
	 * Dispatches on the source object's identity, so the action-command strings set on the buttons
	 * are never consulted.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if ( object == okBut )
				okBut_actionPerformed(event);
			else if ( object == cancelBut )
				cancelBut_actionPerformed(event);
			else if ( object == addBut )
				addBut_actionPerformed(event);
			else if ( object == deleteBut )
				deleteBut_actionPerformed(event);
			else if ( object == editBut )
				editBut_actionPerformed(event);
			else if ( object == helpBut )
				helpBut_actionPerformed(event);
		}
	}


	/**
	 * Commits any cell edit in progress, so the value being typed reaches the model before rows
	 * are read, added or deleted.
	 */
	void stopEdits( ) {
		if(propertyValueTable.getTable().isEditing()) {
			propertyValueTable.getTable().getCellEditor().stopCellEditing();
		}
	}
	
	/**
	 * stopEdits must run before the model data is read, or a half-typed cell value would be lost.
	 */
	void okBut_actionPerformed(java.awt.event.ActionEvent event) {
		returnState = JOptionPane.OK_OPTION;
		stopEdits();
		// Clearing and refilling, rather than reassigning, keeps the caller's Vector identity.
		data.removeAllElements();
		Vector d = propertyValueTable.getModel().getData();
		for(int i=0;i<d.size();i++) {
			data.addElement(d.elementAt(i));
		}
		setVisible(false);
		dispose();
	}

	void cancelBut_actionPerformed(java.awt.event.ActionEvent event) {
		returnState = JOptionPane.CANCEL_OPTION;
		// Restores the list exactly as it was when the dialog was constructed.
		data.removeAllElements();
		for(int i=0;i<dataCopy.size();i++) {
			data.addElement(dataCopy.elementAt(i));
		}
		stopEdits();
		setVisible(false);
		dispose();
	}

	void addBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		InputDialog inputDialog = null;
		int returnState;
		String value;
		
		inputDialog = new InputDialog("Input new Property Value", "Add Property to - " + propertyName,"", dataType);
		editing = true;
		inputDialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		inputDialog.setLocationRelativeTo(propertyValueTable.getTable());
		inputDialog.show();
		returnState = inputDialog.getReturnState();
		// A cancelled prompt, or an empty or null value, adds nothing.
		if(returnState == JOptionPane.CANCEL_OPTION) {
			return;
		}
		
		value = (String)inputDialog.getReturnValue();
		if(value == null || value.equals("")) {
			return;
		}
		Vector entry = new Vector();
		entry.addElement(value);
		stopEdits();
		// Edits are stopped first so the new row does not interfere with an open cell editor.
		// Afterwards the model's final row is selected.
		propertyValueTable.getModel().addEntry(value, true);
		int row = 0;
		row = propertyValueTable.getModel().getRowCount();
		propertyValueTable.setRowSelectionInterval(row-1, row-1);
	}

	void deleteBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		stopEdits();
		// JTable returns the lowest selected index, or -1 when nothing is selected; with several
		// rows selected, only that first row is deleted.
		int rowNum = propertyValueTable.getTable().getSelectedRow();
		if(rowNum >= 0) {
			propertyValueTable.getModel().deleteEntry(rowNum);
		}
	}

	void editBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		// Exactly one selected row is required; zero rows or several rows each show an error
		// message instead.
		int[] rows = propertyValueTable.getSelectedRows();
		if(rows != null && rows.length != 0) {
			if(rows.length > 1) {
				JOptionPane.showMessageDialog(this, "Only one Property may be edited at a time", "Selection Error", JOptionPane.ERROR_MESSAGE);
				return;
			} else {
				editing = true;
				propertyValueTable.editRow(rows[0]);
			}
		} else {
			JOptionPane.showMessageDialog(this, "Select Property to be edited", "Selection Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Closing the window takes the same path as Cancel; the null event is fine because that
	 * handler never reads it.
	 */
	void PropertyEditorDialog_windowClosing(java.awt.event.WindowEvent event)
	{
		cancelBut_actionPerformed(null);
	}

	/**
	 * A static class, so it keeps an explicit reference to the dialog and reacts only to closing
	 * events whose source is that dialog.
	 */
	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private final PropertyEditorDialog dialog;

		SymWindow(PropertyEditorDialog dialog)
		{
			this.dialog = dialog;
		}
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if ( object == dialog )
			dialog.PropertyEditorDialog_windowClosing(event);
		}
	}

	public void setEditing() {
		editing = true;
	}

	void helpBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		// Opens the help page keyed by this fixed topic name, with the dialog as the parent.
		Mediator.getInstance().displayHelpPage("C5_ConfigTemplates", this);
	}


}
