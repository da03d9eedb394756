/*
 * Closed set of outcomes: earlier, later, or a date formatted for the same or another year.
 */
package dateformat

sealed class YearRelativeDate {
    object Earlier : YearRelativeDate()
    object Later : YearRelativeDate()
    data class SameYear(val formattedDate: String) : YearRelativeDate()
    data class AnotherYear(val formattedDate: String) : YearRelativeDate()
}
