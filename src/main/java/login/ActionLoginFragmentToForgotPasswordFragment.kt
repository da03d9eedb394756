/*
 * Navigation action from the login screen to the forgot-password screen, carrying only a nullable
 * source view tag. getArguments stores it under source_view_tag, as Parcelable or Serializable
 * depending on what the ViewTag class implements. Equality and hashing use the tag alone.
 */
package login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import java.io.Serializable

@Suppress("NestedBlockDepth", "SuspiciousCollectionReassignment")
public class ActionLoginFragmentToForgotPasswordFragment(
    public val sourceViewTag: ViewTag?,
) : NavDirections {

    @Suppress("DEPRECATION")
    @SuppressWarnings("MethodNameUnits")
    override fun getActionId(): Int = R.id.action_loginFragment_to_forgotPasswordFragment

    @Suppress("DEPRECATION")
    @SuppressWarnings("MethodNameUnits")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The branch depends on the ViewTag class, not on the value; a null tag is stored as null.
        if (Parcelable::class.java.isAssignableFrom(ViewTag::class.java)) {
            result.putParcelable("source_view_tag", Parcelable::class.java.cast(this.sourceViewTag))
        } else if (Serializable::class.java.isAssignableFrom(ViewTag::class.java)) {
            result.putSerializable(
                "source_view_tag",
                Serializable::class.java.cast(this.sourceViewTag)
            )
        } else {
            // Thrown only when ViewTag implements neither interface, and then on every call.
            throw UnsupportedOperationException(
                ViewTag::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The resulting bundle holds the single key source_view_tag.
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActionLoginFragmentToForgotPasswordFragment

        if (sourceViewTag != other.sourceViewTag) return false

        return true
    }

    override fun hashCode(): Int {
        // A null tag hashes to 0, so two actions with null tags are equal and share that hash.
        return sourceViewTag?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionLoginFragmentToForgotPasswordFragment(" +
                "sourceViewTag=$sourceViewTag" +
                ")"
    }
}
