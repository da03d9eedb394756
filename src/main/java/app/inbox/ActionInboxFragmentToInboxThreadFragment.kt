/*
 * Describes the navigation action from the inbox to one thread, with the arguments it hands over.
 * getArguments copies all three fields into a Bundle under string keys. equals and hashCode use
 * the same three fields, so equal actions also hash equally. recipientId is not a constructor
 * parameter, so it is null in every instance.
 */
package app.inbox

import android.os.Bundle
import com.quaderel.numeractive.R
import androidx.navigation.NavDirections as NavigationAction

class ActionInboxFragmentToInboxThreadFragment(
  public val threadId: Int,
  public val threadName: String?
) : NavigationAction {
  public val recipientId: String? = null

  public override fun getActionId(): Int = R.id.action_inboxFragment_to_inboxThreadFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("thread_id", this.threadId)
      result.putString("thread_name", this.threadName)
      result.putString("recipient_id", this.recipientId)
      return result
    }

  /**
   * Hashing example: threadId 2 with both strings null gives 62, then (62 + 0) * 31 = 1922, then
   * 1922 + 0 = 1922.
   */
  override fun hashCode(): Int {
    var result = threadId * 31
    result = (result + (threadName?.hashCode() ?: 0)) * 31
    return result + (recipientId?.hashCode() ?: 0)
  }

  override fun toString(): String =
    "ActionInboxFragmentToInboxThreadFragment(threadId=$threadId, threadName=$threadName, recipientId=$recipientId)"

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ActionInboxFragmentToInboxThreadFragment) {
      return false
    }
    if (threadId != other.threadId) {
      return false
    }
    if (threadName != other.threadName) {
      return false
    }
    if (recipientId != other.recipientId) {
      return false
    }
    return true
  }
}
