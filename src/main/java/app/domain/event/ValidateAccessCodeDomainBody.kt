/*
 * Pairs an event id with an access code string to be validated.
 */
package app.domain.event

data class ValidateAccessCodeDomainBody(
    val eventId: Int,
    val accessCode: String
)
