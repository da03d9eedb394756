/*
 * Describes the navigation action from a resource category list to the resource web view, packing
 * a CalviTiaModel, a ResourceDomainModel and a navigate-up flag into the Bundle returned by
 * getArguments. Each object is stored as Parcelable when its class implements Parcelable and as
 * Serializable otherwise. A class implementing neither makes getArguments throw
 * UnsupportedOperationException.
 */
package app.resources

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionResourcesCategoryFragmentToResourceDetailsWebViewFragment(
	val component: CalviTiaModel,
	val resource: ResourceDomainModel,
	val navigateUpEnabled: Boolean
) : NavDirections {
	override fun getActionId(): Int = R.id.action_resourcesCategoryFragment_to_resourceDetailsWebViewFragment

	@SuppressWarnings("CheckResult")
        override fun getArguments(): Bundle {
			val result = Bundle()
			// Parcelable is tested before Serializable, so a class that implements both is stored
			// with putParcelable.
			if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
				result.putParcelable("component", this.component as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
				result.putSerializable("component", this.component as Serializable)
			} else {
				throw UnsupportedOperationException(CalviTiaModel::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
			}
			// The flag is written between the two objects, but Bundle entries are found by key, so
			// this order does not matter.
			result.putBoolean("navigate_up_enabled", this.navigateUpEnabled)
			if (Parcelable::class.java.isAssignableFrom(ResourceDomainModel::class.java)) {
				result.putParcelable("resource", this.resource as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(ResourceDomainModel::class.java)) {
				result.putSerializable("resource", this.resource as Serializable)
			} else {
				throw UnsupportedOperationException(ResourceDomainModel::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
			}
			return result
		}
}
