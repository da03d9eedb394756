/*
 * A navigation action that opens exhibitor details from the interactive map. It packs the
 * exhibitor id and component into a Bundle under "exhibitor_id" and "component", and a() returns
 * the fixed action id taken from R.
 */
package jc

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import d1.m_2
import java.io.Serializable

data class ActionInteractiveMapToExhibitorDetails(
    val exhibitorId: Int,
    val component: CalviTiaModel
) : m_2 {
    private val actionId: Int = R.id.action_interactiveMapFragment_to_exhibitorDetailsFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("exhibitor_id", this.exhibitorId)
        // The check is made on the declared CalviTiaModel class, not on the instance, so every
        // call takes the same branch. Parcelable is tried before Serializable, and a type that is
        // neither makes getArguments throw.
        if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
            result.putParcelable("component", this.component as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
            result.putSerializable("component", this.component as Serializable)
        } else {
            throw UnsupportedOperationException(CalviTiaModel::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun a(): Int = actionId

    override fun toString(): String =
        "ActionInteractiveMapFragmentToExhibitorDetailsFragment(exhibitorId=$exhibitorId, component=$component)"
}
