/*
 * Holds the four navigation arguments of the treasure hunt prizes dialog and rebuilds them from a
 * Bundle. fromBundle reads each key in turn and throws on a missing key, a null value or a type
 * that is neither Parcelable nor Serializable. Otherwise it returns args whose fields are all
 * non-null.
 */
package app.treasurehunt.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntTreasuresParcelable
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import java.io.Serializable

data class TreasureHuntPrizesDialogArgs(
    val componentId: Int,
    val componentInfo: ComponentInfoDomainModel.TreasureHunt,
    val eventColors: EventColorsDomainModel,
    val treasures: TreasureHuntTreasuresParcelable
) : NavArgs {

    companion object {

        /**
         * Checks run in the order component id, component info, event colors, treasures, so the
         * first failing key is the one reported; e.g. a bundle with component_id = 7 and no
         * treasures key passes three checks and then throws IllegalArgumentException for
         * treasures.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TreasureHuntPrizesDialogArgs {
            // Sets the class loader so the Bundle can unmarshal this app's Parcelable or
            // Serializable classes when values are read.
            bundle.setClassLoader(TreasureHuntPrizesDialogArgs::class.java.classLoader)
            val __componentId : Int
            if (bundle.containsKey("component_id")) {
                // component_id has no default, so getInt is called only after containsKey; without
                // that check a missing int key would read as 0.
                __componentId = bundle.getInt("component_id")
            } else {
                throw IllegalArgumentException("Required argument \"component_id\" is missing and does not have an android:defaultValue")
            }
            val __componentInfo : ComponentInfoDomainModel.TreasureHunt?
            if (bundle.containsKey("component_info")) {
                // The type check depends only on the declared class, so it gives the same answer
                // on every call; the cast below throws ClassCastException if the stored value has
                // another type.
                if (Parcelable::class.java.isAssignableFrom(ComponentInfoDomainModel.TreasureHunt::class.java) || Serializable::class.java.isAssignableFrom(ComponentInfoDomainModel.TreasureHunt::class.java)) {
                    __componentInfo = bundle.get("component_info") as ComponentInfoDomainModel.TreasureHunt?
                } else {
                    throw UnsupportedOperationException(ComponentInfoDomainModel.TreasureHunt::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected too, which lets the constructor
                // take non-null fields.
                if (__componentInfo == null) {
                    throw IllegalArgumentException("Argument \"component_info\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component_info\" is missing and does not have an android:defaultValue")
            }
            val __eventColors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) || Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__eventColors == null) {
                    throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event_colors\" is missing and does not have an android:defaultValue")
            }
            val __treasures : TreasureHuntTreasuresParcelable?
            if (bundle.containsKey("treasures")) {
                if (Parcelable::class.java.isAssignableFrom(TreasureHuntTreasuresParcelable::class.java) || Serializable::class.java.isAssignableFrom(TreasureHuntTreasuresParcelable::class.java)) {
                    __treasures = bundle.get("treasures") as TreasureHuntTreasuresParcelable?
                } else {
                    throw UnsupportedOperationException(TreasureHuntTreasuresParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__treasures == null) {
                    throw IllegalArgumentException("Argument \"treasures\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"treasures\" is missing and does not have an android:defaultValue")
            }
            // All three object arguments are smart-cast to non-null here after their null checks.
            return TreasureHuntPrizesDialogArgs(__componentId, __componentInfo, __eventColors, __treasures)
        }
    }
}
