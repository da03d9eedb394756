/*
 * Describes a navigation action to R.id.action_global_treasureHuntFragment that holds a
 * CalviTiaModel and an optional deep link. getArguments writes them to a Bundle under "component"
 * and "deep_link". equals and hashCode compare and combine those same two fields.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalTreasureHuntFragment(
    public val component: CalviTiaModel,
    public val deepLink: String?
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_treasureHuntFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      // The check uses the compile-time type CalviTiaModel, so the result is the same for every
      // instance. The value is stored as Parcelable if possible, otherwise as Serializable. Any
      // other type throws on each call.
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
      "ActionGlobalTreasureHuntFragment(component=$component, deepLink=$deepLink)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalTreasureHuntFragment) return false

    if (this.component != other.component) return false
    if (this.deepLink != other.deepLink) return false

    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + this.component.hashCode()
    // For a null deepLink the term is 0, so the hash equals 31 times the component hash.
    result = 31 * result + (this.deepLink?.hashCode() ?: 0)
    return result
  }
}
