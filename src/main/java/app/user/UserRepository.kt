package app.user

import app.mapper.EventApi
import app.checkin2.CheckInPageMeta
import app.checkin2.CheckInUserListItem
import app.checkin2.CheckOutUserBody
import app.checkin2.LoadCheckInUsersBody
import app.checkin2.CheckInUserSource as UserRequest
import app.local.LocalDataSource
import app.repository3.AuthRepository
import checkin.CheckInUserDB
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper.toCheckInUserDomainModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.Flowable

/**
 * Account calls go to the remote EventApi; saved accounts come from the local source only. These
 * are the admin check-in's: the list of an event's or a session's users, checking one in or out.
 * The listed merged-lambda mappers' steps are written in place.
 */
class UserRepository(
    val database: RoomDB,
    val userDataSource: EventApi,
    val localDataSource: LocalDataSource
) : AuthRepository {

    // Remote result is flat-mapped through the mapper, then mapped to the domain model
    override fun loginWithEmail(body: UserRequest.UserUuid): Single<UserDomainModel> {
        val source = userDataSource.getTicketDetails(body)
        // The repository passes itself into the second step, so that step can call back into it.
        val flatMapped = source.flatMap(::keep)
        return flatMapped.map { it.toCheckInUserDomainModel() }
    }

    /** The list keeps the user's new state. */
    private fun keep(user: CheckInUserDB): Single<CheckInUserDB> = Single.fromCallable {
        localDataSource.updateEntity(user)
        user
    }

    // Saved accounts are mapped twice before reaching the caller
    override fun getSavedAccounts(): Flowable<List<CheckInUserListItem>> {
        // Reads local storage only, so listing saved accounts never makes a remote call.
        val mapped = localDataSource.getSavedAccounts().map { users -> users.map { it.toCheckInUserDomainModel() } }
        // Only the first user under each initial of the last name is flagged, so the list can show letter headers.
        return mapped.map { users ->
            users.mapIndexed { index, user -> CheckInUserListItem(user, index == 0 || users[index - 1].lastName.take(1).uppercase() != user.lastName.take(1).uppercase()) }
        }.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun loginWithSocial(body: CheckOutUserBody): Single<UserDomainModel> {
        val source = userDataSource.getTicketDetailsById(body)
        // Same two-step shape as registerUser.
        val flatMapped = source.flatMap(::keep)
        return flatMapped.map { it.toCheckInUserDomainModel() }
    }

    override fun resetPassword(body: LoadCheckInUsersBody): Single<CheckInPageMeta> {
        val source = userDataSource.getTicketBooking(body)
        // The request body goes to the second step as well as to the remote call: a first page
        // replaces the kept list.
        val flatMapped = source.flatMap { page ->
            Single.fromCallable { localDataSource.savePage(page.users, body.lastUserId == null); page }
        }
        return flatMapped.map { page -> CheckInPageMeta(page.users.lastOrNull()?.id ?: body.lastUserId, page.hasMoreItems) }
    }

    override fun registerUser(body: UserRequest.TicketReservation): Single<UserDomainModel> {
        val source = userDataSource.getTicketDetailsByType(body)
        val flatMapped = source.flatMap(::keep)
        return flatMapped.map { it.toCheckInUserDomainModel() }
    }
}
