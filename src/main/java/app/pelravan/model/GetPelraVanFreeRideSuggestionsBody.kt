/*
 * Holds an event, a component, a start and end time, and a target user as immutable values.
 */
package app.pelravan.model

data class GetPelraVanFreeRideSuggestionsBody(
    val eventId: Int,
    val componentId: Int,
    val startTime: String,
    val endTime: String,
    val toUserId: String,
)
