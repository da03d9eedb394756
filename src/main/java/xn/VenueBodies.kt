package xn

/**
 * The bodies of app.repository3.VenueRepository: the venues of a component (VenuesDomainBody), one
 * component's venues as they change (VenueDetailsDomainBody), loading a component's venues from
 * the backend (VenueAvailabilityDomainBody) and the categories of a venue component with their
 * counts (VenueFloorPlansDomainBody).
 */
data class VenuesDomainBody(
    val eventId: Int,
    val componentId: Int
)

data class VenueDetailsDomainBody(
    val componentId: Int
)

data class VenueAvailabilityDomainBody(
    val eventId: Int,
    val componentId: Int
)

data class VenueFloorPlansDomainBody(
    val venueId: Int
)
