package com.quaderel.domain.pelravan.model

import java.io.Serializable

/** Where the people to ask for a meeting come from: the attendees of an event's component. */
sealed class PelraVanPersonSourceDomainModel : Serializable {
    data class Attendees(val eventId: Int, val componentId: Int) : PelraVanPersonSourceDomainModel()
}
