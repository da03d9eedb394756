package app.provider

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel

/** The web resources screen's arguments: its component (required) and the deep link that opened it. */
data class ResourcesFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResourcesFragmentArgs {
            bundle.classLoader = ResourcesFragmentArgs::class.java.classLoader
            val component = bundle.get("component") as CalviTiaModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing or null")
            return ResourcesFragmentArgs(component, bundle.getString("deep_link"))
        }
    }
}
