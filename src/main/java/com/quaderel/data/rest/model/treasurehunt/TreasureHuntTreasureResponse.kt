package com.quaderel.data.rest.model.treasurehunt

import com.google.gson.annotations.SerializedName

/**
 * A treasure of a treasure hunt. scansLeft is -1 where the scans are not limited; the available
 * dates are absent where the treasure can always be found.
 */
data class TreasureHuntTreasureResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("points") val points: Int,
    @SerializedName("scan_limit") val scanLimit: Int,
    @SerializedName("scans_left") val scansLeft: Int,
    @SerializedName("scanned_by_me") val scannedByMe: Boolean,
    @SerializedName("available_start_date") val availableStartDate: String?,
    @SerializedName("available_end_date") val availableEndDate: String?
)
