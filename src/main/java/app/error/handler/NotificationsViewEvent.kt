/*
 * One-off messages from the notifications view model to its screen: paging progress, filter popup
 * requests, and the results of clearing or applying filters.
 */
package app.error.handler

import com.quaderel.app.model.filter.FilterItem

sealed class NotificationsViewEvent {
    /**
     * hasLoadedAllItems is the inverse of the response's hasMoreItems. The timestamp is the
     * createdAt of the page's last notification, or null when the page is empty.
     */
    data class MoreNotificationsLoaded(val hasLoadedAllItems: Boolean, val lastNotificationTimestamp: Long?) : NotificationsViewEvent()
    object ShowFilters : NotificationsViewEvent()
    object FiltersCleared : NotificationsViewEvent()
    data class FiltersApplied(val withFiltersIndicator: Boolean) : NotificationsViewEvent()
    data class ShowFilterPopup(val notificationFilters: List<FilterItem>) : NotificationsViewEvent()
}
