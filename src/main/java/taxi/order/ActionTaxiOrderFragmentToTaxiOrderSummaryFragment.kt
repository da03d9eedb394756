/*
 * Navigation action from the taxi order screen to its summary, carrying the chosen component and
 * the start and end points. getArguments packs them into a Bundle under the keys component,
 * startPoint and endPoint, testing each declared class at run time: Parcelable first, then
 * Serializable, so a class that implements both is stored as Parcelable. A class that implements
 * neither makes getArguments throw UnsupportedOperationException; the checks run on every call, so
 * the throw comes when the arguments are built, not when the object is created.
 */
package taxi.order

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel
import com.quaderel.numeractive.R

import java.io.Serializable

data class ActionTaxiOrderFragmentToTaxiOrderSummaryFragment(
    val component: CalviTiaModel,
    val startPoint: TaxiDestinationDomainModel,
    val endPoint: TaxiDestinationDomainModel
) : NavDirections {
    /**
     * The action id comes from the generated R class, so the navigation graph must define this
     * action.
     */
    override fun getActionId(): Int = R.id.action_taxiOrderFragment_to_taxiOrderSummaryFragment

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putParcelable("component", this.component as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putSerializable("component", this.component as Serializable)
            } else {
                throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must" +
                        " implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(TaxiDestinationDomainModel::class.java)) {
                result.putParcelable("startPoint", this.startPoint as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TaxiDestinationDomainModel::class.java)) {
                result.putSerializable("startPoint", this.startPoint as Serializable)
            } else {
                throw UnsupportedOperationException(TaxiDestinationDomainModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // endPoint has the same declared type as startPoint, so this check always takes the
            // same branch as the one above.
            if (Parcelable::class.java.isAssignableFrom(TaxiDestinationDomainModel::class.java)) {
                result.putParcelable("endPoint", this.endPoint as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TaxiDestinationDomainModel::class.java)) {
                result.putSerializable("endPoint", this.endPoint as Serializable)
            } else {
                throw UnsupportedOperationException(TaxiDestinationDomainModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
