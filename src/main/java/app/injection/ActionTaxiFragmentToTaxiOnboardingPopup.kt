/*
 * Navigation action from the taxi fragment to the taxi onboarding popup, carrying a component id,
 * the taxi component info and the event colours. getArguments packs them into a Bundle under fixed
 * keys that the destination reads back. For each model type it chooses Parcelable or Serializable
 * storage.
 */
package app.injection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionTaxiFragmentToTaxiOnboardingPopup(
    val componentId: Int,
    val componentInfo: ComponentInfoDomainModel.Taxi,
    val eventColors: EventColorsDomainModel
) : NavDirections {
    /**
     * The navigation action's resource id; the navigation controller pairs it with the Bundle from
     * getArguments.
     */
    override fun getActionId(): Int = R.id.action_taxiFragment_to_taxiOnboardingPopup

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // These keys must match the argument names the destination declares, or it will not
            // find its values.
            result.putInt("component_id", this.componentId)
            // The check is on the declared class, not the runtime object, so the same branch is
            // taken on every call. Parcelable wins when a type implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(ComponentInfoDomainModel.Taxi::class.java)) {
                result.putParcelable("component_info", this.componentInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ComponentInfoDomainModel.Taxi::class.java)) {
                result.putSerializable("component_info",
                        this.componentInfo as Serializable)
            } else {
                // Reached only when the model type is neither Parcelable nor Serializable. The
                // failure happens when the Bundle is built for navigation, not when this object is
                // constructed.
                throw UnsupportedOperationException(
                        ComponentInfoDomainModel.Taxi::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The colours get the same Parcelable-first choice under the event_colors key.
            if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putParcelable("event_colors", this.eventColors as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putSerializable("event_colors", this.eventColors as Serializable)
            } else {
                throw UnsupportedOperationException(
                        EventColorsDomainModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
