/*
 * Sorts ExhibitorContactPersonDB items in ascending order of their order field.
 */
package app.sorting2

import app.exhibitor.db.ExhibitorContactPersonDB
import java.util.Comparator

class ScheduleOrderComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val item1 = o1 as ExhibitorContactPersonDB
        val item2 = o2 as ExhibitorContactPersonDB
        // Orders 4 and 1 give a positive result, so the second item sorts first.
        return compareValues(item1.order, item2.order)
    }
}
