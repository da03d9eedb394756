/*
 * Pairs a UserWithUserDetailsDB with a mutable isFriend flag, both compared by data class
 * equality.
 */
package userstore

data class FullUserWithIsFriendDB(
    var userWithUserDetails: UserWithUserDetailsDB,
    var isFriend: Boolean
)
