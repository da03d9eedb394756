/*
 * Groups the event, component and agenda session ids into one request body.
 */
package app.agenda.rating

data class LoadMyBrareRioDomainBody(
    val eventId: Int,
    val componentId: Int,
    val agendaSessionId: Int
)
