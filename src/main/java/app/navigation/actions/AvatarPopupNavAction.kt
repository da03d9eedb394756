/*
 * Wraps one IPerson as directions for the global avatar popup action. getArguments stores it under
 * "person", and equality and the hash rely entirely on the person's own equals and hashCode.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R
import java.io.Serializable

class AvatarPopupNavAction(
    val person: IPerson
) : NavDirections {
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch is chosen from the declared IPerson type rather than the runtime object,
            // so a Parcelable IPerson always goes through putParcelable. If the interface extends
            // neither Parcelable nor Serializable, every call throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(IPerson::class.java)) {
                result.putParcelable("person", this.person as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IPerson::class.java)) {
                result.putSerializable("person", person as Serializable)
            } else {
                throw UnsupportedOperationException(
                    (IPerson::class.java.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.")
                )
            }
            return result
        }

    override fun getActionId(): Int = R.id.action_global_avatarPopup

    override fun toString(): String = "ActionGlobalAvatarPopup(person=$person)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AvatarPopupNavAction) {
            return false
        }
        if (person != other.person) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = person.hashCode()
}
