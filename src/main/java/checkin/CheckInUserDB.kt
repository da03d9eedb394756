/*
 * Holds one check-in user's name, QR code, optional job details, avatar and check-in flag.
 */
package checkin

import app.storage2.AttachmentDB

data class CheckInUserDB(
    var id: String,
    var firstName: String,
    var lastName: String,
    var qrCode: String,
    var position: String?,
    var company: String?,
    var avatarAttachment: AttachmentDB?,
    var checkedIn: Boolean
)
