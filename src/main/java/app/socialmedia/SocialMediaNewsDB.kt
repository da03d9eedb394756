/*
 * A stored social media news post; channelId ties it to its channel, while the remote URL and
 * image may be absent.
 */
package app.socialmedia

import app.storage2.AttachmentDB

data class SocialMediaNewsDB(
    val id: Int,
    val title: String,
    val message: String,
    val uuid: String,
    val type: String,
    val createdAt: Long,
    val remoteUrl: String?,
    val channelId: Int,
    val image: AttachmentDB?
)
