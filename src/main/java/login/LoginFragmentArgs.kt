/*
 * Holds the login screen's arguments: a nullable source view tag and an event id that defaults to
 * -1. fromBundle rebuilds them from a Bundle; source_view_tag must be present as a key, while a
 * missing event_id falls back to -1. equals and hashCode combine both values, with a null tag
 * counted as 0.
 */
package login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.app.firebase.analytics.ViewTag
import java.io.Serializable

@Suppress("NestedBlockDepth", "SuspiciousCollectionReassignment")
public class LoginFragmentArgs(
    public val sourceViewTag: ViewTag?,
    public val eventId: Int = -1,
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LoginFragmentArgs

        if (sourceViewTag != other.sourceViewTag) return false
        if (eventId != other.eventId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sourceViewTag?.hashCode() ?: 0
        result = 31 * result + eventId
        return result
    }

    override fun toString(): String {
        return "LoginFragmentArgs(" +
                "sourceViewTag=$sourceViewTag, " +
                "eventId=$eventId" +
                ")"
    }

    public companion object {
        @JvmStatic
        @SuppressWarnings("ThrowingUnsupportedOperation")
        public fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Setting the app's class loader lets Parcelable or Serializable values of app classes
            // be read back from the bundle.
            bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
            val __key = "source_view_tag"
            val _sourceViewTag: ViewTag?
            if (bundle.containsKey(__key)) {
                // The value is read only when ViewTag is Parcelable or Serializable; otherwise the
                // call fails even if the key is present.
                if (Parcelable::class.java.isAssignableFrom(ViewTag::class.java) ||
                    Serializable::class.java.isAssignableFrom(ViewTag::class.java)
                ) {
                    // A null stored under the key is accepted; a value of another type makes
                    // Class.cast throw ClassCastException.
                    _sourceViewTag = ViewTag::class.java.cast(bundle.get("source_view_tag"))
                } else {
                    throw UnsupportedOperationException(
                        ViewTag::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // The key is required even though the tag may be null, so a bundle that maps
                // source_view_tag to null passes.
                throw IllegalArgumentException("Required argument \"source_view_tag\" is missing and does not have an android:defaultValue")
            }
            var _eventId: Int = 0
            // A missing key gives -1, the same value as the constructor default.
            _eventId = if (bundle.containsKey("event_id")) {
                bundle.getInt("event_id")
            } else {
                -1
            }
            return LoginFragmentArgs(_sourceViewTag, _eventId)
        }
    }
}
