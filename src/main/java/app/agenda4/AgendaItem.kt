/*
 * Rows of the agenda list: a section title, a session, a booking reservation or a meeting. The
 * view model's filters hide only session rows whose track filter is unchecked.
 */
package app.agenda4

import app.agenda5.AgendaSessionModel
import booking.BookingReservationDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel

sealed class AgendaItem {
    data class SectionItem(val title: String) : AgendaItem()
    data class AgendaSessionItem(val agendaSession: AgendaSessionModel) : AgendaItem()
    data class BookingReservationItem(val bookingReservation: BookingReservationDomainModel) : AgendaItem()

    data class PelraVanMeetingItem(
        val pelraVanMeeting: PelraVanMeetingDomainModel,
        val currentUserId: String,
        val formattedTimeRange: String?
    ) : AgendaItem()
}
