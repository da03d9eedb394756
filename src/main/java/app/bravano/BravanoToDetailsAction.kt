/*
 * Describes one navigation step: a() returns an action id fixed at construction, and getArguments
 * packs exhibitorId and the component into a fresh Bundle. The component goes in under the same
 * "component" key BravanoFragmentArgs.fromBundle reads. Parcelable is tried before Serializable.
 */
package app.bravano

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import d1.m_2
import java.io.Serializable

class BravanoToDetailsAction(
    val exhibitorId: Int,
    val component: CalviTiaModel
) : m_2 {
    private val actionId: Int = R.id.action_bravanoFragment_to_exhibitorDetailsFragment

    override fun a(): Int = actionId

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("exhibitor_id", this.exhibitorId)
        // Checked first, so a class implementing both interfaces is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
            result.putParcelable("component", this.component as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
            result.putSerializable("component", this.component as Serializable)
        } else {
            // Thrown whenever CalviTiaModel implements neither interface, on every call, because
            // the check depends only on the class.
            throw UnsupportedOperationException(CalviTiaModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison: a subclass with equal fields is still unequal.
        if (javaClass != other?.javaClass) return false
        other as BravanoToDetailsAction
        if (exhibitorId != other.exhibitorId) return false
        if (component != other.component) return false
        return true
    }

    override fun hashCode(): Int {
        var result = exhibitorId
        result = 31 * result + component.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionBravanoFragmentToExhibitorDetailsFragment(exhibitorId=$exhibitorId, component=$component)"
    }
}
