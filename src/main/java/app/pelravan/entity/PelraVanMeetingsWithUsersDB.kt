/*
 * A list of meetings kept next to a separate list of users.
 */
package app.pelravan.entity

import userstore.UserDB

data class PelraVanMeetingsWithUsersDB(
    val meetings: List<PelraVanMeetingDB>,
    val users: List<UserDB>
)
