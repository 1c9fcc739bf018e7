/*
 * Orders alert events by the string form of one column, for use with MergeSorter. Descending order
 * swaps the operands, and equal strings count as less, so ties keep their input order.
 */
package com.hp.sentinal.util;

import com.hp.sentinal.idsmon.AlertEvent;

public class AlertBrowserSortComparator implements SortComparatorInterface{

private int compareColumn;
private boolean ascending;
	
	public AlertBrowserSortComparator(int compareColumn, boolean ascending){
		this.compareColumn = compareColumn;
		this.ascending = ascending;
	}
	
    public boolean lessThan(Object node1, Object node2) {
    	String value1 = ((AlertEvent)node1).getColumnData(compareColumn).toString();
    	String value2 = ((AlertEvent)node2).getColumnData(compareColumn).toString();

		int result;
		if(ascending){
			result = value1.compareTo(value2);
		}else{
			result = value2.compareTo(value1);
		}
		
	    return (result <= 0) ? true : false;
    }

}
