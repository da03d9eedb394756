/*
 * Describes one change to a meeting list: either a full meeting added, or one removed by id.
 */
package app.pelravan

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel

sealed class PelraVanMeetingChange {

    data class Added(
        val meeting: PelraVanMeetingDomainModel
    ) : PelraVanMeetingChange()

    data class Deleted(
        val meetingId: Int
    ) : PelraVanMeetingChange()

}
