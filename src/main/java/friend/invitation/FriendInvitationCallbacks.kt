package friend.invitation

import com.quaderel.domain.user.UserDomainModel

/**
 * Row actions on an invitation, each given the user it concerns.
 */
interface FriendInvitationCallbacks {
    fun acceptInvitation(user: UserDomainModel)
    fun declineInvitation(user: UserDomainModel)
    fun cancelInvitation(user: UserDomainModel)
    /** The person of the row tapped: their profile opens. */
    fun openProfile(user: UserDomainModel)
}
