/*
 * Describes the navigation action to the onboarding popup: a() returns its resource id, and
 * getArguments() writes the component id, component info and event colors into a new Bundle under
 * "component_id", "component_info" and "event_colors". Each model is stored as Parcelable if its
 * class implements it, else as Serializable.
 */
package app.attachments

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import d1.m_2
import java.io.Serializable

data class ActionPrivaRioFragmentToPrivaRioOnboardingPopup(
    val componentId: Int,
    val componentInfo: ComponentInfoDomainModel.PrivaRio,
    val eventColors: EventColorsDomainModel
) : m_2 {

    private val actionId: Int = R.id.action_privaRioFragment_to_privaRioOnboardingPopup

    override fun a(): Int = actionId

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The int goes first and needs no type check, since Bundle stores primitives directly.
            result.putInt("component_id", this.componentId)
            // An info class with neither interface makes getArguments throw before the colors are
            // written, so no partial Bundle is ever returned.
            if (Parcelable::class.java.isAssignableFrom(ComponentInfoDomainModel.PrivaRio::class.java)) {
                result.putParcelable("component_info", this.componentInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ComponentInfoDomainModel.PrivaRio::class.java)) {
                result.putSerializable("component_info", this.componentInfo as Serializable)
            } else {
                throw UnsupportedOperationException("${ComponentInfoDomainModel.PrivaRio::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putParcelable("event_colors", this.eventColors as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putSerializable("event_colors", this.eventColors as Serializable)
            } else {
                throw UnsupportedOperationException("${EventColorsDomainModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

}
