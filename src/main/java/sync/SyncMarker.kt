/*
 * Mutable holder of a count and a timestamp, both starting at zero.
 */
package sync

class SyncMarker {
    var count: Int = 0
    var timestamp: Long = 0L

}
