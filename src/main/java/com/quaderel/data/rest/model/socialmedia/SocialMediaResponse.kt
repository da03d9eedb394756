package com.quaderel.data.rest.model.socialmedia

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.notification.LastIdMetaResponse

/**
 * One page of social media posts; meta tells whether more are there.
 */
data class SocialMediaResponse(
    @SerializedName("news") val news: List<SocialMediaNewsResponse>,
    @SerializedName("meta") val meta: LastIdMetaResponse
)
