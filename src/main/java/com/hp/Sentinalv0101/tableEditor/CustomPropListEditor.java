package com.hp.Sentinalv0101.tableEditor;

import com.hp.Sentinalv0101.commonInterfaces.EditorTableInterface;
import com.hp.sentinal.program.CustomEditor;
import com.hp.sentinal.program.GenericDialogInterface;
import com.hp.sentinal.program.InputDialog;

import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * <pre>
 * Cell editor of the property tables: a list value opens PropertyEditorDialog, a single value
 * InputDialog. The calling table hears when editing starts, stops or is canceled.
 * </pre>
 */
public class CustomPropListEditor extends CustomEditor implements Runnable {
    private EditorTableInterface parentTable;

    /**
     * @param callingTable      The table that is calling this dialog.
     * @param editorComponent   The message displayed while editing.
     */
    public CustomPropListEditor(EditorTableInterface callingTable,
            JTextField editorComponent) {
        super(editorComponent);
        parentTable = callingTable;
    }

    /**
     * "showDialog" is called by CustomEditor to show a dialog. The dialog opens once the event
     * that started the edit has finished, so the row it selects is the one edited.
     */
    public void showDialog() {
        SwingUtilities.invokeLater(this);
    }

    /**
     * Displays the value as a single value or list depending on its type and lets the user modify
     * it. Cancel, or OK on an unchanged value, cancels the edit.
     */
    public void run() {
        // The value stored by the last getTableCellEditorComponent call.
        Object currentValue = getCellEditorValue();
        GenericDialogInterface dialog;
        if (currentValue instanceof Vector) {
            dialog = new PropertyEditorDialog(parentTable.getTitle(), parentTable.getDescription(),
                    (Vector) currentValue, parentTable.getDataType());
        } else if (currentValue instanceof String) {
            dialog = new InputDialog(parentTable.getTitle(), parentTable.getDescription(),
                    (String) currentValue, parentTable.getDataType());
        } else {
            // neither a list nor a single value
            return;
        }
        parentTable.setEditing();
        parentTable.editingStarted();
        dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        dialog.setLocationRelativeTo(parentTable.getDisplayTable());
        dialog.showDialog();
        // return state 2 means the dialog was cancelled
        if (dialog.getReturnState() == javax.swing.JOptionPane.CANCEL_OPTION || !parentTable.editingStopped(dialog.getReturnValue())) {
            parentTable.editingCanceled();
            fireEditingCanceled();
        } else {
            // store the returned Vector or String for getCellEditorValue
            setCurrentValue(dialog.getReturnValue());
            fireEditingStopped();
        }
    }

}
