/*
 * Says which kind of meeting screen to show: a new meeting, or accepting or rescheduling a given
 * meeting. Being Serializable lets it be passed on as a serialized value.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import java.io.Serializable

sealed class PelraVanMeetingFragmentType : Serializable {
    object Create : PelraVanMeetingFragmentType()
    data class Accept(
        val meeting: PelraVanMeetingDomainModel
    ) : PelraVanMeetingFragmentType()
    data class Reschedule(
        val meeting: PelraVanMeetingDomainModel
    ) : PelraVanMeetingFragmentType()
}
