/*
 * Treats both values as DayDB and compares their dates wrapped as Joda DateTime. A value of any
 * other type fails the cast.
 */
package agenda2

import eventdb.DayDB
import org.joda.time.DateTime

/**
 * Orders days by their date.
 */
class SessionStartTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val firstDate = DateTime((o1 as DayDB).date)
        val secondDate = DateTime((o2 as DayDB).date)
        return rr.a_2.b(firstDate, secondDate)
    }
}
