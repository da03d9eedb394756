/*
 * Immutable thread row in a channel, linked to its author by userId. lastCommentId and
 * imageAttachment may be null, and like and comment counters are stored next to the isLiked flag.
 */
package app.feed.entity

import app.storage2.AttachmentDB

data class BralaVoThreadDB(
  val id: Int,
  val channelId: Int,
  val userId: String,
  val lastCommentId: Int?,
  val message: String,
  val isHighlighted: Boolean,
  val isSticky: Boolean,
  val likesCounter: Int,
  val isLiked: Boolean,
  val commentsCounter: Int,
  val createdAt: Long,
  val updatedAt: Long,
  val uuid: String,
  val imageAttachment: AttachmentDB?,
)
