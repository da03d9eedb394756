/*
 * Reads this screen's arguments back from a Bundle; component is required and deep_link is
 * optional. fromBundle throws IllegalArgumentException when component is missing or null. It
 * throws UnsupportedOperationException when the model class is neither Parcelable nor
 * Serializable.
 */
package app.jalvetec

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import d1.e_2
import java.io.Serializable

data class JalveTecFragmentArgs(
	val component: CalviTiaModel,
	val deepLink: String?
) : e_2 {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): JalveTecFragmentArgs {
			// The class loader is set so the bundle can rebuild the app's own Parcelable or
			// Serializable classes when read.
			bundle.setClassLoader(JalveTecFragmentArgs::class.java.classLoader)
			val __component : CalviTiaModel?
			if (bundle.containsKey("component")) {
				if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
						Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java))
						{
					__component = bundle.get("component") as CalviTiaModel?
					if (__component == null) {
						throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
					}
				} else {
					throw UnsupportedOperationException(
						CalviTiaModel::class.java.name +
								" must implement Parcelable or Serializable or must be an Enum."
					)
				}
			} else {
				throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
			}
			// A missing key and a key stored with a null value both give a null deepLink.
			val __deepLink : String?
			if (bundle.containsKey("deep_link")) {
				__deepLink = bundle.getString("deep_link")
			} else {
				__deepLink = null
			}
			return JalveTecFragmentArgs(__component, __deepLink)
		}
	}
}
