/*
 * Builds a fragment's three navigation arguments from a Bundle. The bundle keys "component",
 * "audio_visuals_category_id" and "audio_visuals_category_name" map onto the fields component,
 * jalveTecCategoryId and jalveTecCategoryName. Every key is required. A missing key, or a null
 * component or name, throws IllegalArgumentException, so a successful call always returns fully
 * populated args.
 */
package app.galritec

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class JalveTecCategoryFragmentArgs(val component: CalviTiaModel, val jalveTecCategoryId: Int, val jalveTecCategoryName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JalveTecCategoryFragmentArgs {
            // Sets the class loader so bundle.get can unmarshal a Parcelable or Serializable
            // CalviTiaModel.
            bundle.classLoader = JalveTecCategoryFragmentArgs::class.java.classLoader
            val __arg_component : CalviTiaModel?
            if (bundle.containsKey("component")) {
              // This is a runtime check that the model type can be stored in a Bundle. If it
              // cannot, the call throws UnsupportedOperationException before anything is read.
              if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) || Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                __arg_component = bundle.get("component") as CalviTiaModel?
              } else {
                throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
              }
              if (__arg_component == null) {
                throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
              }
            } else {
              throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            val __arg_audio_visuals_category_id : Int
            if (bundle.containsKey("audio_visuals_category_id")) {
              // The key is known to exist here, but getInt still returns 0 if the stored value is
              // not an Int.
              __arg_audio_visuals_category_id = bundle.getInt("audio_visuals_category_id")
            } else {
              throw IllegalArgumentException("Required argument \"audio_visuals_category_id\" is missing and does not have an android:defaultValue")
            }
            val __arg_audio_visuals_category_name : String?
            if (bundle.containsKey("audio_visuals_category_name")) {
              // getString returns null both for a stored null and for a value that is not a
              // String, and both cases are rejected below.
              __arg_audio_visuals_category_name = bundle.getString("audio_visuals_category_name")
              if (__arg_audio_visuals_category_name == null) {
                throw IllegalArgumentException("Argument \"audio_visuals_category_name\" is marked as non-null but was passed a null value.")
              }
            } else {
              throw IllegalArgumentException("Required argument \"audio_visuals_category_name\" is missing and does not have an android:defaultValue")
            }
            // The argument order must match the constructor: component, category id, category
            // name.
            return JalveTecCategoryFragmentArgs(__arg_component, __arg_audio_visuals_category_id, __arg_audio_visuals_category_name)
        }
    }
}
