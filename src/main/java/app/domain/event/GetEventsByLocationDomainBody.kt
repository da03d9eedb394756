/*
 * Carries a longitude, a latitude and an optional last event id for a location lookup.
 */
package app.domain.event

data class GetEventsByLocationDomainBody(
    val longitude: Double,
    val latitude: Double,
    val lastEventId: Int?
)
