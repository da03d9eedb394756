/*
 * Rebuilds the thread screen's arguments from a Bundle, where only the component is required.
 */
package com.quaderel.app.ui.event.bralavo.thread

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel

/** Arguments for the thread screen, under the keys ActionBralaVoFragmentToBralaVoThreadFragment packs them. */
data class BralaVoThreadFragmentArgs(
    val component: CalviTiaModel,
    val channelId: Int,
    val threadId: Int,
    val sharedTransitionKey: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BralaVoThreadFragmentArgs {
            // The class loader is set first so the component model can be rebuilt from the bundle.
            bundle.setClassLoader(BralaVoThreadFragmentArgs::class.java.classLoader)
            val component = bundle.get("component") as CalviTiaModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing or null")
            // getInt gives 0 for a missing "channel_id" or "thread_id", and getString gives null
            // for a missing "shared_transition_key", so only a missing component throws.
            return BralaVoThreadFragmentArgs(component, bundle.getInt("channel_id"), bundle.getInt("thread_id"),
                bundle.getString("shared_transition_key"))
        }
    }
}
