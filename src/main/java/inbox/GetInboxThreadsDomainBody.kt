/*
 * Carries a nullable lastThreadId and the isArchive flag for a thread query.
 */
package inbox

data class GetInboxThreadsDomainBody(
    val lastThreadId: Int?,
    val isArchive: Boolean
)
