/*
 * Sorts a vector of error events in place by the string form of one column, using an exchange sort
 * that compares every pair i<j and swaps the pair when it is out of order. The vector and column
 * are kept in fields so that compare and swap can reach them, so a sort must finish before another
 * call starts.
 */
package com.hp.sentinal.util;

import com.hp.sentinal.errorlog.ErrorEvent;

import java.util.Vector;

public class ErrorBrowserSorter{

	protected Vector data;
	private int compareColumn;
	private int compare(int row1, int row2) {
		Object valObject1 = ((ErrorEvent)data.elementAt(row1)).getColumnData(compareColumn);
		Object valObject2 = ((ErrorEvent)data.elementAt(row2)).getColumnData(compareColumn);
		String string1 = valObject1.toString();
		String string2 = valObject2.toString();
	    return string1.compareTo(string2);
	}

	private void swap(int row1, int row2) {
		ErrorEvent event1 = (ErrorEvent)data.elementAt(row1);
		ErrorEvent event2 = (ErrorEvent)data.elementAt(row2);
		data.setElementAt(event2, row1);
		data.setElementAt(event1, row2);
	}

	public void sort(int compareColumn, boolean ascending, Vector data)
	{
		this.compareColumn = compareColumn;
		this.data = data;
		for ( int i = 0; i < data.size(); i++ ) {
			for ( int j = i+1; j < data.size(); j++ ) {
				int result = compare( i, j );
				if(result > 0 && ascending){
					swap( i, j );
				}else if (result < 0 && !ascending){
					swap( i, j );
				}
			}
		}
	}
}
