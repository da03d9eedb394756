/*
 * Carries a nullable last-message timestamp and a flag for whether more items remain.
 */
package inbox

data class InboxMessagesMetaDomainModel(
    val lastMessageTimestamp: Long?,
    val hasMoreItems: Boolean
)
