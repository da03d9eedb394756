/*
 * A meeting together with its recipient and sender user lists.
 */
package app.pelravan.entity

import userstore.UserDB

data class PelraVanMeetingWithUsersDB(
    val meeting: PelraVanMeetingDB,
    val toUser: List<UserDB>,
    val fromUser: List<UserDB>
)
