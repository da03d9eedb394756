package storage

/** When the feed wall's threads (by event) and comments (by post) were last brought up to date. */
interface FeedwallPreferencesRepository {

    fun getBralavoCommentsUpdateTimestamp(postId: Int): Long?

    fun getBralavoThreadsUpdateTimestamp(eventId: Int): Long?

    fun setBralavoCommentsUpdateTimestamp(postId: Int, timestamp: Long): Boolean

    fun setBralavoThreadsUpdateTimestamp(eventId: Int, timestamp: Long): Boolean
}
