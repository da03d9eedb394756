package com.quaderel.app.ui.global.authorize.register

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.app.firebase.analytics.ViewTag

/** The register screen's arguments: the screen that opened the flow, and the event to join (-1: none). */
data class RegisterFragmentArgs(
    val sourceViewTag: ViewTag?,
    val eventId: Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterFragmentArgs {
            bundle.setClassLoader(RegisterFragmentArgs::class.java.classLoader)
            return RegisterFragmentArgs(
                bundle.getParcelable("source_view_tag"),
                bundle.getInt("event_id", -1)
            )
        }
    }
}
