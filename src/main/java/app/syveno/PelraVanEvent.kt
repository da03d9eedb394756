/*
 * Lists the one-shot events of the PelraVan screens: opening the accept screen, the two outcomes
 * of an inbox thread lookup, and the data-less results of accepting, rejecting and deleting a
 * meeting.
 */
package app.syveno

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.user.UserDomainModel

import inbox.InboxThreadDomainModel

sealed class PelraVanEvent {

    data class LaunchAcceptMeetingFragment(val meeting: PelraVanMeetingDomainModel) : PelraVanEvent()
    data class InboxThreadAlreadyExists(val user: UserDomainModel, val thread: InboxThreadDomainModel) : PelraVanEvent()
    data class InboxThreadDoesNotExist(val user: UserDomainModel) : PelraVanEvent()
    object MeetingAccepted : PelraVanEvent()
    object MeetingRejected : PelraVanEvent()
    object MeetingDeleted : PelraVanEvent()

}
