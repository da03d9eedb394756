/*
 * Rebuilds the meeting screen's four required arguments from a Bundle, reading each key in turn
 * and failing on the first problem. For every key the steps are the same: check that it is
 * present, check that the declared class is Parcelable or Serializable, read it with Bundle.get
 * and cast it, then reject null. A missing key or a null value throws IllegalArgumentException,
 * and a type that is neither Parcelable nor Serializable throws UnsupportedOperationException. The
 * presence check for component wraps the whole body, so its missing-key error is raised from the
 * final else.
 */
package app.schedule2

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class PelraVanMeetingFragmentArgs(
    val component: CalviTiaModel,
    val person: IPerson,
    val type: PelraVanMeetingFragmentType,
    val navigationOrigin: PelraVanMeetingNavigationOrigin
) : d1.e_2 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PelraVanMeetingFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel these app classes;
            // without it, reading custom Parcelable values can fail with a class-not-found error.
            bundle.setClassLoader(PelraVanMeetingFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("component")) {
                // The test is on the declared class, not on the stored value, so in a given build
                // it either always passes or always throws; the stored value is checked only by
                // the cast.
                val component = if (Parcelable::class.java.isAssignableFrom(
                        CalviTiaModel::class.java
                    ) || Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)
                ) {
                    // A key that is present but holds null reaches the elvis and throws; a value
                    // of some other type throws ClassCastException from the cast instead.
                    bundle.get("component") as CalviTiaModel?
                        ?: throw IllegalArgumentException(
                            "Argument \"component\" is marked as non-null but was passed a null value."
                        )
                } else {
                    throw UnsupportedOperationException(
                        CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Keys are checked in a fixed order (component, person, type, navigation_origin),
                // so a bundle missing several of them reports only the first.
                if (!bundle.containsKey("person")) {
                    throw IllegalArgumentException("Required argument \"person\" is missing and does not have an android:defaultValue")
                }
                // IPerson is tested as a type, so this passes only if the interface itself extends
                // Parcelable or Serializable, not merely because the stored object implements one.
                val person = if (Parcelable::class.java.isAssignableFrom(IPerson::class.java)
                    || Serializable::class.java.isAssignableFrom(IPerson::class.java)
                ) {
                    bundle.get("person") as IPerson?
                        ?: throw IllegalArgumentException(
                            "Argument \"person\" is marked as non-null but was passed a null value."
                        )
                } else {
                    throw UnsupportedOperationException(
                        IPerson::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (!bundle.containsKey("type")) {
                    throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
                }
                // If this type is an enum it passes through the Serializable test, since every
                // Java enum implements Serializable.
                val type = if (Parcelable::class.java.isAssignableFrom(
                        PelraVanMeetingFragmentType::class.java
                    )
                    || Serializable::class.java.isAssignableFrom(
                        PelraVanMeetingFragmentType::class.java
                    )
                ) {
                    bundle.get("type") as PelraVanMeetingFragmentType?
                        ?: throw IllegalArgumentException(
                            "Argument \"type\" is marked as non-null but was passed a null value."
                        )
                } else {
                    throw UnsupportedOperationException(
                        PelraVanMeetingFragmentType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The bundle key uses an underscore, navigation_origin, while the property is
                // navigationOrigin.
                if (!bundle.containsKey("navigation_origin")) {
                    throw IllegalArgumentException("Required argument \"navigation_origin\" is missing and does not have an android:defaultValue")
                }
                val navigationOrigin =
                    if (Parcelable::class.java.isAssignableFrom(
                            PelraVanMeetingNavigationOrigin::class.java
                        )
                        || Serializable::class.java.isAssignableFrom(
                            PelraVanMeetingNavigationOrigin::class.java
                        )
                    ) {
                        bundle.get("navigation_origin") as PelraVanMeetingNavigationOrigin?
                            ?: throw IllegalArgumentException(
                                "Argument \"navigation_origin\" is marked as non-null but was passed a null value."
                            )
                    } else {
                        throw UnsupportedOperationException(
                            PelraVanMeetingNavigationOrigin::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                // Reached only after all four values have been read and found non-null.
                return PelraVanMeetingFragmentArgs(component, person, type, navigationOrigin)
            } else {
                // A missing component ends up here, at the end of the method, even though it is
                // the first key checked.
                throw java.lang.IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
