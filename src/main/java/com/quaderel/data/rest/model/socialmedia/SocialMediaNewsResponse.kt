package com.quaderel.data.rest.model.socialmedia

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * A post of a social media channel (mediumId), newest first in the list.
 */
data class SocialMediaNewsResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("type") val type: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("medium_id") val mediumId: Int,
    @SerializedName("remote_url") val remoteUrl: String?,
    @SerializedName("image") val image: AttachmentResponse?
)
