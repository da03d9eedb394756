/*
 * Lists the states the news screen receives: refresh and load-more outcomes, filter status, and
 * the filter popup with its items.
 */
package app.ui.channels

import com.quaderel.app.model.filter.FilterItem

sealed class SocialMediaNewsState {
    object RefreshError : SocialMediaNewsState()
    /**
     * A successful refresh wraps the same paging data as a load-more result.
     */
    data class RefreshSuccess(val uiModel: MoreNewsLoaded) : SocialMediaNewsState()
    object MoreNewsError : SocialMediaNewsState()
    data class MoreNewsLoaded(
        val hasLoadedAllItems: Boolean,
        val lastNewsTimestamp: Long?
    ) : SocialMediaNewsState()

    data class FiltersStateUpdate(val areFiltersApplied: Boolean) : SocialMediaNewsState()
    data class ShowFilterPopup(val notificationFilters: List<FilterItem>) :
        SocialMediaNewsState()
}
