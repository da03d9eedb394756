package dateformat

import org.joda.time.DateTime

/**
 * The date and time formatting of the screens, as one object: each member hands on to the
 * functions of EventDates.kt.
 */
object DateFormatter {

    val _dateDefaultFormat = dateDefaultFormat
    val dateTimeFormatter = dateformat.dateTimeFormatter
    val _daysWithMonthFormat = daysWithMonthFormat

    fun formatTimeOfDay(millis: Long, is24Hour: Boolean, eventTimezone: String): String =
        millis.formatTimeOfDay(is24Hour, eventTimezone)

    fun formatDateTime(millis: Long, is24Hour: Boolean, eventTimezone: String): String =
        millis.formatDateTime(is24Hour, eventTimezone)

    fun formatTimeRange(startMillis: Long, endMillis: Long, is24Hour: Boolean, eventTimezone: String): String =
        startMillis.formatTimeRange(endMillis, is24Hour, eventTimezone)

    fun formatTime(timestamp: String, is24Hour: Boolean): String = dateformat.formatTime(timestamp, is24Hour)

    fun formatDateRange(startDate: String, endDate: String, eventTimezone: String): String =
        dateformat.formatDateRange(startDate, endDate, eventTimezone)

    /** Millis to the date-time text the server reads, in the event's zone. */
    fun formatDateTimeInZone(millis: Long, eventTimezone: String): String = millis.formatDateTimeInZone(eventTimezone)

    /** Millis to the date-time text the server reads. */
    fun format(millis: Long): String = formatDateTimeFull(millis)

    fun parseMillis(date: String): Long = dateToMillis(date)

    /** A server date-time in the event's zone; without a zone, in the device's. */
    fun parseDateTime(date: String, timeZone: String?): DateTime = toDateTimeInZone(date, timeZone ?: java.util.TimeZone.getDefault().id)

    fun toRelativeTime(millis: Long): RelativeTime = millis.toRelativeTime()

    fun toClockDuration(millis: Long): ClockDuration = millis.toClockDuration()

    fun normalizeSessionTime(formattedSessionTime: String): String = dateformat.normalizeSessionTime(formattedSessionTime)

    fun dayToMillisRange(day: app.agenda5.EventDay, eventTimezone: String): Pair<Long, Long> = toMillisRange(day, eventTimezone)

    /**
     * The day part of a date-time text, for a list's day header: the line before the time of
     * formatDateTime, or the date before the 'T' of a server date-time.
     */
    fun toDayHeader(dateTime: String): String = dateTime.substringBefore('\n').substringBefore('T')
}
