/*
 * Pairs a list of notification models with a hasMoreItems flag for paging.
 */
package app.notifications

import com.quaderel.domain.notifications.NotificationDomainModel

data class PagedNotificationsDomainModel(
    val notifications: List<NotificationDomainModel>,
    val hasMoreItems: Boolean
)
