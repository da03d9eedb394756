/*
 * Stored media item of a category, with an optional link and attachment.
 */
package app.telberia

import app.storage2.AttachmentDB

data class AudioVisualDB(
    val id: Int,
    val jalveTecCategoryId: Int,
    val title: String,
    val type: String,
    val linkUrl: String?,
    val attachment: AttachmentDB?,
)
