package com.hp.sentinal.program;

import java.util.Vector;

import javax.swing.JTextField;

/**
 * <pre>
 * You can use this GUI component to display and edit Vector or String cell
 * values in a JTable.
 * Requires a JTextField used for displaying a message about the edit operation.
 * </pre>
 */
public class CustomPropListEditor extends CustomEditor implements Runnable {
    private EditPropertyTable parentTable;

    /**
     * Constructor. Use the JTextField constructor and save off the calling JTable
     *
     * @param callingTable      The JTable that is calling this dialog.
     * @param editorComponent   The message displayed by this dialog.
     */
    public CustomPropListEditor(EditPropertyTable callingTable,
            JTextField editorComponent) {
        super(editorComponent);
        parentTable = callingTable;
    }

    /**
     * "showDialog" is called by CustomEditor to show a dialog.
     */
    public void showDialog() {
        // The dialog is queued on the event dispatch thread, so shouldSelectCell returns without
        // waiting for the user.
        javax.swing.SwingUtilities.invokeLater(this);
    }

    /**
     * "run" displays the attack property as a single value or list depending on
     * the current value type and allows the user to modify it. Runs on the event
     * dispatch thread, queued by showDialog.
     */
    public void run() {
        getSelectedRow();
        // The value stored by the last getTableCellEditorComponent call.
        Object currentValue = getCellEditorValue();
        String description = parentTable.getDescription();
        int datatype = parentTable.getDataType();
        GenericDialogInterface dialog;
        // A Vector opens the list dialog and a String opens the single-value dialog. The parent
        // table's current data type is passed to both.
        if (currentValue instanceof Vector) {
            dialog = new propListDialog(parentTable.getSignatureName(), description,
                    (Vector) currentValue, datatype);
        } else if (currentValue instanceof String) {
            dialog = new InputDialog(parentTable.getSignatureName(), description,
                    (String) currentValue, datatype);
        } else {
            // neither a list nor a single value
            return;
        }
        // The dialog is disposed on close, so each edit builds a new one.
        dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        dialog.setLocationRelativeTo(parentTable);
        dialog.showDialog();
        // return state 2 means the dialog was cancelled
        if (dialog.getReturnState() == javax.swing.JOptionPane.CANCEL_OPTION) {
            // cancel edit
            fireEditingCanceled();
        } else {
            // get returned Vector or String and store for getCellEditorValue
            setCurrentValue(dialog.getReturnValue());
            // ok continue with edit
            fireEditingStopped();
        }
    }

}
