/*
 * Describes a navigation action to the destination with id R.id.action_global_bookingFragment,
 * carrying a CalviTiaModel and an optional deep link. getArguments writes both into a Bundle under
 * "component" and "deep_link". equals and hashCode use the same two fields, so two instances that
 * are equal always hash alike.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalBookingFragment(
    public val component: CalviTiaModel,
    public val deepLink: String?
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_bookingFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch is chosen from the declared type CalviTiaModel, not from the runtime object, so
      // every instance takes the same path. Parcelable wins over Serializable, and a type that is
      // neither makes every call throw.
      if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
        result.putParcelable("component", this.component as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
        result.putSerializable("component", this.component as Serializable)
      } else {
        throw UnsupportedOperationException(CalviTiaModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null deepLink is still stored, as a null value under "deep_link".
      result.putString("deep_link", this.deepLink)
      return result
    }

  override fun toString(): String =
      "ActionGlobalBookingFragment(component=$component, deepLink=$deepLink)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalBookingFragment) return false

    if (this.component != other.component) return false
    if (this.deepLink != other.deepLink) return false

    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + this.component.hashCode()
    result = 31 * result + (this.deepLink?.hashCode() ?: 0)
    return result
  }
}
