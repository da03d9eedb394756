/*
 * Carries a nullable last thread id and a flag for whether more items remain.
 */
package inbox

data class InboxThreadsMetaDomainModel(
    val lastThreadId: Int?,
    val hasMoreItems: Boolean
)
