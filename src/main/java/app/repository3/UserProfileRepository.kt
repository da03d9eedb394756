/*
 * Declares a user-profile contract. Two calls resolve to a PagedUsersDomainModel page, while
 * Boolean checks and user saves resolve once. getProfileScore and getProfileFields stream Int and
 * InvitationStatus values as Flowable.
 */
package app.repository3

import app.friends3.InvitationStatus
import app.friends4.UpdateMyFriendsDomainBody
import app.paging.PagedUsersDomainModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Flowable
import io.reactivex.Single

interface UserProfileRepository {

    fun updateUserProfile(
        input: UpdateMyFriendsDomainBody
    ): Single<PagedUsersDomainModel>

    fun isEmailTaken(email: String): Single<Boolean>

    fun isUsernameTaken(username: String): Single<Boolean>

    /**
     * Takes a nullable String value with an Int id, so the signature allows a null value.
     */
    fun updateField(
        id: Int,
        value: String?
    ): Single<PagedUsersDomainModel>

    fun saveUser(user: UserDomainModel): Single<Boolean>

    fun isProfileComplete(): Single<Boolean>

    fun getProfileScore(): Flowable<Int>

    fun deleteUser(user: UserDomainModel): Single<Boolean>

    fun getProfileFields(): Flowable<List<InvitationStatus>>

    /** Sends the user a friend invitation (by the user's identity token). */
    fun addUserToFriends(userId: String): Single<Boolean>
}
