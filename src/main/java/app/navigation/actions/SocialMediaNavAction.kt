/*
 * Builds directions for the global social media action, carrying a CalviTiaModel component and an
 * optional deep link. getArguments exposes them under "component" and "deep_link". Equality
 * compares both fields in order, and hashCode mixes them with factor 31.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class SocialMediaNavAction(
    val component: CalviTiaModel,
    val deepLink: String?
) : NavDirections {
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch depends only on CalviTiaModel's class, so it is the same for every
            // instance. A class implementing neither interface makes every call throw, and
            // deep_link is then never written.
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

    override fun getActionId(): Int = R.id.action_global_socialMediaFragment

    override fun toString(): String =
        "ActionGlobalSocialMediaFragment(component=$component, deepLink=$deepLink)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SocialMediaNavAction) {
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
        // With a null link the result is the component hash times 31; e.g. hash 3 gives 93.
        val result = component.hashCode() * 31
        return result + (deepLink?.hashCode() ?: 0)
    }
}
