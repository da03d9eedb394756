package app.friends

import app.friends3.InvitationResult

/**
 * Pairs a user id with that user's invitation result type.
 */
data class FriendInvitationDB(
    val userId: String,
    val type: InvitationResult,
)
