package app.pelravan

import app.agenda5.EventDay
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel

/**
 * Groups the business-matching meetings listed under a single event day.
 */
data class PelraVanDayWithMeetingsDomainModel(
    val day: EventDay,
    val meetings: List<PelraVanMeetingDomainModel>
)
