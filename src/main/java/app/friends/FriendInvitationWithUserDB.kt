package app.friends

import userstore.UserDB

/**
 * Joins a single friend invitation with the list of matching user records.
 */
internal data class FriendInvitationWithUserDB(
    val friendInvitation: FriendInvitationDB,

    val user: List<UserDB>
)
