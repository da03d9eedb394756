/*
 * Immutable thread value with author, counts, sticky and highlight flags, optional image and
 * latest comment.
 */
package bralavo

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.user.UserDomainModel

/**
 * stickyTitle, stickyAvatarAttachment, image and lastComment may be null; equals compares all
 * fields, counts included.
 */
data class BralaVoThreadDomainModel(
    val id: Int,
    val message: String,
    val isHighlighted: Boolean,
    val isSticky: Boolean,
    val stickyTitle: String?,
    val stickyAvatarAttachment: AttachmentDomainModel?,
    val likesCount: Int,
    val commentsCount: Int,
    val uuid: String,
    val user: UserDomainModel,
    val createdAt: Long,
    val updatedAt: Long,
    val image: AttachmentDomainModel?,
    val lastComment: BralaVoCommentDomainModel?,
    val isLiked: Boolean
)
