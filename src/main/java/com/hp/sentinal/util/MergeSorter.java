package com.hp.sentinal.util;

import java.util.Vector;

public class MergeSorter
{
   //-----------------------------------------------------------------
   //  Merges the two adjacent sorted ranges [start1,end1] and
   //  [start2,end2] of the array into one sorted range.
   //-----------------------------------------------------------------
   public void merge (Object[] array, int start1, int end1, int start2, int end2, SortComparatorInterface comparatorIt)
   {
      int index1 = start1;
      int index2 = start2;
      int index_temp = 0;

      // The temp array covers the whole span start1..end2. This assumes the two ranges are
      // adjacent, with start2 equal to end1 + 1.
      Object[] temp = new Object[end2-start1+1];
      // On a tie, lessThan returns true, so the left element goes first and equal items keep their
      // order.
      while (index1 <= end1 && index2 <= end2)
         if (comparatorIt.lessThan(array[index1], (array[index2])))
        	 temp[index_temp++] = array[index1++];
         else
        	 temp[index_temp++] = array[index2++];

      //  Copy remaining elements from first half	
      while (index1 <= end1)
         temp[index_temp++] = array[index1++];

      //  Copy remaining elements from second half
      while (index2 <= end2)
         temp[index_temp++] = array[index2++];
      // temp[0] belongs at start1. For example, merging 4..5 with 6..7 writes temp[0..3] back to
      // array[4..7].
      for( int i= 0; i< temp.length; i++)
    	  array[i+start1] = temp[i];

   }


   //-----------------------------------------------------------------
   //  Sorts the specified range of the array using the merge
   //  sort algorithm.
   //-----------------------------------------------------------------
   public void mergeSort (Object[] array, int start, int end, SortComparatorInterface comparatorIt)
   {
      // Requires start <= end. A single element is already sorted. For example, 0..4 splits into
      // 0..2 and 3..4.
      if (start != end) {      
         int middle = (start + end) /2;
         mergeSort(array, start, middle, comparatorIt);
         mergeSort(array, (middle+1), end, comparatorIt);

         merge(array, start, middle, (middle+1), end, comparatorIt);
      }
   }

	public void sort (SortComparatorInterface comparatorIt, Vector itemsIn)
	{
		// Vectors with 0 or 1 elements are returned unchanged. This also keeps mergeSort from
		// being called with an end of -1.
		if (itemsIn.size() < 2)
			return;
		Object[] items = new Object[itemsIn.size()];
		itemsIn.copyInto(items);

		mergeSort(items, 0, itemsIn.size()-1, comparatorIt);
		// The same Vector object is refilled, so callers that hold a reference see the sorted
		// order.
		itemsIn.removeAllElements();
		// add sorted elems back in
		for(int i=0; i< items.length; i++) {
		   itemsIn.addElement(items[i]);
		   items[i]=null;
		}
	}
    

	/** Returns insert point of Object in Sorted items */
	public int findInsertIndex(SortComparatorInterface comparatorIt, Vector itemsIn, Object elem)
	{
		/* null or empty vector: insert at the start */
		if (itemsIn == null || itemsIn.size() ==0 )
			return 0;
		/* copy elements into array */
		Object[] items = new Object[itemsIn.size()];
		itemsIn.copyInto(items);

		/* see what index elem goes into */
		for(int i=0; i<items.length; i++)
		{
			// This returns the first index whose item is not less than elem. An element equal to
			// existing items goes before them. For example, inserting c into [a, c, c] gives 1.
			if( comparatorIt.lessThan(elem, items[i]))
			{
				return i;
			}
		}
		/* put in at end of all elems */
		return items.length;
	}
	
	
}
