/*
 * Comparator that orders news categories by their move value, smallest first. It uses a raw
 * Comparator, so its arguments are cast.
 */
package com.briderel.activity;

import com.briderel.model.NewsCategoryBean;

import java.util.Comparator;

class InformationNewsComparator implements Comparator
{
    final InformationActivity activity;

    InformationNewsComparator(InformationActivity activity)
    {
        this.activity = activity;
    }

    public int compare(Object lhs, Object rhs)
    {
        // Both arguments must be NewsCategoryBean, because any other type throws
        // ClassCastException during the cast.
        return compareByMove((NewsCategoryBean)lhs, (NewsCategoryBean)rhs);
    }

    public int compareByMove(NewsCategoryBean lhs, NewsCategoryBean rhs)
    {
        // For example, moves of 2 and 5 give -1, 5 and 2 give 1, and equal moves give 0.
        if (lhs.getMove() < rhs.getMove())
            return -1;
        return lhs.getMove() > rhs.getMove() ? 1 : 0;
    }
}
