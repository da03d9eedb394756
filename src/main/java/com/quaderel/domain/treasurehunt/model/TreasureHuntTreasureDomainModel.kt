package com.quaderel.domain.treasurehunt.model

import java.io.Serializable

/**
 * A treasure of a treasure hunt: found by scanning its code, worth points, scannable
 * maxScansLimit times in all, and only between the availability times when they are set.
 */
data class TreasureHuntTreasureDomainModel(
    val id: Int,
    val title: String,
    val scannedByMe: Boolean,
    val points: Int,
    val maxScansLimit: Int,
    val scansLeft: Int,
    val availabilityStartTimestamp: Long?,
    val availabilityEndTimestamp: Long?
) : Serializable {
    // The legend's names: a found treasure is completed; the scan limit and the times bound it.
    val name: String get() = title
    val completed: Boolean get() = scannedByMe
    val usageLimit: Int? get() = maxScansLimit.takeIf { it > 0 }
    val timeLimitStart: Long? get() = availabilityStartTimestamp
    val timeLimitEnd: Long? get() = availabilityEndTimestamp
}
