/*
 * Events the person list posts: paging and refresh results, their failures, a filter popup
 * request, and whether any filter is unchecked.
 */
package app.pelravan.person

import com.quaderel.app.model.filter.FilterItem

sealed class ChoosePersonEvent {
    data class MorePersonsLoaded(val hasLoadedAllItems: Boolean, val lastPersonId: String?) : ChoosePersonEvent()
    object MorePersonsFailed : ChoosePersonEvent()
    data class RefreshSuccess(val uiModel: MorePersonsLoaded) : ChoosePersonEvent()
    object RefreshFailed : ChoosePersonEvent()
    data class ShowFilterPopup(val filters: List<FilterItem>) : ChoosePersonEvent()
    /**
     * Null means there are no filters at all.
     */
    data class FiltersStateUpdate(val areFiltersApplied: Boolean?) : ChoosePersonEvent()
}
