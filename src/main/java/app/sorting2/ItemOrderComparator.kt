/*
 * Sorts ResourceDB items in ascending order of their order field.
 */
package app.sorting2

import resources.ResourceDB
import java.util.Comparator

class ItemOrderComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // An argument of any other type throws ClassCastException.
        val item1 = o1 as ResourceDB
        val item2 = o2 as ResourceDB
        return compareValues(item1.order, item2.order)
    }
}
