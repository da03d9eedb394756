/*
 * Navigation direction for the action action_sessionFragment_to_addDiscussionQuestionFragment.
 * Each getArguments call builds a new Bundle that holds the three ids as Ints under event_id,
 * component_id and session_id, the keys SessionFragmentArgs also reads.
 */
package session.ui

import android.os.Bundle
import com.quaderel.numeractive.R
import androidx.navigation.NavDirections

data class ActionSessionFragmentToAddDiscussionQuestionFragment(
  public val eventId: Int,
  public val componentId: Int,
  public val sessionId: Int,
) : NavDirections {
  override fun getActionId(): Int = R.id.action_sessionFragment_to_addDiscussionQuestionFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("event_id", this.eventId)
      result.putInt("component_id", this.componentId)
      result.putInt("session_id", this.sessionId)
      return result
    }
}
