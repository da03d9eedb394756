/*
 * Wraps an integer attachment id; toString labels it AttachmentIdDomainBody.
 */
package attachment

data class AttachmentId(val attachmentId: Int) {
    override fun toString(): String = "AttachmentIdDomainBody(attachmentId=$attachmentId)"
}
