package socialmedia

/**
 * The result of loading one page of social-media news: whether more pages follow and the time of
 * the page's last news (where the next page starts).
 */
data class SocialMediaNewsResponse(
    val hasMore: Boolean = false,
    val lastNewsTimestamp: Long? = null
)

typealias SocialMediaNewsResponse2 = SocialMediaNewsResponse
