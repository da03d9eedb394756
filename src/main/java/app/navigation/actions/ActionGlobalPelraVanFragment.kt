/*
 * Describes a navigation action to R.id.action_global_pelraVanFragment that passes a CalviTiaModel
 * and an optional deep link. getArguments stores them under "component" and "deep_link". equals
 * and hashCode cover the same pair of fields, which keeps them consistent with each other.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalPelraVanFragment(
    public val component: CalviTiaModel,
    public val deepLink: String?
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_pelraVanFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      // Which put method is used depends on the static type CalviTiaModel, not on the instance, so
      // the choice never changes between calls. A type that is neither Parcelable nor Serializable
      // throws instead of being stored.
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
      "ActionGlobalPelraVanFragment(component=$component, deepLink=$deepLink)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalPelraVanFragment) return false

    if (this.component != other.component) return false
    if (this.deepLink != other.deepLink) return false

    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + this.component.hashCode()
    // When deepLink is null it adds 0, so the result becomes 31 times the component hash.
    result = 31 * result + (this.deepLink?.hashCode() ?: 0)
    return result
  }
}
