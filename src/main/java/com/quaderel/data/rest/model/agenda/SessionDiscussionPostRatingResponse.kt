package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * The likes a discussion question has after a like or an unlike.
 */
data class SessionDiscussionPostRatingResponse(
    @SerializedName("likes") val likes: Int
)
