/*
 * Turns epoch millis and date strings into display text and checks for event days, using a shared
 * set of formatters and the event's time zone ID. The day checks (isToday, isUpcoming) compare
 * "now" in the event zone with each EventDay's date, and findCurrentDay and findUpcomingDay pick a
 * day from a list with them. The other functions build labels for times, date ranges, relative
 * ages and durations. Most results are uppercased with the default locale.
 */
package dateformat

import app.agenda5.EventDay
import java.util.Locale
import ot.f_2
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.DurationFieldType
import org.joda.time.LocalDateTime
import org.joda.time.base.BaseSingleFieldPeriod

/**
 * Shared formatters, each built once by a_2.a from a pattern string and reused by the functions
 * below through print, toString or parseDateTime.
 */
val dateTimeFormatter = f_2.E
val dateDefaultFormat = org.joda.time.format.a_2.a("dd MMM yyyy")
val daysWithMonthFormat = org.joda.time.format.a_2.a("dd MMMM")
val daysWithShorthandMonthFormat = org.joda.time.format.a_2.a("dd MMM")
val dateDefaultNumericFormat = org.joda.time.format.a_2.a("dd/MM/yyyy")
val monthFormat = org.joda.time.format.a_2.a("MMM")
val dayOfWeekFormat = org.joda.time.format.a_2.a("E")
val time12HFormat = org.joda.time.format.a_2.a("hh:mm a")
val time24HFormat = org.joda.time.format.a_2.a("HH:mm")
val daysFormat = org.joda.time.format.a_2.a("dd")

fun isToday(day: EventDay, eventTimezone: String, startAsDayBeginning: Boolean): Boolean {
    // Takes the current instant in the event's zone, so "today" follows the event's calendar and
    // not the device's.
    val nowInZone = DateTime().withZone(DateTimeZone.forID(eventTimezone))
    val now = LocalDateTime(nowInZone.millis, nowInZone.chronology)
    if (startAsDayBeginning) now.withMillisOfDay(0)
    val eventStartsDate = LocalDateTime(day.date)
    // Matches on the printed day, month and year text, so times within the day are ignored.
    return dateDefaultFormat.print(now) == dateDefaultFormat.print(eventStartsDate)
}
fun isUpcoming(day: EventDay, eventTimezone: String, startAsDayBeginning: Boolean): Boolean {
    val nowInZone = DateTime().withZone(DateTimeZone.forID(eventTimezone))
    val now = LocalDateTime(nowInZone.millis, nowInZone.chronology)
    if (startAsDayBeginning) now.withMillisOfDay(0)
    val eventStartsDate = LocalDateTime(day.date)
    // True when the event day prints as the same date as now, or when its start is later than now.
    return ((dateDefaultFormat.print(now) == dateDefaultFormat.print(eventStartsDate)) || eventStartsDate > now)
}

/**
 * Reads the event start from the day's date, and the timestamp in the event zone, then compares
 * day of year and year.
 */
fun isSameDayAs(day: EventDay, timestamp: Long, eventTimezone: String): Boolean {
    val eventStartsDate = LocalDateTime(day.date)
    val then = timestamp.toZonedDateTime(eventTimezone)
    return eventStartsDate.dayOfYear == then.dayOfYear &&
        eventStartsDate.year == then.year
}

/**
 * Falls back to the first day when none is today; days.first() throws NoSuchElementException on an
 * empty list.
 */
fun findCurrentDay(days: List<EventDay>, eventTimezone: String, startAsDayBeginning: Boolean) =
    days.firstOrNull { isToday(it, eventTimezone, startAsDayBeginning) } ?: days.first()

/**
 * Falls back to the last day when none is upcoming, so past events open on their final day; last()
 * throws on an empty list.
 */
fun List<EventDay>.findUpcomingDay(eventTimezone: String) =
    this.firstOrNull { isUpcoming(it, eventTimezone, true) } ?: this.last()

/**
 * Parses the string with DateTime's own constructor and shows it in the device's default zone, not
 * the event zone.
 */
fun formatTime(timestamp: String, is24Hour: Boolean): String {
    val date = DateTime(timestamp).withZone(DateTimeZone.getDefault())
    val dateFormatter = if (is24Hour) org.joda.time.format.a_2.a("HH:mm") else org.joda.time.format.a_2.a("hh:mm a")
    return dateFormatter.print(date)
}

