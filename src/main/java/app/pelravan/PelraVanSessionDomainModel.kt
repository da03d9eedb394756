/*
 * Holds one session's start, end and period times, its title, order value, place tags and event
 * day.
 */
package app.pelravan

import app.agenda5.EventDay
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel

data class PelraVanSessionDomainModel(
    val id: Int,
    val componentId: Int,
    val startTime: Long,
    val endTime: Long,
    val timePeriod: Long,
    val title: String,
    val order: Int,
    val places: List<PelraVanPlaceTagDomainModel>,
    val day: EventDay
)
