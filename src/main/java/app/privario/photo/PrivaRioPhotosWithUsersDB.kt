package app.privario.photo

import userstore.UserDB

/**
 * A loaded page of photo booth photos and the users who posted them.
 */
data class PrivaRioPhotosWithUsersDB(
    @JvmField val photos: List<PrivaRioPhotoDB>,
    @JvmField val users: List<UserDB>
)
