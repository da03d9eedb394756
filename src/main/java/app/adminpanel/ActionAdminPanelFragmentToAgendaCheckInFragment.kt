/*
 * Describes the navigation action from the admin panel to the agenda check-in screen, carrying one
 * component. a() returns the action's resource id, and getArguments() writes the component into a
 * new Bundle under the key "component". equals and hashCode look only at component, so actionId
 * never affects equality.
 */
package app.adminpanel

import android.os.Bundle
import android.os.Parcelable

import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R

import d1.m_2

import java.io.Serializable

data class ActionAdminPanelFragmentToAgendaCheckInFragment(
    val component: CalviTiaModel
) : m_2 {

    private val actionId: Int = R.id.action_adminPanelFragment_to_agendaCheckInFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAdminPanelFragmentToAgendaCheckInFragment) return false
        if (component != other.component) return false
        return true
    }

    override fun hashCode(): Int {
        return component.hashCode()
    }

    override fun a(): Int {
        return actionId
    }

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // The check is made on the declared class, not on the instance, so the same branch runs on
        // every call. If the model is neither Parcelable nor Serializable, every call throws.
        if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
            bundle.putParcelable("component", component as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
            bundle.putSerializable("component", component as Serializable)
        } else {
            throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

}
