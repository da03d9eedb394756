/*
 * Builds the navigation action from the DordeRex screen to the venues map and packs its five
 * values into a Bundle under fixed keys. The component goes in as Parcelable or Serializable,
 * depending on which interface its class implements.
 */
package dorderex

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import d1.m_2
import java.io.Serializable

data class ActionDordeRexFragmentToVenuesMapFragment(
    val component: CalviTiaModel,
    val venuesCategoryId: Int,
    val venueId: Int,
    val navigateUpEnabled: Boolean,
    val deepLink: String? = null
) : m_2 {
    override fun a(): Int = R.id.action_dordeRexFragment_to_venuesMapFragment

    /**
     * A new Bundle is built on each call, so changing the returned Bundle does not alter this
     * action. A null deepLink is stored as a null string under "deep_link" rather than left out.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the declared class CalviTiaModel, not on the runtime object, so the
        // branch is the same for every instance. Parcelable wins when the class implements both.
        if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
            result.putParcelable("component", component as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
            result.putSerializable("component", component as Serializable)
        } else {
            throw UnsupportedOperationException(CalviTiaModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("venues_category_id", venuesCategoryId)
        result.putInt("venue_id", venueId)
        result.putBoolean("navigate_up_enabled", navigateUpEnabled)
        result.putString("deep_link", deepLink)
        return result
    }
}
