/*
 * Rebuilds the taxi order summary screen's three arguments from a Bundle: the component and the
 * start and end destinations. fromBundle reads each key in turn. It throws on the first key that
 * is missing, holds null, or has a type that is neither Parcelable nor Serializable, so a returned
 * object always holds all three non-null values.
 */
package app.component

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel
import d1.e_2
import java.io.Serializable

/**
 * Values are held as passed; the class adds no checks of its own outside fromBundle.
 */
data class TaxiOrderSummaryFragmentArgs(

    val component: CalviTiaModel, val startPoint: TaxiDestinationDomainModel, val endPoint: TaxiDestinationDomainModel

) : e_2 {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TaxiOrderSummaryFragmentArgs {

            // Set before any read so that Parcelable values of app classes can be unmarshalled
            // with this app's class loader.
            bundle.classLoader = TaxiOrderSummaryFragmentArgs::class.java.classLoader

            val __component: CalviTiaModel

            if (bundle.containsKey("component")) {

                // Checked by reflection on every call; it decides only whether the key may be
                // read, not what the stored value is.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) || Serializable::class.java.isAssignableFrom(
                        CalviTiaModel::class.java
                    )
                ) {

                    // A stored value of another type fails this cast with ClassCastException, and
                    // an explicit null gets the non-null error instead.
                    __component = bundle.get("component") as CalviTiaModel?
                        ?: throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")

                } else {

                    throw UnsupportedOperationException(
                        CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )

                }

            } else {

                // No default exists, so a missing key is an error rather than a fallback value.
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")

            }

            val __startPoint: TaxiDestinationDomainModel

            // startPoint and endPoint go through the same three checks as component, in that
            // order.
            if (bundle.containsKey("startPoint")) {

                if (Parcelable::class.java.isAssignableFrom(TaxiDestinationDomainModel::class.java) || Serializable::class.java.isAssignableFrom(
                        TaxiDestinationDomainModel::class.java
                    )
                ) {

                    __startPoint = bundle.get("startPoint") as TaxiDestinationDomainModel?
                        ?: throw IllegalArgumentException("Argument \"startPoint\" is marked as non-null but was passed a null value.")

                } else {

                    throw UnsupportedOperationException(
                        TaxiDestinationDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )

                }

            } else {

                throw IllegalArgumentException("Required argument \"startPoint\" is missing and does not have an android:defaultValue")

            }

            val __endPoint: TaxiDestinationDomainModel

            if (bundle.containsKey("endPoint")) {

                if (Parcelable::class.java.isAssignableFrom(TaxiDestinationDomainModel::class.java) || Serializable::class.java.isAssignableFrom(
                        TaxiDestinationDomainModel::class.java
                    )
                ) {

                    __endPoint = bundle.get("endPoint") as TaxiDestinationDomainModel?
                        ?: throw IllegalArgumentException("Argument \"endPoint\" is marked as non-null but was passed a null value.")

                } else {

                    throw UnsupportedOperationException(
                        TaxiDestinationDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )

                }

            } else {

                throw IllegalArgumentException("Required argument \"endPoint\" is missing and does not have an android:defaultValue")

            }

            // Reached only when all three reads succeeded, since each failing branch above throws.
            return TaxiOrderSummaryFragmentArgs(__component, __startPoint, __endPoint)

        }
    }
}
