/*
 * Four invitation states, each tagged with an Int value from 3 down to 0; the two invitation
 * states also carry the user involved.
 */
package app.friends3

import com.quaderel.domain.user.UserDomainModel

sealed class InvitationStatus(val value: Int) {
    object Disconnected : InvitationStatus(3)
    object Connected : InvitationStatus(2)
    data class ReceivedInvitation(val user: UserDomainModel) : InvitationStatus(1)
    data class SentInvitation(val user: UserDomainModel) : InvitationStatus(0)
}
