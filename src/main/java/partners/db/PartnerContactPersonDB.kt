/*
 * A partner's contact person row, linked by partnerId and sorted by order; only firstName is
 * required.
 */
package partners.db

import app.storage2.AttachmentDB

data class PartnerContactPersonDB(
    val id: Int,
    val partnerId: Int,
    val order: Int,
    val firstName: String,
    val lastName: String?,
    val description: String?,
    val phone: String?,
    val email: String?,
    val pictureAttachment: AttachmentDB?
)
