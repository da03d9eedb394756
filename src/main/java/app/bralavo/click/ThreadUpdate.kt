/*
 * Defines a closed set of update messages, each a data class that carries only the values one part
 * of a thread item needs, such as its sticky flag, author name, like state or last comment.
 * Because the hierarchy is sealed, a `when` over it can cover every case without an else branch,
 * and data-class equality compares all fields.
 */
package app.bralavo.click

import bralavo.BralaVoCommentDomainModel

sealed class ThreadUpdate {
    data class ThreadIsSticky(val isSticky: Boolean) : ThreadUpdate()
    data class ThreadUserName(val firstName: String, val lastName: String) : ThreadUpdate()
    data class ThreadUserDetails(val position: String?, val company: String?) : ThreadUpdate()
    data class ThreadUserAvatar(val avatarUrl: String?, val firstName: String, val lastName: String) : ThreadUpdate()
    data class ThreadMessage(val message: String) : ThreadUpdate()
    data class ThreadIsLiked(val isLiked: Boolean, val likesCounter: Int) : ThreadUpdate()
    data class ThreadCommentsCounter(val commentsCounter: Int) : ThreadUpdate()
    /**
     * A null comment is allowed here, so whoever handles this case must cope with there being no
     * last comment.
     */
    data class LastComment(val comment: BralaVoCommentDomainModel?) : ThreadUpdate()
    data class CommentUserName(val firstName: String, val lastName: String) : ThreadUpdate()
    data class CommentUserAvatar(val avatarUrl: String?, val firstName: String, val lastName: String) : ThreadUpdate()
    data class CommentMessage(val message: String) : ThreadUpdate()
    data class CommentDate(val createdAt: Long) : ThreadUpdate()
}
