package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

/**
 * Directions for the global bralavo action. They pass the component under "component" and the
 * optional deep link under "deep_link".
 */
class ActionGlobalBralavoFragment(
val component: CalviTiaModel,
val deepLink: String?
) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_bralavoFragment

        override fun getArguments(): Bundle {
                val bundle = Bundle()
                // The check runs on the declared class CalviTiaModel, so every instance
                // takes the same branch. Parcelable is tried before Serializable, and if the type
                // implements neither, the getter throws.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    bundle.putParcelable("component", this.component as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    bundle.putSerializable("component", this.component as Serializable)
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Written even when null, so the destination can read the key without checking
                // whether it exists.
                bundle.putString("deep_link", this.deepLink)
                return bundle
            }

        override fun toString(): String {
            return "ActionGlobalBralavoFragment(component=$component, deepLink=$deepLink)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionGlobalBralavoFragment) {
                return false
            }
            return component == other.component
                    && deepLink == other.deepLink
        }

        override fun hashCode(): Int {
            var result = component.hashCode()
            // Null deepLink contributes 0.
            result = 31 * result + (deepLink?.hashCode() ?: 0)
            return result
        }
    }
