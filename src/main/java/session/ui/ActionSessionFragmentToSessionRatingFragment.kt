/*
 * Navigation direction for the rating action, built like the discussion-question one: getArguments
 * puts eventId, componentId and sessionId into a fresh Bundle as event_id, component_id and
 * session_id.
 */
package session.ui

import android.os.Bundle
import com.quaderel.numeractive.R
import androidx.navigation.NavDirections

data class ActionSessionFragmentToSessionRatingFragment(
  val eventId: Int,
  val componentId: Int,
  val sessionId: Int,
) : NavDirections {
  override fun getActionId(): Int = R.id.action_sessionFragment_to_sessionRatingFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("event_id", this.eventId)
      result.putInt("component_id", this.componentId)
      result.putInt("session_id", this.sessionId)
      return result
    }
}
