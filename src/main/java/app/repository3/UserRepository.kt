package app.repository3

import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Observable
import resource.Resource
import io.reactivex.Flowable
import io.reactivex.Single
import tn.PhoneLookupRequest
import app.profile.CountrySearchState

/**
 * getUserWithState returns a Flowable and observeUserState returns a Single. Both wrap the user
 * in Resource, unlike the plain-model getters.
 */
interface UserRepository {

    fun getCurrentUser(): Single<UserDomainModel>

    fun getUserWithState(): Flowable<Resource<UserDomainModel>>

    fun updateProfile(input: PhoneLookupRequest): Single<CountrySearchState>

    /**
     * The id is a String here, while most other repositories key records by Int.
     */
    fun getUserById(id: String): Flowable<UserDomainModel>

    fun isLoggedIn(): Single<Boolean>

    fun observeUserState(): Single<Resource<UserDomainModel>>

    fun getStoredUser(): Flowable<UserDomainModel>

    /** The signed-in user as the store keeps it, again each time it changes there. */
    fun observe(): Observable<UserDomainModel> =
        getUserWithState().toObservable().filter { it.value != null }.map { it.value!! }
}
