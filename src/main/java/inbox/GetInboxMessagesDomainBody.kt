/*
 * Carries a thread id and a nullable last-message timestamp as a Long.
 */
package inbox

data class GetInboxMessagesDomainBody(
    val threadId: Int,
    val lastMessageTimestamp: Long?
)
