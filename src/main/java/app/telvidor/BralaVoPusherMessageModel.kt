/*
 * Holds one real-time message that Gson fills from JSON keys such as "component_id" and
 * "thread_id". Equality and hashing cover all five fields, so duplicate messages compare equal.
 * The fields are mutable and equality depends on them, so a message must not change while it sits
 * in a hash set or map.
 */
package app.telvidor

import com.google.gson.annotations.SerializedName

class BralaVoPusherMessageModel {

    /**
     * componentId defaults to 0 when its key is absent, while the other fields stay null.
     */
    @SerializedName("component_id")
    var componentId: Int = 0

    @SerializedName("activity")
    var activity: String? = null

    @SerializedName("channel_id")
    var channelId: Int? = null

    @SerializedName("thread_id")
    var threadId: Int? = null

    @SerializedName("comment_id")
    var commentId: Int? = null

    /**
     * A null field adds 0 to the hash. A null id and a 0 id therefore hash alike, yet equals still
     * treats them as different.
     */
    override fun hashCode(): Int {
        var result = componentId
        result = 31 * result + (activity?.hashCode() ?: 0)
        result = 31 * result + (channelId ?: 0)
        result = 31 * result + (threadId ?: 0)
        result = 31 * result + (commentId ?: 0)
        return result
    }

    /**
     * The activity field is printed under the label "action".
     */
    override fun toString(): String = StringBuilder("BralaVoPusherMessageModel(")
        .append("componentId=").append(componentId)
        .append(", action=").append(activity)
        .append(", channelId=").append(channelId)
        .append(", threadId=").append(threadId)
        .append(", commentId=").append(commentId)
        .append(")")
        .toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BralaVoPusherMessageModel) return false
        if (componentId != other.componentId) return false
        if (activity != other.activity) return false
        if (channelId != other.channelId) return false
        if (threadId != other.threadId) return false
        return commentId == other.commentId
    }
}
