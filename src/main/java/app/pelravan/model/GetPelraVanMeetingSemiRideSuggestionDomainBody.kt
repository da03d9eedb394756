package app.pelravan.model

import com.quaderel.domain.event.model.EventDomainModel

/**
 * Carries the full current event model alongside the event and component ids.
 */
internal data class GetPelraVanMeetingSemiRideSuggestionDomainBody(
    val eventId: Int,
    val componentId: Int,
    val toUserId: String,
    val currentEvent: EventDomainModel,
)
