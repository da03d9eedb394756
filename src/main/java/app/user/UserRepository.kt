package app.user

import agenda2.ContentModelMapper
import agenda2.DomainMappingFunction
import agenda2.DomainModelMapper
import agenda2.ResponseModelMapper
import app.mapper.EventApi
import app.callbacks2.ActionHandler
import app.checkin2.CheckInPageMeta
import app.checkin2.CheckInUserListItem
import app.checkin2.CheckOutUserBody
import app.checkin2.LoadCheckInUsersBody
import app.checkin2.UserRequest
import app.local.LocalDataSource
import app.mapper.DayMapper
import app.repository3.AuthRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.domain.user.UserDomainModel
import cr.p
import dr.e_2
import io.reactivex.internal.operators.single.a_2
import qq.h
import qq.o_2

/**
 * Account calls go to the remote EventApi; saved accounts come from the local source only.
 */
class UserRepository(
    val database: RoomDB,
    val userDataSource: EventApi,
    val localDataSource: LocalDataSource
) : AuthRepository {

    // Remote result is flat-mapped through the mapper, then mapped to the domain model
    override fun loginWithEmail(body: UserRequest.UserUuid): o_2<UserDomainModel> {
        val source = userDataSource.getTicketDetails(body)
        // The repository passes itself into the second step, so that step can call back into it.
        val flatMapped = e_2(source, DayMapper(this, 10))
        return a_2(flatMapped, DomainModelMapper(4))
    }

    // Saved accounts are mapped twice before reaching the caller
    override fun getSavedAccounts(): h<List<CheckInUserListItem>> {
        // Reads local storage only, so listing saved accounts never makes a remote call.
        val mapped = p(localDataSource.getSavedAccounts(), ContentModelMapper(6))
        return p(mapped, ResponseModelMapper(12))
    }

    override fun loginWithSocial(body: CheckOutUserBody): o_2<UserDomainModel> {
        val source = userDataSource.getTicketDetailsById(body)
        // Same two-step shape as registerUser, but with UserMapper argument 1 instead of 0.
        val flatMapped = e_2(source, UserMapper(this, 1))
        return a_2(flatMapped, ResponseModelMapper(13))
    }

    override fun resetPassword(body: LoadCheckInUsersBody): o_2<CheckInPageMeta> {
        val source = userDataSource.getTicketBooking(body)
        // The request body goes to the second step as well as to the remote call.
        val flatMapped = e_2(source, ActionHandler(this, body, 23))
        return a_2(flatMapped, DomainMappingFunction.SESSION_LIST_MAPPER)
    }

    override fun registerUser(body: UserRequest.TicketReservation): o_2<UserDomainModel> {
        val source = userDataSource.getTicketDetailsByType(body)
        val flatMapped = e_2(source, UserMapper(this, 0))
        return a_2(flatMapped, ResponseModelMapper(11))
    }
}
