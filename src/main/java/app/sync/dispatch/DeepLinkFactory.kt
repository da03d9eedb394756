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

    /**
     * A feed wall's channel, or a thread of it: the link to share, or (inApp) the path that the
     * feed wall screen opens.
     */
    fun createBralaVoLink(eventId: Int, componentId: Int, channelId: Int, threadId: Int?, inApp: Boolean): String =
        componentUrl(eventId, componentId, "feed_wall_component", channelId)
            .apply { if (threadId != null) addPathSegment("threads").addPathSegment(threadId.toString()) }
            .build().toString().let { if (inApp) DeepLinkParser.removeEventSegments(it) else it }

    private fun componentDeepLink(eventId: Int, componentId: Int, componentType: String, itemId: Int): String =
        componentUrl(eventId, componentId, componentType, itemId).build().toString().let { DeepLinkParser.removeEventSegments(it) }

    private fun componentUrl(eventId: Int, componentId: Int, componentType: String, itemId: Int): HttpUrl.Builder =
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
}
