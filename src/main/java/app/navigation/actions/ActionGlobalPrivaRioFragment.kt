/*
 * Builds the directions for the global PrivaRio action, passing a CalviTiaModel component and an
 * optional deep link through the argument bundle. Both fields take part in equals and hashCode, so
 * two directions with equal component and link are interchangeable as keys.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalPrivaRioFragment(
val component: CalviTiaModel,
val deepLink: String?
) : NavDirections{
        override fun getActionId(): Int = R.id.action_global_privaRioFragment

        override fun getArguments(): Bundle {
                val bundle = Bundle()
                // The branch depends on the declared type CalviTiaModel, not the instance.
                // Parcelable is preferred over Serializable, and if the type implements neither,
                // reading arguments throws.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    // The cast holds for every instance because the class check already showed
                    // that the declared type is Parcelable.
                    bundle.putParcelable("component", this.component as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    bundle.putSerializable("component", this.component as Serializable)
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Reached only when the component was stored successfully. A null deep link is
                // kept as a null value.
                bundle.putString("deep_link", this.deepLink)
                return bundle
            }

        override fun toString(): String {
            return "ActionGlobalPrivaRioFragment(component=$component, deepLink=$deepLink)"

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionGlobalPrivaRioFragment) {
                return false
            }
            return component == other.component
                    && deepLink == other.deepLink
        }

        override fun hashCode(): Int {
            // Example: a component hash of 5 with link hash 2 yields 31 * 5 + 2 = 157.
            var result = component.hashCode()
            result = 31 * result + (deepLink?.hashCode() ?: 0)
            return result
        }
    }
