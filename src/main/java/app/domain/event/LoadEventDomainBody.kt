/*
 * Carries an event id plus an insertToDatabase flag for the load.
 */
package app.domain.event

data class LoadEventDomainBody(
    val eventId: Int,
    val insertToDatabase: Boolean
)
