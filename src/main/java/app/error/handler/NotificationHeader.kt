/*
 * A closed set of notification header parts: title, subtitle, optional icon URL, creation time,
 * and a read time that is null when the notification is unread.
 */
package app.error.handler

sealed class NotificationHeader {
    data class Title(
        val title: String
    ) : NotificationHeader()

    data class Subtitle(
        val subtitle: String
    ) : NotificationHeader()

    data class IconUrl(
        val iconUrl: String?
    ) : NotificationHeader()

    data class Date(
        val createdAt: Long
    ) : NotificationHeader()

    data class ReadAt(
        val readAt: Long?
    ) : NotificationHeader()
}
