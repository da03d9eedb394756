/*
 * Mutable pairing of a comment with its non-null user record.
 */
package app.feed.entity

import userstore.UserDB

data class BralaVoCommentWithUserDB(
  var comment: BralaVoCommentDB,
  var user: UserDB,
)
