package app.feed.entity

import userstore.UserDB

/**
 * Unlike BralaVoThreadWithLastCommentAndUsers, the comment carries its own user here.
 */
data class BralaVoThreadWithUserAndCommentDB(
  var thread: BralaVoThreadDB,
  var threadUser: UserDB,
  var comment: BralaVoCommentWithUserDB?,
)
