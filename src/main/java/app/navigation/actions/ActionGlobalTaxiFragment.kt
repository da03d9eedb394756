/*
 * Describes a navigation action to R.id.action_global_taxiFragment carrying a CalviTiaModel and a
 * nullable deep link. getArguments packs them under "component" and "deep_link". equals and
 * hashCode both rely on exactly these two fields.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalTaxiFragment(
    public val component: CalviTiaModel,
    public val deepLink: String?
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_taxiFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      // The decision is based on the declared CalviTiaModel class, not on the held object, so
      // every call takes the same branch. The Parcelable check comes before the Serializable one,
      // and if neither holds, the call throws.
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
      "ActionGlobalTaxiFragment(component=$component, deepLink=$deepLink)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalTaxiFragment) return false

    if (this.component != other.component) return false
    if (this.deepLink != other.deepLink) return false

    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + this.component.hashCode()
    // A null deepLink adds 0 here, which leaves the result at 31 times the component hash.
    result = 31 * result + (this.deepLink?.hashCode() ?: 0)
    return result
  }
}
