/*
 * Orders filter items by their name in ascending order, comparing with Kotlin's compareValues.
 */
package dorderex

import com.quaderel.app.model.filter.FilterItem

class FilterItemComparator<T : FilterItem> : Comparator<T> {
    override fun compare(firstObject: T, secondObject: T): Int =
        compareValues(firstObject.name, secondObject.name)
}
