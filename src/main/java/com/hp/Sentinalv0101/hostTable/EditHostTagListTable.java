package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.propertyTable.EditPropertyTable;

import java.util.Vector;

/**
 * The table of HostTagListEditorDialog: the one-column property table, with text values, whose
 * cell edits are reported to the tag list dialog.
 */
public class EditHostTagListTable extends EditPropertyTable {

	private HostTagListEditorDialog dialog;

	public EditHostTagListTable(Vector data, String header, HostTagListEditorDialog dialog) {
		super(data, header, 0, "Host Tag", null);
		this.dialog = dialog;
	}

	public void setEditing() {
		dialog.setEditing();
	}
}
