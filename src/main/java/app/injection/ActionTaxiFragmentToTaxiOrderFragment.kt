/*
 * Navigation action from the taxi fragment to the taxi order fragment, passing the selected
 * component and an optional deep link. getArguments stores the component as Parcelable when its
 * class allows, otherwise as Serializable, and throws if it is neither.
 */
package app.injection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionTaxiFragmentToTaxiOrderFragment(
    val component: CalviTiaModel,
    val deepLink: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_taxiFragment_to_taxiOrderFragment

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putParcelable("component", this.component as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putSerializable("component", this.component as Serializable)
            } else {
                throw UnsupportedOperationException(
                        CalviTiaModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A null deepLink is still written, so the destination finds the deep_link key present
            // with a null value rather than missing.
            result.putString("deep_link", this.deepLink)
            return result
        }
}
