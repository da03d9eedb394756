/*
 * Pairs a UserDB with a UserDetailsDB that may be null, both mutable.
 */
package userstore

data class UserWithUserDetailsDB(
    var user: UserDB,
    var userDetails: UserDetailsDB?
)
