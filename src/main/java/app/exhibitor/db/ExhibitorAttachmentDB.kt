/*
 * Plain value record for one file attached to an exhibitor, linked by exhibitorId.
 */
package app.exhibitor.db

data class ExhibitorAttachmentDB(
        val id: Int,
        val exhibitorId: Int,
        val name: String,
        val fileUrl: String,
        val contentType: String,
        val size: Double
)
