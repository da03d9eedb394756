/*
 * Navigation action from the login screen to the registration screen, carrying a nullable source
 * view tag and an event id. getArguments stores the tag under source_view_tag, as Parcelable or
 * Serializable according to the ViewTag class, and the id as an int under event_id. equals,
 * hashCode and toString use both values.
 */
package login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import java.io.Serializable

@Suppress("NestedBlockDepth", "SuspiciousCollectionReassignment")
public class ActionLoginFragmentToRegisterFragment(
    public val sourceViewTag: ViewTag?,
    public val eventId: Int,
) : NavDirections {

    @Suppress("DEPRECATION")
    @SuppressWarnings("MethodNameUnits")
    override fun getActionId(): Int = R.id.action_loginFragment_to_registerFragment

    @Suppress("DEPRECATION")
    @SuppressWarnings("MethodNameUnits")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The branch depends on the class, not on the value; a null tag is stored as null.
        if (Parcelable::class.java.isAssignableFrom(ViewTag::class.java)) {
            result.putParcelable("source_view_tag", Parcelable::class.java.cast(this.sourceViewTag))
        } else if (Serializable::class.java.isAssignableFrom(ViewTag::class.java)) {
            result.putSerializable(
                "source_view_tag",
                Serializable::class.java.cast(this.sourceViewTag)
            )
        } else {
            // Thrown only when ViewTag implements neither interface, before the event id is
            // stored.
            throw UnsupportedOperationException(
                ViewTag::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The id is stored unchanged, so a negative id such as -1 is passed on as it is.
        result.putInt("event_id", this.eventId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActionLoginFragmentToRegisterFragment

        if (sourceViewTag != other.sourceViewTag) return false
        if (eventId != other.eventId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sourceViewTag?.hashCode() ?: 0
        // For example, a null tag and eventId 5 give 31 * 0 + 5 = 5.
        result = 31 * result + eventId
        return result
    }

    override fun toString(): String {
        return "ActionLoginFragmentToRegisterFragment(" +
                "sourceViewTag=$sourceViewTag, " +
                "eventId=$eventId" +
                ")"
    }
}
