/*
 * Closed set of four value types, so a when over FeedMessageStatus needs no else branch.
 */
package app.feed.message

sealed class FeedMessageStatus{
	data class UserName(val firstName: String, val lastName: String) : FeedMessageStatus()
	data class Message(val message: String) : FeedMessageStatus()
	data class Date(val createdAt: Long) : FeedMessageStatus()
	data class HasBeenSent(val isSent: Boolean) : FeedMessageStatus()
}
