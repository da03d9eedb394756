/*
 * Holds a speaker's list data: ids, order, name, VIP flag, optional position and company, and an
 * optional avatar attachment.
 */
package app.eltavan

import app.storage2.AttachmentDB

data class SpeakerEntity(
    val id: String,
    val speakerComponentId: Int,
    val uuid: String,
    val order: Int,
    val firstName: String,
    val lastName: String,
    val vip: Boolean,
    val position: String?,
    val company: String?,

    val avatarAttachment: AttachmentDB?
)
