package app.privario.photo

import userstore.UserDB

/**
 * A photo booth photo with the user who posted it.
 */
data class PrivaRioPhotoWithUserDB(
    val photo: PrivaRioPhotoDB,
    val user: UserDB
)
