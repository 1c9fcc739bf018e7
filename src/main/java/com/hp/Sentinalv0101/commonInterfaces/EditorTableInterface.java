package com.hp.Sentinalv0101.commonInterfaces;

import javax.swing.JComponent;

/**
 * What a property table offers the cell editor that opens a dialog on its selected value.
 */
public interface EditorTableInterface {
	/** The component the editing dialog is placed against. */
	public JComponent getDisplayTable();

	public int getDataType();

	public String getDescription();

	public String getTitle();

	public void setEditing();

	/** Called before the dialog opens. */
	public void editingStarted();

	/** Called on OK with the new value; false when the value is unchanged. */
	public boolean editingStopped(Object value);

	/** Called on Cancel, after editingStarted. */
	public void editingCanceled();
}
