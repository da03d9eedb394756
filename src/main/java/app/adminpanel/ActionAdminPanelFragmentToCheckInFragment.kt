/*
 * Describes the navigation action from the admin panel to the check-in screen, carrying the
 * check-in user source. a() returns the action's resource id, and getArguments() writes source
 * into a new Bundle under the key "source". equals and hashCode compare only source, so two
 * actions with equal sources are equal.
 */
package app.adminpanel

import android.os.Bundle
import android.os.Parcelable

import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.numeractive.R

import d1.m_2

import java.io.Serializable

data class ActionAdminPanelFragmentToCheckInFragment(
    val source: CheckInUserSourceDomainModel
) : m_2 {

    private val actionId: Int = R.id.action_adminPanelFragment_to_checkInFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAdminPanelFragmentToCheckInFragment) return false
        if (source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun a(): Int {
        return actionId
    }

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // The branch depends on the declared class of the model, not on the value, so it is the
        // same for every call. A model that is neither Parcelable nor Serializable makes
        // getArguments throw each time.
        if (Parcelable::class.java.isAssignableFrom(CheckInUserSourceDomainModel::class.java)) {
            bundle.putParcelable("source", source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckInUserSourceDomainModel::class.java)) {
            bundle.putSerializable("source", source as Serializable)
        } else {
            throw UnsupportedOperationException(CheckInUserSourceDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

}
