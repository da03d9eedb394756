/*
 * Rebuilds the speakers screen's arguments from a navigation bundle: the component under
 * "component" and an optional deep link under "deep_link".
 */
package app.event.speakers

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import d1.e_2
import java.io.Serializable

/** The speakers screen's arguments (action_global_speakersFragment): its component and a deep link. */
data class SpeakersFragmentArgs(val component: CalviTiaModel, val deepLink: String?) : e_2 {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpeakersFragmentArgs {
            // The bundle needs this class's loader to rebuild the component object stored in it.
            bundle.setClassLoader(SpeakersFragmentArgs::class.java.classLoader)
            // A missing value and a value of another type both end in the same exception.
            val component = (bundle.get("component") as? CalviTiaModel)
                ?: throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
            // An absent deep_link gives null.
            return SpeakersFragmentArgs(component, bundle.getString("deep_link"))
        }
    }
}
