package storage

/** The business-matching meetings that carry a reminder. */
interface MeetingBookmarkPreferencesRepository {

    fun setMeetingBookmark(id: Int): Boolean

    fun removeMeetingBookmark(id: Int): Boolean
}
