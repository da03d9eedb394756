package com.quaderel.data.rest.model.privario

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.user.UserSummaryResponse

/**
 * A photo of the photo booth, who posted it, and what the current user did with it.
 */
data class PrivaRioResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("user") val user: UserSummaryResponse,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("likes_counter") val likesCounter: Int,
    @SerializedName("image") val image: AttachmentResponse?,
    @SerializedName("liked_by_me") val likedByMe: Boolean,
    @SerializedName("reported_by_me") val reportedByMe: Boolean
)
