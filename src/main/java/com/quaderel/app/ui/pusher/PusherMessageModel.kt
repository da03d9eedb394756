/*
 * Lists the update messages for an event's components. Each names by id the component and, where
 * it applies, the session, quiz, channel, thread or comment concerned. Being sealed, a when over
 * it can cover every case without an else.
 */
package com.quaderel.app.ui.pusher

sealed class PusherMessageModel {
    /**
     * As data classes, two messages holding the same ids are equal.
     */
    data class ComponentUpdated(
        val componentId: Int,
        val itemId: Int,
    ) : PusherMessageModel()

    /**
     * Carries no ids; as an object it has one shared instance.
     */
    object ComponentsNone : PusherMessageModel()

    object ComponentsReset : PusherMessageModel()

    data class SessionDiscussionUpdated(
        val componentId: Int,
        val sessionId: Int,
    ) : PusherMessageModel()

    data class SessionDiscussionDeleted(
        val componentId: Int,
        val sessionId: Int,
    ) : PusherMessageModel()

    data class QuizzesUpdated(
        val componentId: Int
    ) : PusherMessageModel()

    data class QuizDeleted(
        val componentId: Int,
        val quizId: Int,
    ) : PusherMessageModel()

    data class BralaVoChannelsUpdated(
        val componentId: Int
    ) : PusherMessageModel()

    data class BralaVoChannelDeleted(
        val componentId: Int,
        val channelId: Int
    ) : PusherMessageModel()

    data class BralaVoThreadsUpdated(
        val componentId: Int,
        val channelId: Int
    ) : PusherMessageModel()

    /**
     * Ids go from outer to inner: component, channel, then thread.
     */
    data class BralaVoThreadDeleted(
        val componentId: Int,
        val channelId: Int,
        val threadId: Int
    ) : PusherMessageModel()

    data class BralaVoCommentsUpdated(
        val componentId: Int,
        val channelId: Int,
        val threadId: Int
    ) : PusherMessageModel()

    /**
     * Adds the comment id under the same component, channel and thread path.
     */
    data class BralaVoCommentDeleted(
        val componentId: Int,
        val channelId: Int,
        val threadId: Int,
        val commentId: Int
    ) : PusherMessageModel()

}
