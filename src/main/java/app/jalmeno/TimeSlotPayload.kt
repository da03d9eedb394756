package app.jalmeno

import app.pelravan.PelraVanTimeSlotDomainModel

/**
 * A payload is the kind of differentiation between two TimeSlotItems.
 */
sealed class TimeSlotPayload {

    /**
     * Holds the new time slot of a changed row.
     */
    data class Time(val timeSlot: PelraVanTimeSlotDomainModel) :
        TimeSlotPayload()

    /**
     * Holds the new selection state.
     */
    data class Selection(val isSelected: Boolean) : TimeSlotPayload()
}
