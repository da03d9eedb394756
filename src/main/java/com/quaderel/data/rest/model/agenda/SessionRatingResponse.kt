/*
 * Wraps a session's rating value, which Gson reads from the key rating.
 */
package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

data class SessionRatingResponse(
    @SerializedName("rating") val rating: SessionRatingValueResponse
)
