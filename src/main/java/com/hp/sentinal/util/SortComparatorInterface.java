package com.hp.sentinal.util;

/**
 * The sort classes in this package return true for equal values. MergeSorter depends on this for
 * stable merges and for placing inserts before equal items.
 */
public  interface  SortComparatorInterface {

  /**
   * Return true if node1 is less than node2.
   * Used by MergeSorter.
   */
  public abstract boolean lessThan(Object node1, Object node2) ;


}
