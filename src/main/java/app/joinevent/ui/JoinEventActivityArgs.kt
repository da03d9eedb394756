/*
 * Holds the join-event screen's arguments and builds them from a Bundle. fromBundle requires the
 * event and the main activity callbacks to be present, non-null and of a Parcelable or
 * Serializable type, and throws otherwise. The transition key is optional and becomes null when
 * absent.
 */
package app.joinevent.ui

import android.os.Bundle
import android.os.Parcelable

import com.quaderel.app.ui.main.MainActivityCallbacks
import com.quaderel.domain.event.model.EventDomainModel

import java.io.Serializable

import androidx.navigation.NavArgs

data class JoinEventActivityArgs(
    val event: EventDomainModel,
    val mainActivityCallbacks: MainActivityCallbacks,
    val transitionKey: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JoinEventActivityArgs {
            // Setting the class loader first lets the bundle unmarshal the app's own Parcelable
            // classes when get reads them.
            bundle.setClassLoader(JoinEventActivityArgs::class.java.classLoader)
            val __event : EventDomainModel?
            if (bundle.containsKey("event")) {
                // The test looks at the declared class rather than the stored value, so it gives
                // the same answer on every call.
                if (Parcelable::class.java.isAssignableFrom(EventDomainModel::class.java) ||
                Serializable::class.java.isAssignableFrom(EventDomainModel::class.java)) {
                // A key that is present but holds null passes containsKey and fails here, so event
                // is never null in the result.
                __event = bundle.get("event") as EventDomainModel?
                if (__event == null) {
                throw IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.")
                }
                } else {
                throw UnsupportedOperationException(EventDomainModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                } else {
                throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
                }

            // A missing key and a key holding null both give a null transitionKey, with no
            // exception.
            val transitionKeyKey = if (bundle.containsKey("transition_key")) {
                bundle.getString("transition_key")
            } else {
                null
            }


            // The same rules as for event apply here: a missing key, a null value or an
            // unsupported type throws.
            val __mainActivityCallbacks : MainActivityCallbacks?
            if (bundle.containsKey("main_activity_callbacks")) {
                if (Parcelable::class.java.isAssignableFrom(MainActivityCallbacks::class.java) ||
                Serializable::class.java.isAssignableFrom(MainActivityCallbacks::class.java)) {
                __mainActivityCallbacks = bundle.get("main_activity_callbacks") as MainActivityCallbacks?
                if (__mainActivityCallbacks == null) {
                throw IllegalArgumentException("Argument \"main_activity_callbacks\" is marked as non-null but was passed a null value.")
                }
                } else {
                throw UnsupportedOperationException(MainActivityCallbacks::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                } else {
                throw IllegalArgumentException("Required argument \"main_activity_callbacks\" is missing and does not have an android:defaultValue")
                }

            return JoinEventActivityArgs(
                event = __event,
                mainActivityCallbacks = __mainActivityCallbacks,
                transitionKey = transitionKeyKey
            )
        }
    }
}
