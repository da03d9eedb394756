/*
 * Pairs one page of notifications with a flag telling whether more items follow.
 */
package app.data.notifications

data class PagedNotificationsDB(val notifications: List<NotificationDB>, val hasMoreItems: Boolean)
