/*
 * Holds the three navigation arguments of the onboarding dialog fragment and rebuilds them from a
 * Bundle. fromBundle reads component_id, component_info and event_colors in that order and stops
 * at the first problem. A missing key or a null object throws IllegalArgumentException. A model
 * class that is neither Parcelable nor Serializable throws UnsupportedOperationException.
 */
package privario.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import java.io.Serializable

data class PrivaRioOnBoardingDialogFragmentArgs(
    val componentId: Int,
    val componentInfo: ComponentInfoDomainModel.PrivaRio,
    val eventColors: EventColorsDomainModel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivaRioOnBoardingDialogFragmentArgs {
            // Sets the bundle's class loader to this class's loader so the Parcelable or
            // Serializable models below can be unmarshalled.
            bundle.classLoader = PrivaRioOnBoardingDialogFragmentArgs::class.java.classLoader

            // Component ID
            val componentId = if (bundle.containsKey("component_id")) {
                // containsKey checks only presence. A present value that is not an Int makes
                // Bundle.getInt return its default of 0.
                bundle.getInt("component_id")
            } else {
                throw IllegalArgumentException("Required argument \"component_id\" is missing and does not have an android:defaultValue")
            }

            // Component Info
            val componentInfo: ComponentInfoDomainModel.PrivaRio = if (bundle.containsKey("component_info")) {
                // The check inspects the declared class by reflection, so it passes or fails the
                // same way for every bundle.
                if (!Parcelable::class.java.isAssignableFrom(ComponentInfoDomainModel.PrivaRio::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ComponentInfoDomainModel.PrivaRio::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ComponentInfoDomainModel.PrivaRio::class.java.name.plus(
                            " must implement Parcelable or Serializable or must be an Enum."
                        )
                    )
                }

                (bundle["component_info"] as ComponentInfoDomainModel.PrivaRio?)
                    ?: throw IllegalArgumentException("Argument \"component_info\" is marked as non-null but was passed a null value.")
            } else {
                // For example, a bundle with component_id but no component_info fails here, before
                // event_colors is examined.
                throw IllegalArgumentException("Required argument \"component_info\" is missing and does not have an android:defaultValue")
            }

            // Event Colors
            val eventColors: EventColorsDomainModel = if (bundle.containsKey("event_colors")) {
                if (!Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) &&
                    !Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)
                ) {
                    throw UnsupportedOperationException(
                        EventColorsDomainModel::class.java.name.plus(
                            " must implement Parcelable or Serializable or must be an Enum."
                        )
                    )
                }

                (bundle["event_colors"] as EventColorsDomainModel?)
                    ?: throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"event_colors\" is missing and does not have an android:defaultValue")
            }

            // Reached only when all three values were present and non-null.
            return PrivaRioOnBoardingDialogFragmentArgs(componentId, componentInfo, eventColors)
        }
    }
}
