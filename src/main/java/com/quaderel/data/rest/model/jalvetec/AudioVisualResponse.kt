package com.quaderel.data.rest.model.jalvetec

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * An audio-visual item: a link (linkUrl) or a file (attachment), of the given type.
 */
data class AudioVisualResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("link_url") val linkUrl: String?,
    @SerializedName("attachment") val attachment: AttachmentResponse?
)
