package app.scheduling

import booking.BookingReservationEvent
import com.quaderel.domain.event.model.EventDomainModel

/** The local reminders of my booking reservations (app.reminders.ReminderScheduler). */
interface BookingReminderScheduler {

    fun cancelBookingReminder(bookingReservationId: Int)

    /** Schedules a reminder for each added reservation and cancels the one of each deleted one. */
    fun syncBookingReminders(event: EventDomainModel, bookingReservationChanges: List<BookingReservationEvent>)
}
