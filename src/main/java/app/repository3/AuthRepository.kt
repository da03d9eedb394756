package app.repository3

import app.checkin2.CheckInPageMeta
import app.checkin2.CheckInUserListItem
import app.checkin2.CheckInUserSource
import app.checkin2.CheckOutUserBody
import app.checkin2.LoadCheckInUsersBody
import com.quaderel.domain.user.UserDomainModel
import qq.Flow
import qq.SingleSource

/**
 * The login and register calls resolve to a UserDomainModel. loginWithEmail and registerUser take
 * different CheckInUserSource subtypes.
 */
interface AuthRepository {

    fun loginWithEmail(body: CheckInUserSource.UserUuid): SingleSource<UserDomainModel>

    /**
     * getSavedAccounts is the only parameterless method here and the only one returning a Flow.
     */
    fun getSavedAccounts(): Flow<List<CheckInUserListItem>>

    fun loginWithSocial(body: CheckOutUserBody): SingleSource<UserDomainModel>

    fun resetPassword(body: LoadCheckInUsersBody): SingleSource<CheckInPageMeta>

    fun registerUser(body: CheckInUserSource.TicketReservation): SingleSource<UserDomainModel>
}
