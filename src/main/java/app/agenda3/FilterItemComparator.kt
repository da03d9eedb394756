/*
 * Orders filter items by name using compareValues, which follows the natural order of the name's
 * type.
 */
package app.agenda3

import com.quaderel.app.model.filter.FilterItem
import kotlin.comparisons.compareValues
import java.util.Comparator

class FilterItemComparator : Comparator<FilterItem> {

  override fun compare(o1: FilterItem, o2: FilterItem): Int {
    return compareValues(o1.name, o2.name)
  }
}
