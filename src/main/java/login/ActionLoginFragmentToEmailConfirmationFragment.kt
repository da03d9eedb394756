/*
 * Navigation action from the login screen to the e-mail confirmation screen, carrying a nullable
 * source view tag and an e-mail. getArguments packs both into a Bundle under the keys
 * source_view_tag and email, and equals, hashCode and toString use the same two values.
 */
package login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import java.io.Serializable

@Suppress("NestedBlockDepth", "SuspiciousCollectionReassignment")
public class ActionLoginFragmentToEmailConfirmationFragment(
    public val sourceViewTag: ViewTag?,
    public val email: String,
) : NavDirections {

    @Suppress("DEPRECATION")
    @SuppressWarnings("MethodNameUnits")
    override fun getActionId(): Int = R.id.action_loginFragment_to_emailConfirmationFragment

    @Suppress("DEPRECATION")
    @SuppressWarnings("MethodNameUnits")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check tests the ViewTag class, not the value, so the same branch is taken on every
        // call; a null tag passes Class.cast and is stored as null.
        if (Parcelable::class.java.isAssignableFrom(ViewTag::class.java)) {
            result.putParcelable("source_view_tag", Parcelable::class.java.cast(this.sourceViewTag))
        } else if (Serializable::class.java.isAssignableFrom(ViewTag::class.java)) {
            result.putSerializable(
                "source_view_tag",
                Serializable::class.java.cast(this.sourceViewTag)
            )
        } else {
            // Reached only when ViewTag implements neither interface; every call then fails before
            // the e-mail is stored.
            throw UnsupportedOperationException(
                ViewTag::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The e-mail is never null, so this key always holds a string.
        result.putString("email", this.email)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActionLoginFragmentToEmailConfirmationFragment

        if (sourceViewTag != other.sourceViewTag) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        // A null tag contributes 0; for example, a null tag and an e-mail hash h give 31 * 0 + h =
        // h.
        var result = sourceViewTag?.hashCode() ?: 0
        result = 31 * result + email.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionLoginFragmentToEmailConfirmationFragment(" +
                "sourceViewTag=$sourceViewTag, " +
                "email=$email" +
                ")"
    }
}
