/*
 * Builds directions for the global speakers action from a CalviTiaModel component and a nullable
 * deep link. The Bundle holds them under "component" and "deep_link". Equality and the hash both
 * depend on the two values, compared and combined in declaration order.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class SpeakersNavAction(
    val component: CalviTiaModel,
    val deepLink: String?
) : NavDirections {
    override fun getArguments(): Bundle {
            val result = Bundle()
            // CalviTiaModel's declared class decides the branch, so the same putter is used on
            // every call. If that class implements neither interface, the call throws
            // UnsupportedOperationException before anything else is stored.
            if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putParcelable("component", this.component as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putSerializable("component", component as Serializable)
            } else {
                throw UnsupportedOperationException(
                    (CalviTiaModel::class.java.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.")
                )
            }
            result.putString("deep_link", this.deepLink)
            return result
        }

    override fun getActionId(): Int = R.id.action_global_speakersFragment

    override fun toString(): String =
        "ActionGlobalSpeakersFragment(component=$component, deepLink=$deepLink)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SpeakersNavAction) {
            return false
        }
        if (component != other.component) {
            return false
        }
        if (deepLink != other.deepLink) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null deep link contributes 0, leaving 31 times the component hash; e.g. component hash
        // 5 gives 155.
        val result = component.hashCode() * 31
        return result + (deepLink?.hashCode() ?: 0)
    }
}
