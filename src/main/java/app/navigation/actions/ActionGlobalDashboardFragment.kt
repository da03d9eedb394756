/*
 * Describes a navigation action to R.id.action_global_dashboardFragment whose only argument is a
 * deep link, which defaults to null. The Bundle always contains "deep_link", holding null when no
 * link was given. A null link hashes to 0.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.numeractive.R

class ActionGlobalDashboardFragment(
    public val deepLink: String? = null
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_dashboardFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("deep_link", this.deepLink)
      return result
    }

  override fun toString(): String = "ActionGlobalDashboardFragment(deepLink=$deepLink)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalDashboardFragment) return false

    if (this.deepLink != other.deepLink) return false

    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (this.deepLink?.hashCode() ?: 0)
    return result
  }
}
