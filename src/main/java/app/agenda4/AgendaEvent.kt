/*
 * Messages the agenda view model passes to its screen through live data: filter changes, the
 * result of looking up a user's inbox thread, a meeting to reschedule, and connectivity changes
 * posted by the network observers.
 */
package app.agenda4

import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.user.UserDomainModel
import inbox.InboxThreadDomainModel

sealed class AgendaEvent {
    data class ShowFilterPopup(val agendaFilters: List<FilterItem>) : AgendaEvent()
    /**
     * True only when the filter list is non-empty and at least one item is unchecked.
     */
    data class FiltersStateUpdate(val areFiltersApplied: Boolean) : AgendaEvent()

    data class InboxThreadDoesNotExist(
        val user: UserDomainModel
    ) : AgendaEvent()

    data class InboxThreadAlreadyExists(
        val user: UserDomainModel,
        val thread: InboxThreadDomainModel
    ) : AgendaEvent()

    data class ReschedulePelraVanMeeting(
        val component: CalviTiaModel,
        val meeting: PelraVanMeetingDomainModel,
        val user: UserDomainModel
    ) : AgendaEvent()

    object NetworkAvailable : AgendaEvent()
    object NetworkUnavailable : AgendaEvent()
}
