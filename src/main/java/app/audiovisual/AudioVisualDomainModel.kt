/*
 * Immutable holder for one audiovisual entry of a given AudioVisualType.
 */
package app.audiovisual

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.jalvetec.model.AudioVisualType

/**
 * Both linkUrl and attachment are nullable, and nothing here requires either one to be set.
 */
data class AudioVisualDomainModel(
    val id: Int,
    val title: String,
    val type: AudioVisualType,
    val linkUrl: String?,
    val attachment: AttachmentDomainModel?
)
