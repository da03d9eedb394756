/*
 * Lists the states the attendees screen can be in: loading, empty, a loaded page of attendees, a
 * refresh, the filter popup and whether filters are applied.
 */
package app.attendees2

import com.quaderel.app.model.filter.FilterItem

sealed class AttendeesUiState {

    object Loading : AttendeesUiState()

    data class MoreAttendeesLoaded(
        val hasLoadedAllItems: Boolean,
        val lastAttendeeId: String?
    ) : AttendeesUiState()

    object Empty : AttendeesUiState()

    /**
     * A refresh carries the same loaded-page data.
     */
    data class RefreshSuccess(val uiModel: MoreAttendeesLoaded) : AttendeesUiState()

    data class ShowFilterPopup(val filters: List<FilterItem>) : AttendeesUiState()

    data class FiltersStateUpdate(val areFiltersApplied: Boolean?) : AttendeesUiState()
}
