/*
 * Pairs one event day with its meetings; @JvmField exposes both as plain Java fields.
 */
package app.pelravan

import app.agenda5.EventDay
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel

data class PelraVanDayWithMeetingsDomainModel(
    @JvmField val day: EventDay,
    @JvmField val meetings: List<PelraVanMeetingDomainModel>
)
