/*
 * Describes a relaunch of exhibitor details, and its a() override returns the relaunch resource
 * id. getArguments writes the exhibitor id and component under "exhibitor_id" and "component", the
 * keys ExhibitorDetailsFragmentArgs.fromBundle reads back. It stores the component as Parcelable
 * or Serializable, according to the CalviTiaModel class, and throws if neither fits. equals and
 * hashCode compare both fields.
 */
package app.ui.exhibitor

import android.os.Bundle
import android.os.Parcelable
import d1.m_2
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

class RelaunchExhibitorDetails(
    val exhibitorId: Int,
    val component: CalviTiaModel
) : m_2 {
    override fun a(): Int = R.id.relaunch_exhibitor_details_fragment

    @Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "NOT_NULL_ASSERTION_ON_LAMBDA_EXPRESSION")
    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // The id is written before the type check, but if the check throws, no bundle is returned
        // at all.
        bundle.putInt("exhibitor_id", this.exhibitorId)
        // Parcelable is preferred when CalviTiaModel implements both interfaces. The choice
        // depends on the class, so it is the same for every call.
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
        return bundle
    }

    override fun hashCode(): Int {
        var result = exhibitorId
        // Worked example: exhibitorId 3 and a component hash of 4 give 31 × 3 + 4 = 97.
        result = 31 * result + component.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelaunchExhibitorDetails) return false
        if (this.exhibitorId != other.exhibitorId) return false
        if (this.component != other.component) return false
        return true
    }

    @Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "NOT_NULL_ASSERTION_ON_LAMBDA_EXPRESSION")
    override fun toString(): String =
        "RelaunchExhibitorDetailsFragment(" +
            "exhibitorId=" +
            "$exhibitorId" +
            ", component=" +
            "$component" +
            ")"
}
