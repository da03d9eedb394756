/*
 * Builds the directions for the global friends action, whose only argument is an optional deep
 * link that defaults to null.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.numeractive.R

class ActionGlobalFriendsFragment(
    val deepLink: String? = null
) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_friendsFragment

        override fun getArguments(): Bundle {
                val bundle = Bundle()
                // A null deep link still writes the "deep_link" key, holding a null value.
                bundle.putString("deep_link", this.deepLink)
                return bundle
            }

        override fun toString(): String {
            return "ActionGlobalFriendsFragment(deepLink=$deepLink)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionGlobalFriendsFragment) {
                return false
            }
            return deepLink == other.deepLink
        }

        override fun hashCode(): Int {
            // Null maps to 0, so two directions without a deep link are equal and both hash to 0.
            return deepLink?.hashCode() ?: 0
        }
    }
