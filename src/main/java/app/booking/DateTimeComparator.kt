/*
 * Orders EventDay items by ascending date, turning each date into a Joda DateTime. Elements of any
 * other type fail the cast.
 */
package app.booking

import app.agenda5.EventDay
import org.joda.time.DateTime
import java.util.Comparator

class DateTimeComparator<T> : Comparator<T> {

    override fun compare(agenda1: T, agenda2: T): Int {
        val dateTime1 = DateTime((agenda1 as EventDay).date)
        val dateTime2 = DateTime((agenda2 as EventDay).date)
        return compareValues(dateTime1, dateTime2)
    }
}
