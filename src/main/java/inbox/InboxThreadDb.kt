package inbox

/**
 * A row of inbox_threads. Times are epoch millis; readAt is when the server saw the thread read,
 * localReadAt when this device read it.
 */
data class InboxThreadDb(
    @JvmField val id: Int,
    @JvmField val name: String?,
    @JvmField val createdAt: Long,
    @JvmField val updatedAt: Long,
    @JvmField val readAt: Long?,
    @JvmField val localReadAt: Long?,
    @JvmField val isArchived: Boolean
)
