package app.pusher.events

/**
 * Updates pushed for one event. The ids nest as component, then channel, then thread, then
 * comment. Each deeper case carries all of its parent ids. As data classes, two events with the
 * same ids compare equal.
 */
sealed class ComponentEvent {
    data class ComponentUpdated(
        val componentId: Int,
        val itemId: Int,
    ) : ComponentEvent()

    /**
     * Singletons with no payload, so all instances are the same object.
     */
    object ComponentsNone : ComponentEvent()

    object ComponentsReset : ComponentEvent()

    data class SessionDiscussionUpdated(
        val componentId: Int,
        val sessionId: Int,
    ) : ComponentEvent()

    data class SessionDiscussionDeleted(
        val componentId: Int,
        val sessionId: Int,
    ) : ComponentEvent()

    data class QuizzesUpdated(
        val componentId: Int
    ) : ComponentEvent()

    data class QuizDeleted(
        val componentId: Int,
        val quizId: Int,
    ) : ComponentEvent()

    data class BralaVoChannelsUpdated(
        val componentId: Int
    ) : ComponentEvent()

    data class BralaVoChannelDeleted(
        val componentId: Int,
        val channelId: Int
    ) : ComponentEvent()

    data class BralaVoThreadsUpdated(
        val componentId: Int,
        val channelId: Int
    ) : ComponentEvent()

    /**
     * Deleting a thread needs both its channel and its component to locate it.
     */
    data class BralaVoThreadDeleted(
        val componentId: Int,
        val channelId: Int,
        val threadId: Int
    ) : ComponentEvent()

    data class BralaVoCommentsUpdated(
        val componentId: Int,
        val channelId: Int,
        val threadId: Int
    ) : ComponentEvent()

    data class BralaVoCommentDeleted(
        val componentId: Int,
        val channelId: Int,
        val threadId: Int,
        val commentId: Int
    ) : ComponentEvent()

}
