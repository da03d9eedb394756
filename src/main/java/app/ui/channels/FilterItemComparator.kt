/*
 * Orders elements by their FilterItem name, casting both arguments before comparing.
 */
package app.ui.channels

import com.quaderel.app.model.filter.FilterItem
import java.util.Comparator

class FilterItemComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val uiModel1 = o1 as FilterItem
        val uiModel2 = o2 as FilterItem
        // compareValues uses the names' natural order, so equal names compare as 0.
        return compareValues(uiModel1.name, uiModel2.name)
    }
}
