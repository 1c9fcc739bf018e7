package com.hp.sentinal.program;

import java.awt.Font;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Two-column table of an AttackSignature's properties; row i matches element i of the signature's
 * property Vector.
 */
public class SignatureTable extends JTable
{
  private     Object[][]                data;
  private     Object[]                  columnNames;
  private     int[]                     dataType;  // type of each property
  private     AttackSignature           attackSignature;
	private     Vector                    attackSignatureProperties;
	private     Vector                    resetAttackProperties;
	private     CustomEditorTableModel    tableModel;
	private     CustomSignatureTableEditor editor;


  public SignatureTable(AttackSignature as)
	{
	  attackSignature = as;

 		attackSignatureProperties = as.getProperties();

		columnNames = new Object[2];
		columnNames[0] = new String("Property");
		columnNames[1] = new String("Value");

		// initialize the data and type values
    data = new Object[attackSignatureProperties.size()][2];
		// Keeps each row's property type so editors can query it through getAttackPropertyTypeAt.
		dataType = new int[attackSignatureProperties.size()];

		// create another vector to store the initial attack property values, so can reset later
		resetAttackProperties = new Vector();

		for (int i = 0; i < attackSignatureProperties.size(); i++)
		{
			AttackProperty item = (AttackProperty)attackSignatureProperties.elementAt(i);
			data[i][0] = item.getDescription();
			data[i][1] = item.getCurrentValue();
			dataType[i] = item.getType();
			// save a copy of the initial values, so they can be reset later
			resetAttackProperties.addElement(item.clone());
		}

		tableModel = new CustomEditorTableModel(data, columnNames);
		setModel(tableModel);
		setRowSelectionAllowed(false);
		getTableHeader().setReorderingAllowed(false);

		// same editor for String and Vector values
		editor = new CustomSignatureTableEditor(this, new JTextField());
		// String and Vector cells share one editor, which opens its own dialog from editValues.
		setDefaultEditor(String.class, editor);
	  setDefaultEditor(Vector.class, editor);

    // set the renderer for the column names
    TableColumn column = getColumnModel().getColumn(0);
    column.setPreferredWidth(320);
    DefaultTableCellRenderer renderer;
    Font temp, newFont;
    // add tooltip and set the font to bold; a null header renderer is skipped
    if (column.getHeaderRenderer() instanceof DefaultTableCellRenderer) {
    renderer = (DefaultTableCellRenderer)column.getHeaderRenderer();
    renderer.setToolTipText("Signature property description");
    temp = renderer.getFont();
    newFont = new Font(temp.getName(), Font.BOLD, temp.getSize());
    renderer.setFont(newFont);
    }

    column = getColumnModel().getColumn(1);
    column.setPreferredWidth(150);
    if (column.getHeaderRenderer() instanceof DefaultTableCellRenderer) {
    renderer = (DefaultTableCellRenderer)column.getHeaderRenderer();
    // add tooltip and set the font to bold
    renderer.setToolTipText("Signature property value");
    temp = renderer.getFont();
    newFont = new Font(temp.getName(), Font.BOLD, temp.getSize());
    renderer.setFont(newFont);
    }
	}

	// gets the name of the associated attack signature

	public String getAttackSignatureName()
	{
	  return attackSignature.getName();
	}

	// Returns the object associated with the selected row

	public Object getAttackPropertyAt(int row)
	{
    return(tableModel.getValueAt(row, 1));
	}

	// Returns the type of the property in the given row

	public int getAttackPropertyTypeAt(int row)
	{
    // row must be below the property count, or the array access throws.
    return(dataType[row]);
	}

	// Updates the Object in the table

	public void updateAttackPropertyAt(int row, Object obj)
	{
		// Writes into the signature's own property object, not into the table model, so the
		// displayed cell is set separately.
		AttackProperty item = (AttackProperty)attackSignatureProperties.elementAt(row);
    item.setValues(obj);
	}

	// Returns the Object's property description in the table

	public String getDescriptionAt(int row)
	{
    return((String)tableModel.getValueAt(row, 0));
	}


  // Resets the attack property values to their original values

  public void resetValues()
  {
    // Restores the values captured at construction into the signature's property objects and
    // shows them in the table model.
    for(int i = 0; i <resetAttackProperties.size(); i++)
    {
      AttackProperty item = (AttackProperty)resetAttackProperties.elementAt(i);
      updateAttackPropertyAt(i, item.getCurrentValue());
  	  tableModel.setValueAt(((AttackProperty)attackSignatureProperties.elementAt(i)).getCurrentValue(), i, 1);
    }
  }

	// Brings up the editor for the selected Object's values

	public void editValues()
	{
	  int[] row = getSelectedRows();

   	// if no properties are selected, return
    if (row == null || row.length == 0)
    {
      JOptionPane.showMessageDialog(this, "Select Property to be edited", "Selection Error", JOptionPane.ERROR_MESSAGE);
			return;
    }

  	// if too many properties are selected, return
    if (row.length > 1)
    {
      JOptionPane.showMessageDialog(this, "Only one Property may be edited at a time", "Selection Error", JOptionPane.ERROR_MESSAGE);
			return;
    }

 		// start editing the selected Property
    if (editCellAt(row[0], 1, new EventObject(this)))
    {
      tableModel.fireTableDataChanged();
      // edit the cell's actual value
      editor.showDialog();
    }

	}

}
