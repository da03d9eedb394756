/*
 * Paging state holding the cursor of the last user loaded and whether more pages remain.
 */
package app.checkin2

data class CheckInPageMetaDomainModel(
    val lastUserId: String?,
    val hasMoreItems: Boolean,
)
