/*
 * Carries a component and an optional deep link for the move from exhibitor details to the
 * interactive map, and its a() override returns that action's resource id. getArguments packs both
 * values into a fresh Bundle under "component" and "deep_link". It stores the component as
 * Parcelable or Serializable depending on what the CalviTiaModel class implements at runtime, and
 * throws if it implements neither. equals and hashCode compare both fields, so two instances built
 * from equal values are equal.
 */
package app.ui.exhibitor

import android.os.Bundle
import android.os.Parcelable
import d1.m_2
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionExhibitorDetailsToInteractiveMap(
    val component: CalviTiaModel,
    val deepLink: String?
) : m_2 {
    override fun a(): Int = R.id.action_exhibitorDetailsFragment_to_interactiveMapFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "NOT_NULL_ASSERTION_ON_LAMBDA_EXPRESSION")
    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // The check is made on the class, not the instance, so every call takes the same branch.
        // Parcelable is tried first and wins if CalviTiaModel implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
            bundle.putParcelable("component", this.component as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
            bundle.putSerializable("component", this.component as Serializable)
        } else {
            throw UnsupportedOperationException(
                CalviTiaModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A null deepLink is still written, as a null string under the key, rather than being left
        // out.
        bundle.putString("deep_link", this.deepLink)
        return bundle
    }

    override fun hashCode(): Int {
        var result = component.hashCode()
        // On a nullable String, hashCode is Kotlin's Any?.hashCode, which gives 0 for null, so a
        // null link yields 31 times the component hash.
        result = 31 * result + deepLink.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionExhibitorDetailsToInteractiveMap) return false
        if (this.component != other.component) return false
        if (this.deepLink != other.deepLink) return false
        return true
    }

    @Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "NOT_NULL_ASSERTION_ON_LAMBDA_EXPRESSION")
    override fun toString(): String =
        "ActionExhibitorDetailsFragmentToInteractiveMapFragment(" +
            "component=" +
            "$component" +
            ", deepLink=" +
            "$deepLink" +
            ")"
}
