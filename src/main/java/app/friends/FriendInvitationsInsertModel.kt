package app.friends

import userstore.UserDB

/**
 * Carries a list of friend invitations along with a list of user records.
 */
data class FriendInvitationsInsertModel(
    val friendInvitations: List<FriendInvitationDB>,
    val users: List<UserDB>,
)
