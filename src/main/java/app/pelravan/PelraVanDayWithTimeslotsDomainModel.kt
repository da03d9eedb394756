/*
 * Holds one event day's time slots, kept apart as common and other lists.
 */
package app.pelravan

import app.agenda5.EventDay

data class PelraVanDayWithTimeslotsDomainModel(
    val day: EventDay,
    val commonTimeSlots: List<PelraVanTimeSlotDomainModel>,
    val otherTimeSlots: List<PelraVanTimeSlotDomainModel>
)
