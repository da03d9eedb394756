/*
 * Describes a navigation action to R.id.action_global_contactPerson that carries a person and a
 * toolbar title. getArguments puts them into a Bundle under "contact_person" and "toolbar_title".
 * equals and hashCode both compare exactly these two values.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalContactPerson(
    public val contactPerson: IPerson,
    public val toolbarTitle: String
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_contactPerson

  override fun getArguments(): Bundle {
      val result = Bundle()
      // The check looks at the declared IPerson type rather than the object passed in, so the
      // outcome is the same for every instance. The first matching interface decides how the value
      // is stored, and if neither matches, the call throws.
      if (Parcelable::class.java.isAssignableFrom(IPerson::class.java)) {
        result.putParcelable("contact_person", this.contactPerson as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(IPerson::class.java)) {
        result.putSerializable("contact_person", this.contactPerson as Serializable)
      } else {
        throw UnsupportedOperationException(IPerson::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("toolbar_title", this.toolbarTitle)
      return result
    }

  override fun toString(): String =
      "ActionGlobalContactPerson(contactPerson=$contactPerson, toolbarTitle=$toolbarTitle)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalContactPerson) return false

    if (this.contactPerson != other.contactPerson) return false
    if (this.toolbarTitle != other.toolbarTitle) return false

    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + this.contactPerson.hashCode()
    // Both fields are non-null, so no zero fallback is needed; the result is 31 times the person
    // hash plus the title hash.
    result = 31 * result + this.toolbarTitle.hashCode()
    return result
  }
}
