/*
 * Sorts a Vector in place by copying it into an array, merge-sorting the array with the
 * comparator's lessThan, and writing the result back. findInsertIndex binary-searches a Vector
 * already ordered by the same comparator. mergeSort halves an index range recursively, and merge
 * joins two adjacent sorted runs, so merge expects q + 1 == r. The class keeps no state beyond its
 * one shared instance.
 */
package com.hp.Sentinalv0101.util;

import com.hp.Sentinalv0101.commonInterfaces.AbsObjectSortComparator;

import java.util.Vector;

/*  A simple object sort mechanism that utilizes the merge sort
    algorithm.
*/
public class MergeSorter
{
    private static MergeSorter theInstance = null;

    private MergeSorter()
    {
    }

    public static MergeSorter getInstance()
    {
        if (theInstance == null)
            theInstance = new MergeSorter();

        return theInstance;
    }

    /**
     * Merges sorted runs p..q and r..s into a temporary array of s - p + 1 slots, then copies it
     * back starting at the original p. When lessThan is true on ties, elements from the left run
     * come first.
     */
    public void merge (Object theArray[], int p, int q, int r, int s, AbsObjectSortComparator theComparator)
    {
        int theOrigIndex = p, theIndex = 0;
        Object[] theTempArray = new Object[s - p + 1];

        while ( p <= q && r <= s )
        {
            if (theComparator.lessThan(theArray[p], theArray[r]))
                theTempArray[theIndex] = theArray[p++];
            else
                theTempArray[theIndex] = theArray[r++];
            theIndex++;
        }
        while ( p <= q )
        {
            theTempArray[theIndex] = theArray[p++];
            theIndex++;
        }
        while ( r <= s )
        {
            theTempArray[theIndex] = theArray[r++];
            theIndex++;
        }
        for (int i=0; i<theTempArray.length; ++i)
            theArray[i+theOrigIndex] = theTempArray[i];
    }

    public void mergeSort (Object theArray[], int L, int U, AbsObjectSortComparator theComparator)
    {
        int M;

        // A one-element range is already sorted; for L=0, U=4 the split is 0..2 and 3..4.
        if (L != U)
        {
            M = (L + U) / 2;
            mergeSort(theArray, L, M, theComparator);
            mergeSort(theArray, M + 1, U, theComparator);
            merge(theArray, L, M, M + 1, U, theComparator);
        }
    }

    public void sort (AbsObjectSortComparator theComparator, Vector theVector)
    {
        // Empty and one-element vectors are left unchanged; a null vector throws
        // NullPointerException here.
        if (theVector.size() < 2)
            return;

        Object theArray[] = new Object[theVector.size()];

        theVector.copyInto(theArray);
        mergeSort(theArray, 0 , theVector.size()-1, theComparator);

        theVector.removeAllElements();
        for (int i=0; i < theArray.length; ++i)
        {
            theVector.addElement(theArray[i]);
            theArray[i] = null;
        }
    }

    /**
     * Returns a position from 0 to size that lies just after every element the object is not
     * lessThan, so inserting there keeps the order. For size 4 the search tries index 2, then 1 or
     * 3.
     */
    public int findInsertIndex(AbsObjectSortComparator theComparator, Vector theVector, Object theObject)
    {
        if (theVector==null || theVector.size() == 0)
            return 0;

        int theLowIndex = 0, theHighIndex = 0, theMiddleIndex = 0;
        Object theArray[] = new Object[theVector.size()];

        theVector.copyInto(theArray);
        theLowIndex = 0;
        theHighIndex = theArray.length;
        while (theHighIndex > theLowIndex)
        {
            theMiddleIndex = (theHighIndex + theLowIndex) / 2;
            if (theComparator.lessThan(theObject, theArray[theMiddleIndex]))
                theHighIndex = theMiddleIndex;
            else
                theLowIndex = theMiddleIndex + 1;
        }
        return theHighIndex;
    }
}
