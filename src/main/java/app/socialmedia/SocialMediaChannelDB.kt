/*
 * A social media channel row: its id, owning component id, channel type and display name.
 */
package app.socialmedia

data class SocialMediaChannelDB(
    val id: Int,
    val componentId: Int,
    val channelType: String,
    val name: String
)
