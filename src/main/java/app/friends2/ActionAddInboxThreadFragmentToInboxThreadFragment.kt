/*
 * Navigation action from the add-thread screen to a thread screen. Its Bundle carries the thread
 * id, the thread name and an optional recipient id.
 */
package app.friends2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.numeractive.R

public data class ActionAddInboxThreadFragmentToInboxThreadFragment(
  public val threadId: Int,
  public val threadName: String,
  public val recipientId: String? = null
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_addInboxThreadFragment_to_inboxThreadFragment

  public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("thread_id", this.threadId)
      result.putString("thread_name", this.threadName)
      // The key is written even when recipientId is null, so it is always present in the Bundle.
      result.putString("recipient_id", this.recipientId)
      return result
    }
}
