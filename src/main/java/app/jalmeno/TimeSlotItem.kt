package app.jalmeno

import app.pelravan.PelraVanTimeSlotDomainModel

/**
 * A TimeSlotItem represents selected by user or not.
 */
sealed class TimeSlotItem (val timeSlot: PelraVanTimeSlotDomainModel) {

    /**
     * Both subclasses wrap the same time slot; selection is expressed by subclass.
     */
    class TimeSlotUnselected (timeSlot: PelraVanTimeSlotDomainModel): TimeSlotItem(timeSlot)
    class TimeSlotSelected (timeSlot: PelraVanTimeSlotDomainModel): TimeSlotItem(timeSlot)
}
