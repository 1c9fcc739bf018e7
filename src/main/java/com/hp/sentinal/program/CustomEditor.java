package com.hp.sentinal.program;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * <pre>
 * You can use this GUI component to display and edit Vector or String
 * cell values in a JTable.
 * Requires a JTextField used for displaying a message about the edit operation.
 * Abstract method needs to be extended and implemented to open proper dialog depending on
 * the value type of the cell.
 * </pre>
 */
public abstract class CustomEditor extends DefaultCellEditor {
    // This is the value the user sees/selects and what needs to be returned
    // by getCellEditorValue.
    private Object currentValue;
    // row selected in the table when editing started
    private int selectedRow;

    /**
     * Constructor. Use the JTextField constructor and turning off editable.
     */
    public CustomEditor(JTextField textField) {
        // editorComponent is a JComponent
        super(textField);
        // The field is read-only, so the value can only change through the dialog. The field shows
        // just "Editing...".
        textField.setEditable(false);
    }

    /**
     * Returns the row number of the last attack property edited.
     */
    public int getSelectedRow() {
        return selectedRow;
    }

    /**
     * "setCurrentValue" saves the current attack property value inside this object.
     *
     * @param currentValue The updated value of the attack property.
     */
    public void setCurrentValue(Object currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * Shows an editing message in the editor component and remembers the cell's
     * value and the selected row when the value is a String or a Vector.
     *
     * @param table      The JTable containing this attack property.
     * @param value      The value of this property.
     * @param isSelected True, if the cell is selected.
     * @param row        The cell's row position in the JTable.
     * @param column     The cell's column position in the JTable.
     * @return Component The editor component.
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        ((JTextField) editorComponent).setText("Editing...");
        // Other value types leave the previous value and row as they were. The row comes from the
        // table's current selection, not from the row argument.
        if (value != null && (value instanceof String || value instanceof Vector)) {
            currentValue = value;
            selectedRow = table.getSelectedRow();
        }
        return editorComponent;
    }

    /**
     * "getCellEditorValue" returns the updated current value of this attack
     * property. After editing the cell just returns back the current value.
     *
     * @see #showDialog
     */
    public Object getCellEditorValue() {
        // Returns whatever was stored last, either by getTableCellEditorComponent or by
        // setCurrentValue after the dialog. The text field is never read.
        return currentValue;
    }

    /**
     * "isCellEditable" returns true if this cell can be edited.
     *
     * @param event The object representing a keyboard or mouse event.
     * @return boolean True, if this cell can be edited.
     */
    public boolean isCellEditable(EventObject event) {
        // mouse events need enough clicks to start editing
        if (event instanceof MouseEvent) {
            if (((MouseEvent) event).getClickCount() >= getClickCountToStart())
                return true;
        } else if (event instanceof EventObject) {
            // any other non-null event starts editing
            return true;
        }
        // Reached for a null event, or for a mouse event with too few clicks.
        return false;
    }

    /**
     * "shouldSelectCell" arranges for the editing dialog to be displayed when the
     * cell is selected.
     *
     * @param event The object representing a keyboard or mouse event.
     * @return boolean True, if this cell can be selected.
     */
    public boolean shouldSelectCell(EventObject event) {
        // Selecting an editable cell opens the dialog as a side effect. Selection itself is always
        // allowed.
        if (isCellEditable(event))
            showDialog();
        return true;
    }

    /**
     * "stopCellEditing" always allows the cell editing to complete.
     */
    public boolean stopCellEditing() {
        // Returns true without firing editingStopped. Subclasses fire that themselves once their
        // dialog closes.
        return true;
    }

    /**
     * "cancelCellEditing" cancels the editing of this attack property component.
     */
    public void cancelCellEditing() {
        // nothing to do
    }

    /**
     * Implementations open the dialog and end the edit with fireEditingStopped or
     * fireEditingCanceled.
     */
    public abstract void showDialog();

}
