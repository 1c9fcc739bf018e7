/*
 * Orders TableEntryObject rows by the text of one chosen column, for use with MergeSorter.
 */
package com.hp.Sentinalv0101.util;

import com.hp.Sentinalv0101.commonInterfaces.AbsObjectSortComparator;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;

public class TableEntryObjectSortComparator extends AbsObjectSortComparator
{
    public TableEntryObjectSortComparator(int theColumn, boolean isAscending)
    {
        super(theColumn, isAscending);
    }

    public boolean lessThan(Object lValue, Object rValue)
    {
        int resultCompare;
        String lString = ((TableEntryObject)lValue).getColumnData(getCompareColumn()).toString();
        String rString = ((TableEntryObject)rValue).getColumnData(getCompareColumn()).toString();

        if (getAscending())
            resultCompare = lString.compareTo(rString);
        else
            resultCompare = rString.compareTo(lString);
        // Ties count as less, and the comparison is by String, so "10" sorts before "9" when
        // ascending; descending swaps the operands.
        return (resultCompare <= 0);
    }
}
