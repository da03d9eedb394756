/*
 * Describes a navigation action to R.id.action_global_eventInfoFragment with one CalviTiaModel
 * argument, stored in the Bundle under "component". equals and hashCode depend only on that
 * component, so two actions for equal components are interchangeable as map keys.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalEventInfoFragment(
    public val component: CalviTiaModel
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_eventInfoFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      // The test is made on the declared class, so each call takes the same branch no matter which
      // object is held. Parcelable is checked first, then Serializable. Any other type throws
      // UnsupportedOperationException when the arguments are built.
      if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
        result.putParcelable("component", this.component as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
        result.putSerializable("component", this.component as Serializable)
      } else {
        throw UnsupportedOperationException(CalviTiaModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun toString(): String = "ActionGlobalEventInfoFragment(component=$component)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalEventInfoFragment) return false

    if (this.component != other.component) return false

    return true
  }

  override fun hashCode(): Int {
    var result = 0
    // With a single field, the result is simply the component's own hash, because 31 times the
    // starting 0 is 0.
    result = 31 * result + this.component.hashCode()
    return result
  }
}
