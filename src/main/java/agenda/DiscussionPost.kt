package agenda

/**
 * A row of session_discussion_posts: one question asked in an agenda session's discussion.
 */
data class DiscussionPost(
    val id: Int,
    val agendaSessionId: Int,
    val userId: String?,
    val question: String,
    val createdAt: Long,
    val likesCounter: Int,
    val likedByMe: Boolean
)
