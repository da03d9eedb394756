/*
 * Stored row for one interactive map, with its optional image attachment.
 */
package interactivemap

import app.storage2.AttachmentDB

data class InteractiveMapDB(
    val id: Int,
    val componentId: Int,
    val name: String,
    val order: Int,
    val image: AttachmentDB?
)
