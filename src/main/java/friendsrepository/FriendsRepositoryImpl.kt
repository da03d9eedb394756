package friendsrepository

import app.friends.FriendDB
import app.friends.FriendInvitationDB
import app.friends.FriendInvitationWithUserDB
import app.friends.FriendInvitationsInsertModel
import app.friends3.InvitationResult
import app.friends3.InvitationStatus
import app.friends4.GetPaginatedUsersDomainBody
import app.friends4.UpdateMyFriendsDomainBody
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.dispatch.PrivaRioRepository
import app.domain.usecase.PersonListItem
import app.mapper.EventApi
import app.paging.PagedUsersDomainModel
import app.repository3.UserProfileRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.data.database.exec
import com.quaderel.data.database.Rows
import com.quaderel.data.database.flowable
import com.quaderel.data.database.ints
import rx.toLiveData
import io.reactivex.BackpressureStrategy
import com.quaderel.data.database.pages
import com.quaderel.data.database.rows
import com.quaderel.data.database.write
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.data.mapper.DataModelMapper.toInvitationItems
import com.quaderel.data.mapper.DataModelMapper.toPersonListItems
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import userstore.PagedUsersDB
import userstore.UserDB

/**
 * The friends store (app/di2/EventDaoProvider, case 1): the signed-in user's friends and friend
 * invitations as Room keeps them (`friends`, `friend_invitations`, `users`), refreshed from the
 * backend through EventApi. An invitation's type is Rejected when the other user sent it (it waits
 * for my answer) and Accepted when I sent it, as RestModelMapper.mapPendingInvitations stores them.
 */
class FriendsRepositoryImpl(
    private val database: RoomDB,
    private val remoteDataSource: EventApi
) : UserProfileRepository, PrivaRioRepository {

    private val userStore get() = database.getUserStore()

    /** The friends changed since the body's time, added to the stored ones. */
    override fun updateUserProfile(input: UpdateMyFriendsDomainBody): Single<PagedUsersDomainModel> =
        remoteDataSource.getSpeaker(input).map { saveFriends(it, false) }

    /** A page of my friends, after the friend with the given id; the first page replaces the stored friends. */
    override fun updateField(id: Int, value: String?): Single<PagedUsersDomainModel> =
        remoteDataSource.getSpeakerById(GetPaginatedUsersDomainBody(id, value)).map { saveFriends(it, value == null) }

    /** Accepts the invitation of the user with this id. */
    override fun isEmailTaken(email: String): Single<Boolean> = remoteDataSource.getUserByName(email).map { saveInvitations(it) }.subscribeOn(Schedulers.single())

    /** Declines the invitation of the user with this id. */
    override fun isUsernameTaken(username: String): Single<Boolean> =
        remoteDataSource.getProfileByName(username).map { saveInvitations(it) }.subscribeOn(Schedulers.single())

    /** Cancels my invitation to the user: the backend declines it as the invitation between us. */
    override fun saveUser(user: UserDomainModel): Single<Boolean> = isUsernameTaken(user.id)

    /** Loads the pending invitations (both ways) into Room. */
    override fun isProfileComplete(): Single<Boolean> = remoteDataSource.getCurrentUser().map { saveInvitations(it) }.subscribeOn(Schedulers.single())

    /** The number of invitations waiting for my answer. */
    override fun getProfileScore(): Flowable<Int> = database.flowable(TABLES) {
        invitations().count { it.friendInvitation.type == InvitationResult.Rejected }
    }

    /** Removes the user from my friends. */
    override fun deleteUser(user: UserDomainModel): Single<Boolean> = remoteDataSource.getPersons(user.id).map { friends ->
        database.write {
            database.exec("DELETE FROM friends")
            userStore.saveUsersIfMissing(friends)
            database.getFriendDao().insertEntities(friends.map { FriendDB(it.id) })
        }
        true
    }

    /** The invitations, received ones first, each under its header. */
    override fun getProfileFields(): Flowable<List<InvitationStatus>> = database.flowable(TABLES) { invitations().toInvitationItems() }

    override fun addUserToFriends(userId: String): Single<Boolean> =
        remoteDataSource.getProfileByToken(userId).map { saveInvitations(it) }.subscribeOn(Schedulers.single())

    /** My stored friends by last name, the first of each letter under its header. */
    override fun observePagedList(): LiveData<PagedList<PersonListItem>> = LivePagedListBuilder(
        database.pages(TABLES, "SELECT users.* FROM users JOIN friends ON friends.userId = users.id ORDER BY lastName, firstName") {
            DataModelMapper.toUserDomainModel(Rows.read(it, UserDB::class.java))
        }.mapByPage { it.toPersonListItems() }, 40
    ).build()

    override fun observeIsFriend(userId: String): LiveData<Boolean> = database.flowable(TABLES) {
        database.ints("SELECT COUNT(*) FROM friends WHERE userId = ?", userId).first() > 0
    }.toObservable().toLiveData(BackpressureStrategy.LATEST)

    private fun invitations(): List<FriendInvitationWithUserDB> =
        database.rows(FriendInvitationDB::class.java, "SELECT * FROM friend_invitations").map { invitation ->
            FriendInvitationWithUserDB(invitation, database.rows(UserDB::class.java, "SELECT * FROM users WHERE id = ?", invitation.userId))
        }

    /**
     * The backend answers each invitation call with all pending invitations: they replace the stored ones. The calls run
     * one at a time, each request with its storing (Schedulers.single()), so that the answers are stored in the order the
     * backend gave them: a load answered before an accept can't store the accepted invitation again after it.
     */
    private fun saveInvitations(model: FriendInvitationsInsertModel): Boolean {
        database.write {
            userStore.saveUsersIfMissing(model.users)
            database.exec("DELETE FROM friend_invitations")
            database.getFriendListDao().insertEntities(model.friendInvitations)
        }
        return true
    }

    private fun saveFriends(page: PagedUsersDB, replace: Boolean): PagedUsersDomainModel {
        database.write {
            userStore.saveUsersIfMissing(page.users)
            if (replace) database.exec("DELETE FROM friends")
            database.getFriendDao().insertEntities(page.users.map { FriendDB(it.id) })
        }
        return PagedUsersDomainModel(page.users.map { DataModelMapper.toUserDomainModel(it) }, page.allItems, page.hasMoreItems)
    }

    private companion object {
        val TABLES = arrayOf("friend_invitations", "friends", "users")
    }
}
