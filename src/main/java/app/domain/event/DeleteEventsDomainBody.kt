/*
 * Wraps the list of event ids to delete in one value.
 */
package app.domain.event

data class DeleteEventsDomainBody(
    val idsToDelete: List<Int>
)
