/*
 * Builds the directions for the global join event action, carrying an event, a
 * MainActivityCallbacks object and an optional transition key. Both objects go into the bundle
 * through the same choice between Parcelable and Serializable made on the declared class, and each
 * throws if its type implements neither. Equality and hashing include all three fields.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.app.ui.main.MainActivityCallbacks
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalJoinEventActivity(
val event: EventDomainModel,
val mainActivityCallbacks: MainActivityCallbacks,
val transitionKey: String?
) : NavDirections{
        override fun getActionId(): Int = R.id.action_global_joinEventActivity

        override fun getArguments(): Bundle {
                val bundle = Bundle()
                // Decided from the declared class EventDomainModel, so every event takes the same
                // branch, and Parcelable is tried before Serializable.
                if (Parcelable::class.java.isAssignableFrom(EventDomainModel::class.java)) {
                    bundle.putParcelable("event", this.event as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EventDomainModel::class.java)) {
                    bundle.putSerializable("event", this.event as Serializable)
                } else {
                    throw UnsupportedOperationException(EventDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null transition key is still written under "transition_key", holding a null
                // value.
                bundle.putString("transition_key", this.transitionKey)
                // The callbacks get the same check. If MainActivityCallbacks implements neither
                // interface this throws after the event was already added, and no bundle is
                // returned.
                if (Parcelable::class.java.isAssignableFrom(MainActivityCallbacks::class.java)) {
                    bundle.putParcelable(
                        "main_activity_callbacks",
                        this.mainActivityCallbacks as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(MainActivityCallbacks::class.java)) {
                    bundle.putSerializable(
                        "main_activity_callbacks",
                        this.mainActivityCallbacks as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(MainActivityCallbacks::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return bundle
            }

        override fun toString(): String {
            return "ActionGlobalJoinEventActivity(event=$event, mainActivityCallbacks=$mainActivityCallbacks, transitionKey=$transitionKey)"

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionGlobalJoinEventActivity) {
                return false
            }
            return event == other.event
                    && mainActivityCallbacks == other.mainActivityCallbacks
                    && transitionKey == other.transitionKey
        }

        override fun hashCode(): Int {
            var result = event.hashCode()
            // Example: an event hash of 3, a callbacks hash of 2 and no transition key give (31 *
            // 3 + 2) * 31 + 0 = 2945.
            result = 31 * result + mainActivityCallbacks.hashCode()
            result = 31 * result + (transitionKey?.hashCode() ?: 0)
            return result
        }
    }
