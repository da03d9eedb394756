/*
 * Holds the last friends-update timestamp as a nullable Long, sent with the update request.
 */
package app.friends4

data class UpdateMyFriendsDomainBody(
        val lastUpdateTimestamp: Long?
)
