/*
 * Result of toRelativeTime: just now, minutes or hours ago, or a formatted date.
 */
package dateformat

sealed class RelativeTime {
    object JustNow : RelativeTime()
    data class MinutesAgo(val minutes: Long) : RelativeTime()
    data class HoursAgo(val hours: Long) : RelativeTime()
    data class Formatted(val formattedDate: String) : RelativeTime()
}
