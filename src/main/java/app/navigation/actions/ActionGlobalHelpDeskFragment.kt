/*
 * Builds the directions for the global help desk action from a CalviTiaModel component and an
 * optional deep link. getArguments turns both into a bundle under "component" and "deep_link", and
 * equals and hashCode use the same two fields so that equal directions hash alike.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalHelpDeskFragment(
val component: CalviTiaModel,
val deepLink: String?
) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_helpDeskFragment

        override fun getArguments(): Bundle {
                val bundle = Bundle()
                // The check uses the declared class CalviTiaModel, so every instance takes
                // the same branch. Parcelable is tried first, and the getter throws if neither
                // interface applies.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    // Because the check was made on the declared class, this cast holds for every
                    // component that can reach this point.
                    bundle.putParcelable("component", this.component as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    bundle.putSerializable("component", this.component as Serializable)
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Written even when deepLink is null, so "deep_link" is present in every bundle
                // that is returned.
                bundle.putString("deep_link", this.deepLink)
                return bundle
            }

        override fun toString(): String {
            return "ActionGlobalHelpDeskFragment(component=$component, deepLink=$deepLink)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionGlobalHelpDeskFragment) {
                return false
            }
            return component == other.component
                    && deepLink == other.deepLink
        }

        override fun hashCode(): Int {
            // Starts from the component hash and mixes in the link. A component hash of 10 with
            // link hash 1 gives 31 * 10 + 1 = 311.
            var result = component.hashCode()
            result = 31 * result + (deepLink?.hashCode() ?: 0)
            return result
        }
    }
