package zoneinfo

/**
 * Set once the application has installed the time zone data in this process.
 */
object ZoneInfoFlags {
    var initialized = false
}
