/*
 * Navigation action from the login screen to the GDPR screen, carrying a nullable source view tag
 * and a non-null GDPR source type. getArguments stores each value under its own key, checking
 * separately whether each class is Parcelable or Serializable, so the two values may be stored in
 * different ways. equals, hashCode and toString cover both values.
 */
package login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import com.quaderel.numeractive.R
import java.io.Serializable

@Suppress("NestedBlockDepth", "SuspiciousCollectionReassignment")
public class ActionLoginFragmentToGdprFragment(
    public val sourceViewTag: ViewTag?,
    public val gdprSourceType: GdprSourceType,
) : NavDirections {

    @Suppress("DEPRECATION")
    @SuppressWarnings("MethodNameUnits")
    override fun getActionId(): Int = R.id.action_loginFragment_to_gdprFragment

    @Suppress("DEPRECATION")
    @SuppressWarnings("MethodNameUnits")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null tag passes Class.cast and is stored as null under source_view_tag.
        if (Parcelable::class.java.isAssignableFrom(ViewTag::class.java)) {
            result.putParcelable("source_view_tag", Parcelable::class.java.cast(this.sourceViewTag))
        } else if (Serializable::class.java.isAssignableFrom(ViewTag::class.java)) {
            result.putSerializable(
                "source_view_tag",
                Serializable::class.java.cast(this.sourceViewTag)
            )
        } else {
            throw UnsupportedOperationException(
                ViewTag::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // This check is independent of the ViewTag check above, and Parcelable is tried before
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(GdprSourceType::class.java)) {
            result.putParcelable(
                "gdpr_source_type",
                Parcelable::class.java.cast(this.gdprSourceType)
            )
        } else if (Serializable::class.java.isAssignableFrom(GdprSourceType::class.java)) {
            result.putSerializable(
                "gdpr_source_type",
                Serializable::class.java.cast(this.gdprSourceType)
            )
        } else {
            // Thrown after source_view_tag has already been put, but the partly filled bundle is
            // never returned.
            throw UnsupportedOperationException(
                GdprSourceType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActionLoginFragmentToGdprFragment

        if (sourceViewTag != other.sourceViewTag) return false
        if (gdprSourceType != other.gdprSourceType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sourceViewTag?.hashCode() ?: 0
        // For example, a null tag and a type hash g give 31 * 0 + g = g.
        result = 31 * result + gdprSourceType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionLoginFragmentToGdprFragment(" +
                "sourceViewTag=$sourceViewTag, " +
                "gdprSourceType=$gdprSourceType" +
                ")"
    }
}
