package storage

/** The id of the last notification read. */
interface NotificationPreferencesRepository {

    fun setNotificationLastReadId(lastReadId: Long): Boolean
}
