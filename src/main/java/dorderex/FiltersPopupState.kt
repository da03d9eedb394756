/*
 * Holds the two states of the filters popup: a list of filters to show, or whether any filters are
 * applied.
 */
package dorderex

import com.quaderel.app.model.filter.FilterItem

sealed class FiltersPopupState {
    data class ShowFilterPopup(val filters: List<FilterItem>) : FiltersPopupState()
    data class FiltersStateUpdate(val areFiltersApplied: Boolean) : FiltersPopupState()
}
