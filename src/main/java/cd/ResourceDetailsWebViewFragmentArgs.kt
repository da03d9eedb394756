/*
 * Rebuilds the resource web view screen's arguments from a Bundle. The component and the resource
 * are required and must be non-null. The flag for navigating up is optional and falls back to true
 * when its key is absent. Each key is checked before it is read, so a missing or null required
 * value fails at once with an exception naming the key.
 */
package cd

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.resources.ResourceDomainModel
import java.io.Serializable

data class ResourceDetailsWebViewFragmentArgs(
  val component: CalviTiaModel,
  val resource: ResourceDomainModel,
  val navigateUpEnabled: Boolean
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ResourceDetailsWebViewFragmentArgs {
      val __component : CalviTiaModel?
      bundle.setClassLoader(ResourceDetailsWebViewFragmentArgs::class.java.classLoader)
      if (bundle.containsKey("component")) {
        if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
            Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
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
      val __navigateUpEnabled : Boolean
      if (bundle.containsKey("navigate_up_enabled")) {
        // Read only when the key is present, because getBoolean gives false for a missing key
        // while this screen's default is true.
        __navigateUpEnabled = bundle.getBoolean("navigate_up_enabled")
      } else {
        __navigateUpEnabled = true
      }
      val __resource : ResourceDomainModel?
      if (bundle.containsKey("resource")) {
        // As with the component, the check is on the class, not the stored value, so a value of
        // another type fails at the cast.
        if (Parcelable::class.java.isAssignableFrom(ResourceDomainModel::class.java) ||
            Serializable::class.java.isAssignableFrom(ResourceDomainModel::class.java)) {
          __resource = bundle.get("resource") as ResourceDomainModel?
        } else {
          throw UnsupportedOperationException(ResourceDomainModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__resource == null) {
          throw IllegalArgumentException("Argument \"resource\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"resource\" is missing and does not have an android:defaultValue")
      }
      return ResourceDetailsWebViewFragmentArgs(__component, __resource, __navigateUpEnabled)
    }
 }
}
