/*
 * Sorts resource categories in ascending order of their nested category's order value.
 */
package app.sorting2

import resources.ResourceCategoryWithResourcesDB
import java.util.Comparator

class ComponentOrderComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // An argument of any other type throws ClassCastException.
        val item1 = o1 as ResourceCategoryWithResourcesDB
        val item2 = o2 as ResourceCategoryWithResourcesDB
        return compareValues(item1.category.order, item2.category.order)
    }
}
