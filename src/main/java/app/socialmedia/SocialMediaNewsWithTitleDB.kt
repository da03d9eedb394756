/*
 * Pairs a news post with the channel it came from, so both can be shown together.
 */
package app.socialmedia

data class SocialMediaNewsWithTitleDB(
    val newsChannel: SocialMediaChannelDB,
    val news: SocialMediaNewsDB
)
