package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * A session's mean rating and the number of people who rated it.
 */
data class SessionRatingValueResponse(
    @SerializedName("rating") val rating: Double?,
    @SerializedName("reviews") val reviews: Int
)
