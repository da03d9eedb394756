/*
 * Value record for a user listed as an exhibitor contact. Its id is a String, unlike the Int ids
 * of the other exhibitor records. Only the names, exhibitorId, showContactDetails and tags are
 * non-null, and tags is the only var, so it can be reassigned after construction.
 */
package app.exhibitor.db

import app.storage2.AttachmentDB
import userstore.UserTagDB

data class ExhibitorContactUserDB(
        val id: String,
        val exhibitorId: Int,
        val firstName: String,
        val lastName: String,
        val company: String?,
        val position: String?,
        val biography: String?,
        val phone: String?,
        val email: String?,
        val country: String?,
        val whatIOffer: String?,
        val whatINeed: String?,
        val facebookProfile: String?,
        val twitterProfile: String?,
        val linkedInProfile: String?,
        val youtubeProfile: String?,
        val instagramProfile: String?,
        val showContactDetails: Boolean,
        val pictureAttachment: AttachmentDB?,
        var tags: List<UserTagDB>
)
