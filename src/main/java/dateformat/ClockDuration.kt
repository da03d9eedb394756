/*
 * Result of toClockDuration: minutes under an hour, otherwise hours plus remaining minutes.
 */
package dateformat

sealed class ClockDuration {
    data class Minutes(val minutes: Int) : ClockDuration()
    data class Hours(val hours: Int, val minutes: Int) : ClockDuration()
}
