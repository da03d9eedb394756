package com.quaderel.data.rest.model.treasurehunt

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.user.UserSummaryResponse

/**
 * A row of the leaderboard: a user, the points found, and when the last treasure was found.
 */
data class TreasureHuntUserWithPointsResponse(
    @SerializedName("user") val user: UserSummaryResponse,
    @SerializedName("points") val points: Int,
    @SerializedName("last_response_date") val lastResponseDate: String
)
