package app.user.repository

import app.attendees3.UserStore
import app.mapper.EventApi
import app.profile.CountrySearchState
import app.repository3.EventSettingsRepository
import app.repository3.UserRepository
import tn.PhoneLookupRequest
import resource.Resource
import com.quaderel.data.mapper.DataModelMapper.toUserWithDetailsDomainModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Flowable
import io.reactivex.Single
import userstore.UserWithUserDetailsDB

class UserRepositoryImpl(
    private val localUserSource: app.attendees3.UserStore,
    private val remoteUserSource: EventApi,
    private val storageRepository: EventSettingsRepository
) : app.repository3.UserRepository {

    /** Keeps the user that the server answered with, and its id as the signed-in user's. */
    private fun keep(user: UserWithUserDetailsDB) {
        localUserSource.saveUserWithDetailsIfMissing(user)
        storageRepository.isValidKey(user.user.userId)
    }

    override fun updateProfile(request: PhoneLookupRequest): Single<CountrySearchState> =
        remoteUserSource.lookupUserByPhone(request).doOnSuccess(::keep).map { CountrySearchState.Initial }

    // Stored user as a resource, or an empty resource when no user id is stored
    override fun getUserWithState(): Flowable<Resource<UserDomainModel>> = storageRepository
        .getTitle()
        ?.let {
            localUserSource.observeUsers(it)
                .map { users -> Resource(users.firstOrNull()?.toUserWithDetailsDomainModel()) }
        }
        ?: Flowable.just(Resource())

    /**
     * The same userId keys both the local lookup and the remote call, so both must accept the same
     * id format.
     */
    override fun getUserById(userId: String): Flowable<UserDomainModel> {

        // The stored user first, then the one the server answers with
        val upfront = localUserSource.observeUserWithDetails(userId)
        return Flowable.concatArrayDelayError(
            upfront.toFlowable().map { it.toUserWithDetailsDomainModel() },
            remoteUserSource.getContact(userId)
                .doOnSuccess { localUserSource.saveUserWithDetailsIfMissing(it.userWithUserDetails) }
                .toFlowable()
                .map { it.userWithUserDetails.toUserWithDetailsDomainModel() }
        )
    }

    /**
     * Always starts from remoteUserSource.getContactList(); getStoredUser uses this as its remote
     * path.
     */
    override fun getCurrentUser(): Single<UserDomainModel> =
        remoteUserSource.getContactList().doOnSuccess(::keep).map { it.toUserWithDetailsDomainModel() }

    /**
     * Unlike getUserById, the id comes from the stored user id, and the remote path is
     * getCurrentUser(), which takes no id.
     */
    override fun getStoredUser(): Flowable<UserDomainModel> = Flowable.concatArrayDelayError(
        // When no user id is stored, local storage is not queried.
        storageRepository.getTitle()
            ?.let { localUserSource.observeUserWithDetails(it).toFlowable().map { user -> user.toUserWithDetailsDomainModel() } }
            ?: Flowable.empty(),
        getCurrentUser().toFlowable()
    )

    /**
     * Returns a Single, so it emits once. No stored user id yields an empty Resource without
     * touching localUserSource.
     */
    override fun observeUserState(): Single<Resource<UserDomainModel>> =
        storageRepository.getTitle()
            ?.let {
                localUserSource.observeUsersWithDetails(it)
                    .map { users -> Resource(users.firstOrNull()?.toUserWithDetailsDomainModel()) }
            }
            ?: let {
                Single.just(Resource())
            }

    override fun isLoggedIn(): Single<Boolean> =
        Single.fromCallable { storageRepository.getTitle() != null }
}
