/*
 * Pairs a user with the hasSection flag for its row in a check-in list.
 */
package app.checkin2

import com.quaderel.domain.user.UserDomainModel

data class CheckInUserListItem(
    val user: UserDomainModel,
    val hasSection: Boolean,
)