fun Long.formatDateTime(is24Hour: Boolean, eventTimezone: String): String {
    // The pattern puts a line break between the date and the time.
    val dateTimePattern = if (is24Hour) "dd.MM.yyyy\nHH:mm" else "dd.MM.yyyy\nhh:mm a"
    return org.joda.time.format.a_2.a(dateTimePattern)
        .print(DateTime(this).withZone(DateTimeZone.forID(eventTimezone)))
}

/**
 * Uppercases the result with the default locale, so the 12-hour marker is printed in capitals.
 */
fun Long.formatTimeOfDay(is24Hour: Boolean, eventTimezone: String): String {
    return (if (is24Hour) DateTime(this).withZone(DateTimeZone.forID(eventTimezone)).toString(time24HFormat)
    else DateTime(this).withZone(DateTimeZone.forID(eventTimezone)).toString(time12HFormat)).uppercase(Locale.getDefault())
}

/**
 * Counts whole days between the two local dates, each taken in its own DateTime's zone.
 */
private fun Pair<DateTime, DateTime>.isSameDay() = Days.daysBetween(
    this.first.toLocalDate(),
    this.second.toLocalDate()
).days == 0

private fun Pair<DateTime, DateTime>.spansDifferentYears() = this.first.year != this.second.year
/**
 * Compares only monthOfYear, so the callers pair it with spansDifferentYears.
 */
private fun Pair<DateTime, DateTime>.spansDifferentDays() = this.first.monthOfYear != this.second.monthOfYear

internal fun joinDateRange(from: String, to: String) = String.format("%s - %s", from, to).uppercase(Locale.getDefault())

/**
 * The range is inclusive at both ends; when first is greater than second the range is empty and
 * the result is false.
 */
fun Long.isWithin(range: Pair<Long, Long>) = this in range.first..range.second
/**
 * Checks every endpoint of each range against the other, so nested ranges match, and ranges that
 * only touch match too: (0, 10) and (10, 20) overlap.
 */
fun Pair<Long, Long>.overlaps(range: Pair<Long, Long>) =
    range.first.isWithin(this) || range.second.isWithin(this) ||
        first.isWithin(range) || second.isWithin(range)

fun toDateTimeInZone(date: String, timeZone: String): DateTime {
    // Parses with dateTimeFormatter, then moves to the named zone: the instant stays the same and
    // only the fields shown change.
    return dateTimeFormatter.parseDateTime(date).withZone(DateTimeZone.forID(timeZone))
}

fun Long.toZonedDateTime(timezone: String): DateTime {
    return DateTime(this).withZone(DateTimeZone.forID(timezone))
}

fun Long.formatDateTimeInZone(eventTimezone: String): String {
    return DateTime(this).withZone(DateTimeZone.forID(eventTimezone)).toString(dateTimeFormatter)
}

fun formatDateTimeFull(date: Long): String {
    return DateTime(date).toDateTime(DateTimeZone.getDefault()).toString(dateTimeFormatter)
}

fun dateToMillis(date: String): Long {
    return dateTimeFormatter.parseDateTime(date).millis
}

/**
 * The date's epoch millis; the API's dates are read as dateToMillis reads them.
 */
fun String.parseMillis(): Long = dateToMillis(this)

fun normalizeSessionTime(formattedSessionTime: String): String {
    // Replaces the two characters after the first ':' with "00"
    val colonIndex = formattedSessionTime.indexOfFirst { it == ':' }
    // With no ':' the index is -1, so the first two characters become "00". A string with fewer
    // than two characters after the colon throws IndexOutOfBoundsException. Example: "9:45 AM"
    // becomes "9:00 AM".
    return formattedSessionTime.replaceRange(colonIndex + 1, colonIndex + 3, "00")
}

fun DateTime.formatIsoDate(): String {
    // Prints in the DateTime's own zone.
    return org.joda.time.format.a_2.a("yyyy-MM-dd").print(this)
}

fun toMillisRange(day: EventDay, eventTimezone: String): Pair<Long, Long> {
    return with(DateTime(day.date, DateTimeZone.forID(eventTimezone))) {
        // The end is the start plus a fixed 86,400,000 ms, which is 24 hours.
        millis to (millis + 86400000L)
    }
}

