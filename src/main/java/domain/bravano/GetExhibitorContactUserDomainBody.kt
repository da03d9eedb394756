/*
 * Pairs an event id with a contact user id as one request argument.
 */
package domain.bravano

data class GetExhibitorContactUserDomainBody(
    val eventId: Int,
    val contactUserId: String
)
