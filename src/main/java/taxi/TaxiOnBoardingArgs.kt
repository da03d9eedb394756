/*
 * Typed arguments of the taxi onboarding popup: a component id, its taxi info and the event
 * colors, rebuilt from a Bundle by fromBundle. Every key is required: a missing key, or a null
 * object value, throws IllegalArgumentException. equals, hashCode and toString are written out
 * over the same three fields in declaration order.
 */
package taxi

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import d1.e_2
import java.io.Serializable

data class TaxiOnBoardingArgs(
    val componentId: Int,
    val componentInfo: ComponentInfoDomainModel.Taxi,
    val eventColors: EventColorsDomainModel,
) : e_2 {

    /**
     * The output starts with the literal TaxiOnBoardingDialogFragmentArgs prefix, followed by each
     * field as name=value, e.g. TaxiOnBoardingDialogFragmentArgs(componentId=3, componentInfo=...,
     * eventColors=...).
     */
    override fun toString(): String {
        return StringBuilder("TaxiOnBoardingDialogFragmentArgs(componentId=").append(componentId)
            .append(", componentInfo=").append(componentInfo)
            .append(", eventColors=").append(eventColors).append(')').toString()
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31: for componentId 2 and field hashes 5 and 7, 31 ×
        // (31 × 2 + 5) + 7 = 2084. Larger values wrap around silently in Int arithmetic.
        return (31 * (31 * componentId + componentInfo.hashCode())) + eventColors.hashCode()
    }

    /**
     * Checks identity first, then type, then each field; it stays consistent with hashCode because
     * both use exactly these three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaxiOnBoardingArgs) return false
        if (this.componentId != other.componentId) return false
        if (this.componentInfo != other.componentInfo) return false
        if (this.eventColors != other.eventColors) return false
        return true
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaxiOnBoardingArgs {
            // Setting the class loader first lets the Bundle unmarshal the app's own Parcelable or
            // Serializable classes when the object values are read below.
            bundle.classLoader = TaxiOnBoardingArgs::class.java.classLoader
            return TaxiOnBoardingArgs(
                if (bundle.containsKey("component_id")) {
                    // Bundle.getInt returns 0 when the stored value is not an Int, so only the
                    // key's presence is enforced here.
                    bundle.getInt("component_id")
                } else {
                    throw IllegalArgumentException(
                        "Required argument \"component_id\" is missing and does not have an android:defaultValue",
                    )
                },
                if (bundle.containsKey("component_info")) {
                    // Runtime check that the type can be stored in a Bundle at all; if it cannot,
                    // every call fails with UnsupportedOperationException.
                    if (Parcelable::class.java.isAssignableFrom(ComponentInfoDomainModel.Taxi::class.java) || Serializable::class.java.isAssignableFrom(ComponentInfoDomainModel.Taxi::class.java)) {
                        // A value of another type throws ClassCastException from the cast; only an
                        // explicit null reaches the IllegalArgumentException.
                        bundle["component_info"] as ComponentInfoDomainModel.Taxi?
                            ?: throw IllegalArgumentException("Argument \"component_info\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(
                            ComponentInfoDomainModel.Taxi::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                } else {
                    throw IllegalArgumentException(
                        "Required argument \"component_info\" is missing and does not have an android:defaultValue",
                    )
                },
                if (bundle.containsKey("event_colors")) {
                    if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) || Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                        // Same rules as component_info: a value of the wrong type throws
                        // ClassCastException, and null throws IllegalArgumentException.
                        bundle["event_colors"] as EventColorsDomainModel?
                            ?: throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(
                            EventColorsDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                } else {
                    throw IllegalArgumentException(
                        "Required argument \"event_colors\" is missing and does not have an android:defaultValue",
                    )
                },
            )
        }
    }
}
