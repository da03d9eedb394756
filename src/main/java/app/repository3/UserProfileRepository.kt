package app.repository3

import app.friends3.InvitationStatus
import app.friends4.UpdateMyFriendsDomainBody
import app.paging.PagedUsersDomainModel
import com.quaderel.domain.user.UserDomainModel
import qq.Flow
import qq.SingleSource

/**
 * isEmailTaken and isUsernameTaken take raw Strings, so the signature enforces no format.
 */
interface UserProfileRepository {

    fun updateUserProfile(
        input: UpdateMyFriendsDomainBody
    ): SingleSource<PagedUsersDomainModel>

    fun isEmailTaken(email: String): SingleSource<Boolean>

    fun isUsernameTaken(username: String): SingleSource<Boolean>

    /**
     * id and value have different types, but nothing in the signature limits which ids are
     * accepted.
     */
    fun updateField(
        id: Int,
        value: String?
    ): SingleSource<PagedUsersDomainModel>

    /**
     * saveUser and deleteUser share one signature, so a swapped call still compiles.
     */
    fun saveUser(user: UserDomainModel): SingleSource<Boolean>

    fun isProfileComplete(): SingleSource<Boolean>

    fun getProfileScore(): Flow<Int>

    fun deleteUser(user: UserDomainModel): SingleSource<Boolean>

    fun getProfileFields(): Flow<List<InvitationStatus>>

    /** Sends the user a friend invitation (by the user's identity token). */
    fun addUserToFriends(userId: String): SingleSource<Boolean>
}
