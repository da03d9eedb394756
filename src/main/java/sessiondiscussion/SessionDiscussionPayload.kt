package sessiondiscussion

import com.quaderel.domain.user.UserDomainModel

/** One change of a question's row, for a partial bind. */
sealed class SessionDiscussionPayload {
    data class MessageChanged(val message: String) : SessionDiscussionPayload()
    data class DateChanged(val createdAtTimestamp: Long) : SessionDiscussionPayload()
    data class LikesChanged(val isLiked: Boolean, val count: Int) : SessionDiscussionPayload()
    data class UserChanged(val user: UserDomainModel?) : SessionDiscussionPayload()
}
