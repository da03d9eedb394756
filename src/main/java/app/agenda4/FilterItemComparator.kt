/*
 * Sorts filter items by name in the name's natural order, so equal names compare as zero.
 */
package app.agenda4

import com.quaderel.app.model.filter.FilterItem
import java.util.Comparator

class FilterItemComparator<T> : Comparator<FilterItem> {
    override fun compare(o1: FilterItem, o2: FilterItem): Int {
        return compareValues(o1.name, o2.name)
    }
}
