package com.hp.Sentinalv0101.commonInterfaces;

import java.io.Serializable;

/**
 * Base of the table entries. It keeps the selected flag that carries a row's selection across a
 * sort; an entry counts as not seen and its detail is its text form, unless a subclass says
 * otherwise.
 */
public abstract class AbsEntry implements TableEntryObject, Serializable {
	private boolean selected;

	public void setSelected(boolean isSelected) {
		selected = isSelected;
	}

	public boolean getSelected() {
		return selected;
	}

	public boolean getEntrySeen() {
		return false;
	}

	public String getDetailString() {
		return toString();
	}
}
