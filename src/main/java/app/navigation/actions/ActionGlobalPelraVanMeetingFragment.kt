/*
 * Describes a navigation action to R.id.action_global_pelraVanMeetingFragment carrying four
 * required values: a component, a person, a meeting type and a navigation origin. getArguments
 * serialises each one into the Bundle under its own key, using the same
 * Parcelable-then-Serializable test four times. If any of the four types supports neither
 * interface, building the arguments fails. equals and hashCode compare and combine all four fields
 * in declaration order.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalPelraVanMeetingFragment(
    public val component: CalviTiaModel,
    public val person: IPerson,
    public val type: PelraVanMeetingFragmentType,
    public val navigationOrigin: PelraVanMeetingNavigationOrigin
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_pelraVanMeetingFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      // Each of the four blocks tests the declared class of its field, so the branch taken is
      // fixed per type and does not depend on the values passed in.
      if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
        result.putParcelable("component", this.component as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
        result.putSerializable("component", this.component as Serializable)
      } else {
        throw UnsupportedOperationException(CalviTiaModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The person is stored under the key "person", unlike the contact person action, which uses
      // "contact_person" for the same IPerson type.
      if (Parcelable::class.java.isAssignableFrom(IPerson::class.java)) {
        result.putParcelable("person", this.person as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(IPerson::class.java)) {
        result.putSerializable("person", this.person as Serializable)
      } else {
        throw UnsupportedOperationException(IPerson::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A Kotlin enum class extends java.lang.Enum, which implements Serializable. So if this type
      // is an enum that does not also implement Parcelable, it takes the putSerializable branch.
      if (Parcelable::class.java.isAssignableFrom(PelraVanMeetingFragmentType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PelraVanMeetingFragmentType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(PelraVanMeetingFragmentType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(PelraVanMeetingNavigationOrigin::class.java)) {
        result.putParcelable("navigation_origin", this.navigationOrigin as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PelraVanMeetingNavigationOrigin::class.java)) {
        result.putSerializable("navigation_origin", this.navigationOrigin as Serializable)
      } else {
        throw UnsupportedOperationException(PelraVanMeetingNavigationOrigin::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The blocks run in field order, so a type that fails a later check throws after the earlier
      // values were already added. Because of the throw, that Bundle is never returned.
      return result
    }

  override fun toString(): String =
      "ActionGlobalPelraVanMeetingFragment(component=$component, person=$person, type=$type, navigationOrigin=$navigationOrigin)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalPelraVanMeetingFragment) return false

    if (this.component != other.component) return false
    if (this.person != other.person) return false
    if (this.type != other.type) return false
    if (this.navigationOrigin != other.navigationOrigin) return false

    return true
  }

  /**
   * The fields fold left to right as ((c·31 + p)·31 + t)·31 + o, with c, p, t and o standing for
   * the four field hashes. Int overflow wraps around, so this never fails.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + this.component.hashCode()
    result = 31 * result + this.person.hashCode()
    result = 31 * result + this.type.hashCode()
    result = 31 * result + this.navigationOrigin.hashCode()
    return result
  }
}
