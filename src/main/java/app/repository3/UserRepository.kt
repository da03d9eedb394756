package app.repository3

import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Observable
import resource.Resource
import qq.Flow
import qq.SingleSource
import tn.PhoneLookupRequest
import app.profile.CountrySearchState

/**
 * getUserWithState returns a Flow and observeUserState returns a SingleSource. Both wrap the user
 * in Resource, unlike the plain-model getters.
 */
interface UserRepository {

    fun getCurrentUser(): SingleSource<UserDomainModel>

    fun getUserWithState(): Flow<Resource<UserDomainModel>>

    fun updateProfile(input: PhoneLookupRequest): SingleSource<CountrySearchState>

    /**
     * The id is a String here, while most other repositories key records by Int.
     */
    fun getUserById(id: String): Flow<UserDomainModel>

    fun isLoggedIn(): SingleSource<Boolean>

    fun observeUserState(): SingleSource<Resource<UserDomainModel>>

    fun getStoredUser(): Flow<UserDomainModel>

    /** The signed-in user as the store keeps it, again each time it changes there. */
    fun observe(): Observable<UserDomainModel> =
        getUserWithState().toObservable().filter { it.value != null }.map { it.value!! }
}
