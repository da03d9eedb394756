/*
 * Rebuilds the arguments of the resource category screen from a Bundle. component and category are
 * required: each must be present, non-null and of a Parcelable or Serializable class, or
 * fromBundle throws. navigate_up_enabled and deep_link are optional and fall back to true and null
 * when their keys are absent.
 */
package app.resources

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import java.io.Serializable

data class ResourcesCategoryFragmentArgs(
	val component: CalviTiaModel,
	val category: ResourceCategoryDomainModel,
	val navigateUpEnabled: Boolean,
	val deepLink: String?
) : NavArgs {
	companion object {
		@JvmStatic
		@SuppressWarnings("deprecation")
		fun fromBundle(bundle: Bundle): ResourcesCategoryFragmentArgs {
			bundle.classLoader = ResourcesCategoryFragmentArgs::class.java.classLoader
			val __component : CalviTiaModel?
			if (bundle.containsKey("component")) {
				// The class check comes before the cast. The value is read with the untyped get
				// and cast to the model type. A stored null passes the cast, so it is checked
				// next.
				if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) || Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
					__component = bundle.get("component") as CalviTiaModel?
				} else {
					throw UnsupportedOperationException(CalviTiaModel::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__component == null) {
					throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
			}
			val __category : ResourceCategoryDomainModel?
			if (bundle.containsKey("category")) {
				if (Parcelable::class.java.isAssignableFrom(ResourceCategoryDomainModel::class.java) || Serializable::class.java.isAssignableFrom(ResourceCategoryDomainModel::class.java)) {
					__category = bundle.get("category") as ResourceCategoryDomainModel?
				} else {
					throw UnsupportedOperationException(ResourceCategoryDomainModel::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__category == null) {
					throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
			}
			val __navigateUpEnabled : Boolean
			// Example: a Bundle without navigate_up_enabled gives navigateUpEnabled = true, while
			// one holding false gives false.
			if (bundle.containsKey("navigate_up_enabled")) {
				__navigateUpEnabled = bundle.getBoolean("navigate_up_enabled")
			} else {
				__navigateUpEnabled = true
			}
			val __deepLink : String?
			if (bundle.containsKey("deep_link")) {
				__deepLink = bundle.getString("deep_link")
			} else {
				__deepLink = null
			}
			return ResourcesCategoryFragmentArgs(__component, __category, __navigateUpEnabled, __deepLink)
		}
	}
}
