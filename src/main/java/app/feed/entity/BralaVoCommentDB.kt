/*
 * Immutable comment row tied to a thread by threadId and to its author by userId, with Long
 * timestamps.
 */
package app.feed.entity

data class BralaVoCommentDB(
  val id: Int,
  val message: String,
  val uuid: String,
  val threadId: Int,
  val userId: String,
  val createdAtTimeStamp: Long,
  val updatedAtTimestamp: Long,
  val isFetchedFromRemote: Boolean,
)
