package com.hp.Sentinalv0101.commonInterfaces;

/**
 * One row of an AbsTableModel.
 */
public interface TableEntryObject {
	public Object getColumnData(int column);

	public void setColumnData(int column, Object value);

	/** Marks the row as selected, so the selection survives a sort. */
	public void setSelected(boolean selected);

	public boolean getSelected();

	/** The text shown in the browser's detail field. */
	public String getDetailString();

	public boolean getEntrySeen();
}
