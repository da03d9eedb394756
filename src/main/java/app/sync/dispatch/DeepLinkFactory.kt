package app.sync.dispatch

import app.deeplink.DeepLinkParser
import booking.BookingReservationDomainModel
import okhttp3.HttpUrl

/**
 * The deep links that the local reminders carry, in the form the app opens them (as
 * ReminderScheduler builds the meeting one): the event's link with the event segments removed,
 * so "{eventId}/component/{componentId}/{component type}/{item id}".
 */
object DeepLinkFactory {

    fun createAgendaSessionDeepLink(eventId: Int, agendaComponentId: Int, sessionId: Int): String =
        componentDeepLink(eventId, agendaComponentId, "agenda_component", sessionId)

    fun createBookingReservationDeepLink(
        eventId: Int,
        agendaComponentId: Int,
        reservation: BookingReservationDomainModel
    ): String = componentDeepLink(eventId, agendaComponentId, "booking_component", reservation.id)

    private fun componentDeepLink(eventId: Int, componentId: Int, componentType: String, itemId: Int): String =
        HttpUrl.Builder()
            .scheme("https")
            .host("deeplinks.example")
            .addPathSegment("app")
            .addPathSegment("49")
            .addPathSegment("event")
            .addPathSegment(eventId.toString())
            .addPathSegment("component")
            .addPathSegment(componentId.toString())
            .addPathSegment(componentType)
            .addPathSegment(itemId.toString())
            .build().toString().let { DeepLinkParser.removeEventSegments(it) }
}
