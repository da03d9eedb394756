/*
 * Value record for an exhibitor's contact person, linked by exhibitorId. The social profiles and
 * the picture are nullable, but the names, description, phone and email are not.
 */
package app.exhibitor.db

import app.storage2.AttachmentDB

data class ExhibitorContactPersonDB(
        val id: Int,
        val exhibitorId: Int,
        val order: Int,
        val firstName: String,
        val lastName: String,
        val description: String,
        val phone: String,
        val email: String,
        val facebookProfile: String?,
        val twitterProfile: String?,
        val googleProfile: String?,
        val linkedProfile: String?,
        val pictureAttachment: AttachmentDB?
)
