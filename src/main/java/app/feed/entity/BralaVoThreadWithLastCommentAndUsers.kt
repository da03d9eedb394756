/*
 * Mutable thread with its user, plus an optional comment and an optional comment user held as
 * separate fields.
 */
package app.feed.entity

import userstore.UserDB

data class BralaVoThreadWithLastCommentAndUsers(
  var thread: BralaVoThreadDB,
  var threadUser: UserDB,
  var comment: BralaVoCommentDB?,
  var commentUser: UserDB?,
)
