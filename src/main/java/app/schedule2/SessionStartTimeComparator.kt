/*
 * Orders event days chronologically by parsing each date string as a Joda DateTime and comparing
 * the instants; an unparseable date throws.
 */
package app.schedule2

import app.agenda5.EventDay
import org.joda.time.DateTime

internal class SessionStartTimeComparator<T> : Comparator<EventDay> {
    override fun compare(object1: EventDay, object2: EventDay): Int {
        return compareValues(DateTime(object1.date), DateTime(object2.date))
    }
}
