/*
 * A closed pair of singleton outcomes, Accepted and Rejected, that carry no data.
 */
package app.friends3

sealed class InvitationResult {
    object Accepted : InvitationResult()
    object Rejected : InvitationResult()
}
