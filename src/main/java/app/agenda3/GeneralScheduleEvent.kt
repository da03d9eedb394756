/*
 * Events for the general schedule screen: show the filter popup with its items, report whether
 * filters apply, hide the popup, reset filters, apply filters.
 */
package app.agenda3

import com.quaderel.app.model.filter.FilterItem

sealed class GeneralScheduleEvent {

  data class ShowFilterPopup(val filters: List<FilterItem>) : GeneralScheduleEvent()

  data class FiltersStateUpdate(val areFiltersApplied: Boolean):
    GeneralScheduleEvent()

  object HideFilterPopup : GeneralScheduleEvent()

  object ResetFilters : GeneralScheduleEvent()

  object ApplyFilters : GeneralScheduleEvent()
}
