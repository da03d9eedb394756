/*
 * One time slot tied to a session by sessionId, with start and end timestamps and places.
 */
package app.pelravan

import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel

data class PelraVanTimeSlotDomainModel(
    val sessionId: Int,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val places: List<PelraVanPlaceTagDomainModel>
)
