package com.quaderel.domain.pelravan.model

import app.pelravan.PelraVanUiState
import com.quaderel.domain.user.UserDomainModel

/**
 * A meeting one user asked another for. Start, end and place are unset until they are agreed;
 * customPlaceName is a place typed in by the users instead of a listed one.
 */
data class PelraVanMeetingDomainModel(
    val id: Int,
    val componentId: Int,
    val meetingSessionId: Int?,
    @JvmField val fromUser: UserDomainModel,
    @JvmField val toUser: UserDomainModel,
    val status: PelraVanMeetingStatusDomainModel,
    @JvmField val startTime: Long?,
    @JvmField val endTime: Long?,
    val message: String?,
    val place: PelraVanPlaceTagDomainModel?,
    val customPlaceName: String?,
    val pelraVanType: PelraVanUiState
) {
    /** Meetings are listed by their start time. */
    val sortKey: Long?
        get() = startTime
}
