/*
 * Holds the event and component ids, a target user id and the current event.
 */
package app.pelravan.model

import com.quaderel.domain.event.model.EventDomainModel

data class GetPelraVanMeetingSemiRideSuggestionBody(
    val eventId: Int,
    val componentId: Int,
    val toUserId: String,
    val currentEvent: EventDomainModel,
)
