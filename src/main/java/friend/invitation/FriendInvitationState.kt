/*
 * Singleton states that FriendInvitationViewModel and its callbacks set on invitationState.
 */
package friend.invitation

sealed class FriendInvitationState {
    object Idle : FriendInvitationState()
    object Pending : FriendInvitationState()
    object Accepted : FriendInvitationState()
    object Canceled : FriendInvitationState()
    object Failure : FriendInvitationState()
}
