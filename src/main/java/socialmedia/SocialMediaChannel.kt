package socialmedia

/**
 * One channel of a social-media news component; [type] is a SocialMediaNewsType value.
 */
data class SocialMediaChannel(
    val id: Int,
    val name: String,
    val type: String
)
