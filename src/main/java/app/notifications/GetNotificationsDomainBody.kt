/*
 * Carries an optional last-notification timestamp, which may be null.
 */
package app.notifications

data class GetNotificationsDomainBody(val lastNotificationTimestamp: Long?)
