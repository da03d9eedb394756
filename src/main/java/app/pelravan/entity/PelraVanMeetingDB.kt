/*
 * A stored meeting between two users within a component. It holds a status, an optional meeting
 * session, an optional start and end, an optional message, and an optional place tag beside a
 * custom place name.
 */
package app.pelravan.entity

import app.pelravan.PelraVanUiState
import app.storage2.TagDB
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel

data class PelraVanMeetingDB(
    val id: Int,
    val componentId: Int,
    val meetingSessionId: Int?,
    val fromUserId: String,
    val toUserId: String,
    val status: PelraVanMeetingStatusDomainModel,
    val startTimestamp: Long?,
    val endTimestamp: Long?,
    val message: String?,
    val place: TagDB?,
    val customPlaceName: String?,
    val pelraVanType: PelraVanUiState
)
