package app.friends

/**
 * Holds the user id of a single friend.
 */
data class FriendDB(
    val userId: String
)
