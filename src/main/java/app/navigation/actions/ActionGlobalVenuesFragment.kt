/*
 * Describes a navigation action to R.id.action_global_venuesFragment carrying a CalviTiaModel and
 * a nullable deep link. The Bundle gets them under "component" and "deep_link". equals and
 * hashCode use the same two fields, so they always agree.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalVenuesFragment(
    public val component: CalviTiaModel,
    public val deepLink: String?
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_venuesFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      // Since the branch depends on the declared class and not on the instance, every call behaves
      // the same way. A Parcelable type is preferred over a Serializable one, and a type that is
      // neither throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
        result.putParcelable("component", this.component as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
        result.putSerializable("component", this.component as Serializable)
      } else {
        throw UnsupportedOperationException(CalviTiaModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("deep_link", this.deepLink)
      return result
    }

  override fun toString(): String =
      "ActionGlobalVenuesFragment(component=$component, deepLink=$deepLink)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalVenuesFragment) return false

    if (this.component != other.component) return false
    if (this.deepLink != other.deepLink) return false

    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + this.component.hashCode()
    // A missing deepLink adds 0, so the hash is then 31 times the component hash.
    result = 31 * result + (this.deepLink?.hashCode() ?: 0)
    return result
  }
}
