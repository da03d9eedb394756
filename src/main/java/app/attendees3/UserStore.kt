/*
 * Declares persistence for users and user details through abstract inserts, id lookups and
 * observers, and adds insert-if-missing helpers on top of them. Each helper asks the id lookup
 * first and inserts only when it returns -1, so a subclass must report -1 for rows not yet stored.
 */
package app.attendees3

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import userstore.UserDB
import userstore.UserDetailsDB
import userstore.UserWithUserDetailsDB

abstract class UserStore {

    abstract fun insertUser(user: UserDB)

    abstract fun insertUsers(users: List<UserDB>)

    abstract fun insertUserDetails(userDetails: UserDetailsDB)

    abstract fun deleteUserById(userId: String)

    abstract fun getUserId(user: UserDB): Long

    abstract fun getUserIds(users: List<UserDB>): List<Long>

    abstract fun getUserDetailsId(userDetails: UserDetailsDB): Long

    abstract fun observeUsers(query: String): Flowable<List<UserWithUserDetailsDB>>

    abstract fun observeUserWithDetails(userId: String): Maybe<UserWithUserDetailsDB>

    abstract fun observeUsersWithDetails(userId: String): Single<List<UserWithUserDetailsDB>>

    fun saveUserIfMissing(user: UserDB) {
        // -1 marks a user the lookup did not find; any other id leaves the stored row untouched.
        if (getUserId(user) == -1L) {
            insertUser(user)
        }
    }

    fun saveUserWithDetailsIfMissing(userWithDetails: UserWithUserDetailsDB) {
        if (getUserId(userWithDetails.user) == -1L) {
            insertUser(userWithDetails.user)
        }
        // Details are optional: when they are null only the user is checked, otherwise they follow
        // the same -1 rule.
        userWithDetails.userDetails?.let { userDetails ->
            if (getUserDetailsId(userDetails) == -1L) {
                insertUserDetails(userDetails)
            }
        }
    }

    /**
     * Inserts only the users whose id lookup returned -1.
     */
    fun saveUsersIfMissing(users: List<UserDB>) {
        val ids = getUserIds(users)

        val list = mutableListOf<UserDB>()
        // Relies on getUserIds returning one id per user in the same order; e.g. ids [5, -1, -1]
        // collect users[1] and users[2] for a single insert, while no -1 at all skips the insert.
        for (i in ids.indices) {
            val id = ids[i]
            if (id == -1L) {
                list.add(users[i])
            }
        }
        if (list.isNotEmpty()) {
            insertUsers(list)
        }
    }
}
