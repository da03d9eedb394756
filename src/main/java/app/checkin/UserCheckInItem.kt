/*
 * Describes one changed aspect of a check-in row: new user data, a new check-in flag, or section
 * visibility with its title.
 */
package app.checkin

import com.quaderel.domain.user.UserDomainModel

sealed class UserCheckInItem {

    data class User (val user: UserDomainModel): UserCheckInItem()
    data class CheckInStatus (val isCheckedIn: Boolean): UserCheckInItem()

    data class HasSection( val hasSection: Boolean, val title: String): UserCheckInItem()


}
