/*
 * Row value pairing a string user id with an event id.
 */
package database

data class EventUserJoinDB(
    val userId: String,
    val eventId: Int,
)
