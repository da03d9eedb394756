/*
 * One page of social media news, with a flag telling whether more pages remain to load.
 */
package app.socialmedia

data class PagedSocialMediaNewsDB(
    val news: List<SocialMediaNewsDB>,
    val hasMoreItems: Boolean
)
