/*
 * Orders host elements by the string form of one colv entry, for MergeSorter. When descending, the
 * operands are swapped, and a tie returns true, so equal rows stay in input order during a merge.
 */
package com.hp.sentinal.util;

import com.hp.sentinal.nodetable.HostElement;

public class HostTableSortComparator implements SortComparatorInterface{

private int compareColumn;
private boolean ascending;

	public HostTableSortComparator(){
	}
	
	public HostTableSortComparator(int compareColumn, boolean ascending){
		this.compareColumn = compareColumn;
		this.ascending = ascending;
	}
	
    public boolean lessThan(Object node1, Object node2) {
        String value1 = ((HostElement)node1).colv[compareColumn].toString();
        String value2 = ((HostElement)node2).colv[compareColumn].toString();

        int result;
        if(ascending){
        	result = value1.compareTo(value2);
        }else{
        	result = value2.compareTo(value1);
        }
	    return (result <= 0) ? true : false;
    }

}
