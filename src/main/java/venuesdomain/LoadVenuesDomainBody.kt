package venuesdomain

/** The body that loads a venue component from the backend, under the name its callers use. */
typealias LoadVenuesDomainBody = xn.VenueAvailabilityDomainBody
