/*
 * Pairs one message with a hasSection flag, and equality covers both.
 */
package inbox

data class InboxMessageListItem(
    val message: InboxMessageDomainModel,
    val hasSection: Boolean
)
