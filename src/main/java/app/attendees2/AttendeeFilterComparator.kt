/*
 * Orders filter items by comparing only their names, through rr.a_2.b.
 */
package app.attendees2

import com.quaderel.app.model.filter.FilterItem

class AttendeeFilterComparator : java.util.Comparator<FilterItem> {

    override fun compare(
        o1: FilterItem,
        o2: FilterItem
    ) = rr.a_2.b(o1.name, o2.name)
}
