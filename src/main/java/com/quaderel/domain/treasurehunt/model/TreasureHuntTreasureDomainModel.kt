package com.quaderel.domain.treasurehunt.model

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
)
