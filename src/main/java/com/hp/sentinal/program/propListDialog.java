/*
 * A modal Swing dialog for adding, editing and deleting a signature's property values, shown in an
 * EditPropertyTable, with the result written back into the caller's Vector. The four-argument
 * constructor snapshots that vector into dataCopy, builds the table and hooks the help button. Ok
 * refills the vector from the table, while Cancel or closing the window refills it from the
 * snapshot. SymAction routes button clicks by their source, and SymWindow turns a window close
 * into a cancel. Callers read getReturnState after the blocking show returns to learn which path
 * ran.
 */
package com.hp.sentinal.program;

import com.hp.sentinal.Mediator;
import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.borders.LineBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Modal dialog for editing the list of property values of a signature.
 */
public class propListDialog extends JDialog implements GenericDialogInterface {
	/**
	 * Stays at its default 0 until Ok or Cancel runs; 0 equals JOptionPane.OK_OPTION, so a read
	 * before then reports Ok.
	 */
	private int returnState; // Returnstate ( Ok / cancel )
	
	//A vector that holds all the property values, and a copy restored on cancel.
	private Vector data, dataCopy;	
	 
	//type(String/Integer) of the signature.
	private int dataType; 					
		
	private EditPropertyTable propertyValueTable;	//   Table which displays the property values.
	/**
	 * Used in the add dialog's title and in the help topic key.
	 */
	private String signatureName;

/**
 * Builds the layout and leaves the table slot empty. The setBounds calls sit beside GridBag
 * constraints, and the layout managers decide the final geometry.
 */
public propListDialog(JFrame parent) {
	super (parent);
	setModal (true);
	getContentPane().setLayout(new GridBagLayout());          

	setSize(445,302); 
	// This calls the overridden setVisible, which relocates only when showing.
	setVisible(false);
	mainPanel.setBorder(lineBorder1); 
	mainPanel.setLayout(new BorderLayout(0,0));  

	// Weights 1,1 with BOTH let the table area absorb resizing, while JPanel1 (weighty 0) keeps
	// its height.
	getContentPane().add(mainPanel, new GridBagConstraintsD(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	mainPanel.setBounds(0,0,445,250); 
	mainPanel.add ("Center", JScrollPane1);  
	JScrollPane1.setBounds(1,1,443,203);                                                             

	buttonPanel.setLayout(new GridBagLayout());          
	mainPanel.add ("South", buttonPanel);  
	buttonPanel.setBounds(1,204,443,45); 

	addBut.setText("Add");
	addBut.setActionCommand("Add");                                                    
	buttonPanel.add(addBut, new GridBagConstraintsD(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 5), 0, 0));
	addBut.setBounds(10,10,130,25); 

	editBut.setText("Edit");
	editBut.setActionCommand("Add");                                                    
	buttonPanel.add(editBut, new GridBagConstraintsD(1, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 10, 5), 0, 0));
	editBut.setBounds(150,10,128,25); 

	deleteBut.setText("Delete");
	deleteBut.setActionCommand("Delete");                                              
	buttonPanel.add(deleteBut, new GridBagConstraintsD(2, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 10, 10), 0, 0));
	deleteBut.setBounds(288,10,144,25); 

	JPanel1.setLayout(new GridBagLayout());          
	getContentPane().add(JPanel1, new GridBagConstraintsD(0, 1, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 33, 3));
	JPanel1.setBounds(0,254,445,48); 

	okBut.setText("Ok");
	okBut.setActionCommand("Ok");
	JPanel1.add(okBut, new GridBagConstraintsD(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(10, 20, 10, 10), 0, 0));
	okBut.setBounds(20,10,51,28); 

	cancelBut.setText("Cancel");
	cancelBut.setActionCommand("Cancel");                                              
	JPanel1.add(cancelBut, new GridBagConstraintsD(1, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(10, 10, 10, 5), 0, 0));
	cancelBut.setBounds(91,10,73,28); 

	helpBut.setText("Help");
	helpBut.setActionCommand("Help");                                                 
	JPanel1.add(helpBut, new GridBagConstraintsD(3, 0, 1, 1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(10, 5, 10, 20), 0, 0));
	helpBut.setBounds(366,10,59,28); 
	// One SymAction instance serves every button and dispatches on the event source. Help gets no
	// action listener here; the four-argument constructor wires it.
	SymAction lSymAction = new SymAction();
	okBut.addActionListener(lSymAction);
	cancelBut.addActionListener(lSymAction);
	addBut.addActionListener(lSymAction);
	deleteBut.addActionListener(lSymAction);
	addWindowListener(new SymWindow(this));
	editBut.addActionListener(lSymAction);
}

public propListDialog() {
	this((JFrame)null);
}

/**
 * data must be non-null because its size is read at once. s is handed unchanged to the table.
 */
public propListDialog(String signatureName, String s,
					Vector data, int dataType) {
		this();
		this.signatureName = signatureName;
		this.data = data;
		this.dataType = dataType;
		// Copies element references one by one so that Cancel can rebuild the vector's original
		// contents and order.
		dataCopy = new Vector();
		for (int i = 0; i < data.size(); i++)
			dataCopy.addElement(data.elementAt(i));
		
		//Create new propertyValueTable with the property values
		propertyValueTable = new EditPropertyTable(data, s, dataType, this.signatureName );
		
		setTitle("Edit Property ");
		
		// Placing the table in the viewport lets it scroll inside mainPanel's centre.
		JScrollPane1.getViewport().add(propertyValueTable);
		
		//Hook the help button to the signature's help topic
        Mediator.getInstance().getMainHB().enableHelpOnButton(helpBut, "signature_" + signatureName, null);
}

