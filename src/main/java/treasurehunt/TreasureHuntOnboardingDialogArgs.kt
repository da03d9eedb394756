/*
 * Holds the treasure hunt onboarding dialog's arguments and rebuilds them from a navigation
 * Bundle. All three keys are required. fromBundle throws IllegalArgumentException for any key that
 * is missing and for a null component_info or event_colors, so the returned object is always
 * complete.
 */
package treasurehunt

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import androidx.navigation.NavArgs
import java.io.Serializable

data class TreasureHuntOnboardingDialogArgs(
    val componentId: Int,
    val componentInfo: ComponentInfoDomainModel.TreasureHunt,
    val eventColors: EventColorsDomainModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TreasureHuntOnboardingDialogArgs {
            // Sets the class loader so the Bundle can unmarshal the app's Parcelable or
            // Serializable classes stored under component_info and event_colors.
            bundle.setClassLoader(TreasureHuntOnboardingDialogArgs::class.java.classLoader)
            val __componentId : Int
            // A component_id stored as another type is read by Bundle.getInt as 0 rather than
            // rejected.
            if (bundle.containsKey("component_id")) {
                __componentId = bundle.getInt("component_id")
            } else {
                throw IllegalArgumentException("Required argument \"component_id\" is missing and does not have an android:defaultValue")
            }
            val __componentInfo : ComponentInfoDomainModel.TreasureHunt?
            if (bundle.containsKey("component_info")) {
                // This checks the declared TreasureHunt class, not the stored object, so the
                // result never changes for a given build; the cast after it throws
                // ClassCastException if the stored value is another subtype or class.
                if (Parcelable::class.java.isAssignableFrom(ComponentInfoDomainModel.TreasureHunt::class.java) ||
                        Serializable::class.java.isAssignableFrom(ComponentInfoDomainModel.TreasureHunt::class.java)) {
                    __componentInfo = bundle.get("component_info") as ComponentInfoDomainModel.TreasureHunt?
                } else {
                    throw UnsupportedOperationException(ComponentInfoDomainModel.TreasureHunt::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value passes the cast to the nullable type and is
                // rejected here.
                if (__componentInfo == null) {
                    throw IllegalArgumentException("Argument \"component_info\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component_info\" is missing and does not have an android:defaultValue")
            }
            val __eventColors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                // The same class-level check and null rejection as for component_info, applied to
                // the colors.
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__eventColors == null) {
                    throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event_colors\" is missing and does not have an android:defaultValue")
            }
            return TreasureHuntOnboardingDialogArgs(__componentId, __componentInfo, __eventColors)
        }
    }
}
