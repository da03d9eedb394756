package app.user.repository

import app.attendees3.UserStore
import app.callback2.CallbackDispatcher
import app.cache.ResultMapper
import app.data.friends.UserCacheMapper
import app.data.mapping.ValueFunctions
import app.data.repository2.Transformer
import app.dispatch2.DispatchCallable
import app.eventlist.DelegatingCallback
import app.mapper.EventApi
import app.mapper.currentUserMapper
import app.mapper.loggedInMapper
import app.mapper.localUserMapper
import app.profile.CountrySearchState
import app.repository3.EventSettingsRepository
import app.repository3.UserRepository
import app.request.PhoneLookupRequest
import resource.Resource
import callback.MultiStepCallback
import com.quaderel.domain.user.UserDomainModel
import cr.j_2
import cr.p
import dr.b_2
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.single.a_2
import androidx.fragment.app.q_2

class UserRepositoryImpl(
    private val localUserSource: app.attendees3.UserStore,
    private val userCacheMapper: UserCacheMapper,
    private val remoteUserSource: EventApi,
    private val storageRepository: EventSettingsRepository
) : app.repository3.UserRepository {

    override fun updateProfile(request: PhoneLookupRequest): Single<CountrySearchState> =
        a_2(b_2(remoteUserSource.getContacts(request), DelegatingCallback(this, 21)), Transformer.mapperTwo)

    // Stored user as a resource, or an empty resource when no user id is stored
    override fun getUserWithState(): Observable<Resource<UserDomainModel>> = storageRepository
        .getEventTitle()
        ?.let {
            localUserSource.observeUsers(it)
                .p(Transformer.mapperThree)
        }
        ?: Observable.just(Resource())

    /**
     * The same userId keys both the local lookup and the remote call, so both must accept the same
     * id format.
     */
    override fun getUserById(userId: String): Observable<UserDomainModel> {

        // G reads the user from local storage, N loads it from the remote source
        return object : q_2<UserDomainModel>() {
            override fun G(): Observable<UserDomainModel> {
                val upfront = localUserSource.observeUserWithDetails(userId)
                return upfront.toObservable().p(localUserMapper)
            }

            override fun N(): Observable<UserDomainModel> =
                remoteUserSource.getUserById(userId)
                    .toObservable()
                    .m(CallbackDispatcher(this@UserRepositoryImpl, 24))
                    .p(ResultMapper::mapModelToDomain)
        }.s()
    }

    /**
     * Always starts from remoteUserSource.getContactList(); getStoredUser uses this as its remote
     * path.
     */
    override fun getCurrentUser(): Single<UserDomainModel> =
        remoteUserSource.getContactList().e(MultiStepCallback(this, 14)).m(currentUserMapper)

    /**
     * Unlike getUserById, the id comes from storageRepository.getEventTitle(), and the remote path
     * is getCurrentUser(), which takes no id.
     */
    override fun getStoredUser(): Observable<UserDomainModel> = object : q_2<UserDomainModel>() {
        // When getEventTitle() returns null, local storage is not queried and j_2.c is returned
        // instead.
        override fun G(): Observable<UserDomainModel> = storageRepository.getEventTitle()
            ?.let {
                p(localUserSource.observeUserWithDetails(it).toObservable(), ValueFunctions.itemMapper)
            } ?: j_2.c

        override fun N(): Observable<UserDomainModel> = getCurrentUser().toObservable()
    }.s()

    /**
     * Returns a Single, so it emits once. A null getEventTitle() yields an empty Resource without
     * touching localUserSource.
     */
    override fun observeUserState(): Single<Resource<UserDomainModel>> =
        storageRepository.getEventTitle()
            ?.let {
                localUserSource.observeUsersWithDetails(it)
                    .m(ValueFunctions.singleUserMapper)
            }
            ?: let {
                Single.just(Resource())
            }

    override fun isLoggedIn(): Single<Boolean> =
        Single.k(DispatchCallable(this, 1)).m(loggedInMapper)
}