/**
 * Sets only the title; no data or table is attached.
 */
public propListDialog(String title) {
	this();
	setTitle(title);
}

public int getReturnState() {
	return returnState;
}

/**
 * Always null: the result lives in the caller's vector, not here.
 */
public Object getReturnValue() {
	return null;
}

public void setDefaultCloseOperation (int value) {
	super.setDefaultCloseOperation (value);
}

public void setLocationRelativeTo(Component value) {
	super.setLocationRelativeTo(value);
}

public void showDialog() {
	// Blocks until the dialog is hidden, because the constructor made it modal.
	super.show();
}

/**
 * Each time the dialog is shown it moves to (50,50), which overrides any earlier
 * setLocationRelativeTo.
 */
public void setVisible(boolean value) {
	if(value)
		setLocation(50, 50);
	super.setVisible(value);
}

/**
 * Treats the 445x302 size set in the constructor as content size and grows the window by its
 * insets once. The size is captured before super.addNotify because insets are only known once the
 * peer exists. The flag stops the window growing again on later calls.
 */
public void addNotify()
	{
	Dimension size = getSize();
	super.addNotify();
    if (frameSizeAdjusted)
		return;
    frameSizeAdjusted = true;

	// Adjust size of frame according to the insets	
    Insets insets = getInsets();
    setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
	}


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

class SymAction implements java.awt.event.ActionListener
{
	public void actionPerformed(ActionEvent event)
	{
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
	}
}

// Refresh the Table ( stop any edit going on in progress )
void stopEdits()
{
	// Commits an in-progress cell edit so the typed value is in the table before rows are read or
	// changed.
	if (propertyValueTable.isEditing ())
		propertyValueTable.getCellEditor().stopCellEditing();
}

/**
 * stopEdits must run before getData, or a value still in the editor would be lost. The vector is
 * cleared and refilled rather than replaced, so the caller's reference sees the new list.
 */
void okBut_actionPerformed(ActionEvent event)
{
	returnState = JOptionPane.OK_OPTION;
	stopEdits();	
 	data.removeAllElements();
   Vector tableData = propertyValueTable.getData();
	for (int i = 0; i < tableData.size(); i++)
   	data.addElement (tableData.elementAt(i));
	setVisible (false);
	dispose ();
}

void cancelBut_actionPerformed(ActionEvent event)
{
	// Restores the snapshot first. The later stopEdits only ends the table editor and no longer
	// affects data.
	returnState = JOptionPane.CANCEL_OPTION;
	data.removeAllElements();
	for (int i = 0; i < dataCopy.size(); i++)
		data.addElement (dataCopy.elementAt(i));
	stopEdits();
	setVisible (false);
	dispose ();
}

/**
 * Once show returns, a cancelled dialog or a null or empty value adds nothing; any other value is
 * appended and selected.
 */
void addBut_actionPerformed(ActionEvent event)
{	
	InputDialog inputDialog = null;
	String newValue = null;
	inputDialog = new InputDialog("Input new Property Value",
								"Add Property to - " + signatureName,
								"", dataType);

	// dispose the input dialog when it is closed
	inputDialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	// position it relative to the table
	inputDialog.setLocationRelativeTo(propertyValueTable);
	inputDialog.show();

	if (inputDialog.getReturnState() == JOptionPane.CANCEL_OPTION)
	  return;
	else
	{
		newValue = (String)inputDialog.getReturnValue();
		if(newValue != null && !newValue.equals(""))
		{
			Vector v = new Vector();
			v.addElement(newValue);
			
			// stop any edits going on
			stopEdits();
			// add new element
			propertyValueTable.addRow (newValue);
			// make it current selection
			int rowCount = propertyValueTable.getRowCount();
			// Selects the last row, assuming addRow appends: with 3 rows after the add, row 2 is
			// selected.
			propertyValueTable.setRowSelectionInterval(rowCount-1, rowCount-1);

		}
	}
}


/**
 * Does nothing with no selection; otherwise every selected row is passed to the table in one call.
 */
void deleteBut_actionPerformed(ActionEvent event)
{
	stopEdits();
	int selRows [];
   selRows = propertyValueTable.getSelectedRows();
   if (selRows == null || selRows.length == 0)
   	return;
   propertyValueTable.removeRow (selRows);
}

/**
 * Static, so it keeps its dialog in a field and only acts on close events from that dialog.
 */
static class SymWindow extends java.awt.event.WindowAdapter
{
    // Field
    private final propListDialog owner;
    
    // Constructor
    SymWindow(propListDialog owner)
    {
        this.owner = owner;
    }
    
    public void windowClosing(java.awt.event.WindowEvent event)
    {
        Object object = event.getSource();
        if (object == owner)
            owner.propListDialog_windowClosing(event);
    }
}

void propListDialog_windowClosing(WindowEvent event)
{
	// A null event is fine because the cancel handler never reads it.
	cancelBut_actionPerformed (null);
}

/**
 * Needs exactly one selected row. With none or several, it shows an error and leaves the table
 * unchanged.
 */
void editBut_actionPerformed(ActionEvent event)
{
   int selRows [];
   selRows = propertyValueTable.getSelectedRows();
   if (selRows == null || selRows.length == 0)
    {
    	JOptionPane.showMessageDialog(this,
			"Select Property to be edited", 
			"Selection Error",
			JOptionPane.ERROR_MESSAGE);
     	return;
   }

   if (selRows.length > 1)
   {
		JOptionPane.showMessageDialog(this, 
									"Only one Property may be edited at a time",
									"Selection Error",
									JOptionPane.ERROR_MESSAGE);
		return;
   }
   
   propertyValueTable.editRow (selRows [0]);
}
}
