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
public class CustomSignatureTableEditor extends CustomEditor implements Runnable {
    private SignatureTable parentTable;

    /**
     * Constructor. Use the JTextField constructor and save off the calling JTable
     *
     * @param callingTable      The JTable that is calling this dialog.
     * @param editorComponent   The message displayed by this dialog.
     */
    public CustomSignatureTableEditor(SignatureTable callingTable,
            JTextField editorComponent) {
        super(editorComponent);
        parentTable = callingTable;
    }

    /**
     * "showDialog" is called by CustomEditor to show a dialog.
     */
    public void showDialog() {
        javax.swing.SwingUtilities.invokeLater(this);
    }

    /**
     * "run" displays the attack property as a single value or list depending on
     * the current value type and allows the user to modify it. Runs on the event
     * dispatch thread, queued by showDialog.
     */
    public void run() {
        boolean isString = false;
        // The row is read once, at the start. All lookups and the write-back use it, even if the
        // selection changes while the dialog is open.
        int i = getSelectedRow();
        String description = parentTable.getDescriptionAt(i);
        // The value is read from the table itself, not from the editor's stored value.
        Object currentValue = parentTable.getAttackPropertyAt(i);
        int datatype = parentTable.getAttackPropertyTypeAt(i);
        GenericDialogInterface dialog;
        if (currentValue instanceof Vector) {
            dialog = new propListDialog(parentTable.getAttackSignatureName(),
                    description, (Vector) currentValue, datatype);
        } else if (currentValue instanceof String) {
            isString = true;
            dialog = new InputDialog(parentTable.getAttackSignatureName(),
                    description, (String) currentValue, datatype);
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
            // Only String results are written straight into the table. Vector results reach it
            // only through getCellEditorValue after fireEditingStopped.
            if (isString)
                parentTable.updateAttackPropertyAt(i, dialog.getReturnValue());
            // ok continue with edit
            fireEditingStopped();
        }
    }

}
