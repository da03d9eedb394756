/*
 * Wraps a batch of threads with their users and comments, plus a flag telling whether more data
 * remains.
 */
package app.feed.entity

data class BralaVoInsertModelWithMeta(
  val insertModel: List<BralaVoThreadWithUserAndCommentDB>,
  val isMoreDataToLoad: Boolean,
)
