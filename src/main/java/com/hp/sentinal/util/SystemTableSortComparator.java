/*
 * Compares system elements by the string form of one colv column for MergeSorter, reversing the
 * comparison when descending. Equal values report true, which keeps the first of two equal rows
 * first.
 */
package com.hp.sentinal.util;

import com.hp.sentinal.nodetable.SystemElement;

public class SystemTableSortComparator implements SortComparatorInterface{

private int compareColumn;
private boolean ascending;
	
	public SystemTableSortComparator(int compareColumn, boolean ascending){
		this.compareColumn = compareColumn;
		this.ascending = ascending;
	}
	
    public boolean lessThan(Object node1, Object node2) {
        String value1 = ((SystemElement)node1).colv[compareColumn].toString();
        String value2 = ((SystemElement)node2).colv[compareColumn].toString();

        int result;
        if(ascending){
        	result = value1.compareTo(value2);
        }else{
        	result = value2.compareTo(value1);
        }
	    return (result <= 0) ? true : false;
    }

}