fun formatDateRange(startDate: String, endDate: String, eventTimezone: String): String {
    // Both ends are converted to the event zone before they are compared, so the day and month
    // checks follow the event's calendar.
    val fromDateTime = dateTimeFormatter.parseDateTime(startDate).toDateTime(DateTimeZone.forID(eventTimezone))
    val toDateTime = dateTimeFormatter.parseDateTime(endDate).toDateTime(DateTimeZone.forID(eventTimezone))
    val datesPair = fromDateTime to toDateTime

    // The branches are tried in order. The shapes are: one date as "dd MMM yyyy"; "dd - dd MMM
    // yyyy" within one month; "dd MMM - dd MMM yyyy" across months; and numeric "dd/MM/yyyy -
    // dd/MM/yyyy" across years.
    return when {
        // Same date
        datesPair.isSameDay() -> dateDefaultFormat.print(toDateTime).uppercase(Locale.getDefault())

        // Different dates, same month
        !datesPair.isSameDay() && !datesPair.spansDifferentDays() && !datesPair.spansDifferentYears() -> {
            val from = daysFormat.print(fromDateTime)
            val to = dateDefaultFormat.print(toDateTime)
            joinDateRange(from, to)
        }

        // Different dates, same year but different months
        datesPair.spansDifferentDays() && !datesPair.spansDifferentYears() -> {
            val from = daysWithShorthandMonthFormat.print(fromDateTime)
            val to = dateDefaultFormat.print(toDateTime)
            joinDateRange(from, to)
        }

        // Different dates, different years
        datesPair.spansDifferentYears() -> {
            val from = dateDefaultNumericFormat.print(fromDateTime)
            val to = dateDefaultNumericFormat.print(toDateTime)
            joinDateRange(from, to)
        }

        else -> ""
    }
}

fun Long.formatTimeRange(endTime: Long, is24Hour: Boolean, eventTimezone: String): String {
    // Builds "dd MMMM, start - end" in the event zone, e.g. "12 MARCH, 09:00 - 10:30". Both ends
    // are printed on the start's day label.
    return (
        DateTime(this).withZone(DateTimeZone.forID(eventTimezone)).toString(daysWithMonthFormat) +
            ", " +
            this.formatTimeOfDay(is24Hour, eventTimezone) +
            " - " +
            endTime.formatTimeOfDay(is24Hour, eventTimezone)
        ).uppercase(Locale.getDefault())
}

/** The day of a timestamp in the event's zone, e.g. "12 March": the lists by date head their sections with it. */
fun formatDate(timestamp: Long, is24Hour: Boolean, eventTimezone: String): String =
    DateTime(timestamp).withZone(DateTimeZone.forID(eventTimezone)).toString(daysWithMonthFormat)

/**
 * Uppercases with the default locale.
 */
fun toSectionTitle(date: String) = date.uppercase(Locale.getDefault())

fun Long.toRelativeTime(): RelativeTime {
    val nowDateTime = DateTime(DateTimeZone.getDefault())
    val pastDateTime = DateTime(this).toDateTime(DateTimeZone.getDefault())
    // Integer division floors the elapsed millis to whole minutes. A future timestamp gives a
    // negative count.
    val minutes = Duration(pastDateTime, nowDateTime).millis / 60000
    return when {
        // A count of 1 or less, including negative ones, gives JustNow.
        minutes <= 1 -> RelativeTime.JustNow
        minutes < 60 -> RelativeTime.MinutesAgo(minutes)
        // Uses whole hours: 150 minutes gives HoursAgo(2). At 1440 minutes (24 hours) and beyond,
        // a printed date is used.
        minutes in 60..1439 -> RelativeTime.HoursAgo(minutes / 60)
        // Drops the year when the timestamp falls in the current year of the default zone.
        nowDateTime.year == pastDateTime.year ->
            RelativeTime.Formatted(daysWithShorthandMonthFormat.print(this).uppercase(Locale.getDefault()))
        else ->
            RelativeTime.Formatted(dateDefaultFormat.print(this).uppercase(Locale.getDefault()))
    }
}

fun Long.toClockDuration(): ClockDuration {
    // Truncates to whole minutes: 5,400,000 ms gives 90, which becomes Hours(1, 30). 59,999 ms
    // gives Minutes(0).
    val minutes = (this / 60000).toInt()
    return if (minutes < 60) ClockDuration.Minutes(minutes)
    else ClockDuration.Hours(
        hours = minutes / 60,
        minutes = minutes % 60
    )
}
