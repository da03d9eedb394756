package com.quaderel.data.rest.model.socialmedia

import com.google.gson.annotations.SerializedName

/**
 * A channel of a social media component, such as a twitter feed.
 */
data class SocialMediaChannelResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("component_id") val componentId: Int,
    @SerializedName("channel_type") val channelType: String,
    @SerializedName("name") val name: String
)
