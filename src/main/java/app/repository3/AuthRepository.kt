/*
 * Declares a user-account contract. Four methods take a body type from app.checkin2 and resolve
 * once as Single: three resolve to UserDomainModel and resetPassword resolves to CheckInPageMeta.
 */
package app.repository3

import app.checkin2.CheckInPageMeta
import app.checkin2.CheckInUserListItem
import app.checkin2.CheckInUserSource
import app.checkin2.CheckOutUserBody
import app.checkin2.LoadCheckInUsersBody
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Flowable
import io.reactivex.Single

interface AuthRepository {

    /**
     * The parameter is the UserUuid case of CheckInUserSource; registerUser takes its
     * TicketReservation case.
     */
    fun loginWithEmail(body: CheckInUserSource.UserUuid): Single<UserDomainModel>

    /**
     * getSavedAccounts is the only parameterless method here and the only one returning a Flowable.
     */
    fun getSavedAccounts(): Flowable<List<CheckInUserListItem>>

    fun loginWithSocial(body: CheckOutUserBody): Single<UserDomainModel>

    fun resetPassword(body: LoadCheckInUsersBody): Single<CheckInPageMeta>

    fun registerUser(body: CheckInUserSource.TicketReservation): Single<UserDomainModel>
}
