/*
 * Event and component ids; a plain class, so equality compares references.
 */
package app.booking2

class BookingDomainBody(
        val eventId: Int,
        val componentId: Int
)
