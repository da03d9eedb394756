/*
 * Mutable pairing of a thread with its threadUser, with no comment attached.
 */
package app.feed.entity

import userstore.UserDB

data class BralaVoThreadWithUserDB(
  var thread: BralaVoThreadDB,
  var threadUser: UserDB,
)
