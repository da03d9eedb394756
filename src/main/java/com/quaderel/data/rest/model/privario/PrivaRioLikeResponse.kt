package com.quaderel.data.rest.model.privario

import com.google.gson.annotations.SerializedName

/**
 * The likes a photo has after a like or an unlike.
 */
data class PrivaRioLikeResponse(
    @SerializedName("likes_count") val likesCount: Int
)
