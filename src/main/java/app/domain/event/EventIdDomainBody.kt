/*
 * Wraps a single event id so it can be passed as one typed value.
 */
package app.domain.event

data class EventIdDomainBody(val eventId: Int)
