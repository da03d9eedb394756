package userstore

import app.storage2.AttachmentDB

/**
 * position and company may be null, and tags may be empty.
 */
data class UserDB(
    var id: String,
    var firstName: String,
    var lastName: String,
    var qrCode: String,
    var position: String?,
    var company: String?,
    var tags: List<UserTagDB>,
    var avatarAttachment: AttachmentDB?
) {
    /** The id under the name the join rows give it. */
    val userId: String get() = id
}
