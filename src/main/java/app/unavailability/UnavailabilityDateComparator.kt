/*
 * Orders DayUnavailability entries by their day's date, turned into Joda DateTime values and
 * compared through ComparisonUtils; a null entry throws.
 */
package app.unavailability

import org.joda.time.DateTime
import unavailability.model.DayUnavailability
import util.ComparisonUtils
import java.util.Comparator

internal class UnavailabilityDateComparator<T> : Comparator<DayUnavailability?> {
    override fun compare(p0: DayUnavailability?, p1: DayUnavailability?): Int {
        val jodaTimeFrom = DateTime(p0!!.day.date)
        val jodaTimeTo = DateTime(p1!!.day.date)
        return ComparisonUtils.compare(jodaTimeFrom, jodaTimeTo)
    }
}
