package com.hp.Sentinalv0101.commonInterfaces;

// Provides sort comparator to compare objects
public abstract class AbsObjectSortComparator {
	// Sort type
	private boolean ascending;
	// column to compare to sort on
	private int compareColumn;

	/**
	 * Stores the column to compare and the sort direction. How lessThan applies the ascending flag
	 * is left to each subclass.
	 */
	public AbsObjectSortComparator(int column, boolean sortType) {
		ascending = sortType;
		compareColumn = column;
	}

	// Constructor for sorting on column 0.
	// It is built around the assumption the user wants to sort on the
	// very first column in the table.
	public AbsObjectSortComparator(boolean sortType) {
		ascending = sortType;
		compareColumn = 0;
	}

	/** Set the column that sorting should take place on. */
	public void setCompareColumn(int column) {
		compareColumn = column;
	}
	
	/** Return the column being sorted on. */
	public int getCompareColumn() {
		return compareColumn;
	}
	
	/** Set the sort type (Asc/Desc). */
	public void setAscending(boolean sortType) {
		ascending = sortType;
	}
	
	/**
	 * Return the sort type. Returns true if ascending, false if not.
	 */
	public boolean getAscending() {
		return ascending;
	}

	/** Compare the two objects. */
	public abstract boolean lessThan(Object firstObject, Object secondObject);
}
