/*
 * Immutable record of one attachment: file and two thumbnail URLs, content type, dimensions and
 * size.
 */
package app.storage2

data class AttachmentDB(val id: Int, val fileUrl: String, val thumbnail200Url: String, val thumbnail750Url: String, val contentType: String, val height: Int, val width: Int, val size: Double)
