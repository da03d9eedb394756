/*
 * Reads the see-all screen's required config back out of its arguments bundle.
 */
package com.quaderel.app.ui.global.dashboard.seeall

import android.os.Bundle
import d1.e_2

/**
 * The see-all screen's one argument, "config" (ActionDashboardToSeeAllEvents puts it), required.
 */
data class SeeAllEventsFragmentArgs(
    val eventListArgs: SeeAllEventsConfig
) : e_2 {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeeAllEventsFragmentArgs {
            // Set before reading, so the bundle can unmarshal SeeAllEventsConfig with this app's
            // classes.
            bundle.classLoader = SeeAllEventsFragmentArgs::class.java.classLoader
            // A missing or null config throws IllegalArgumentException instead of yielding
            // arguments.
            val config = bundle.getParcelable<SeeAllEventsConfig>("config")
                ?: throw IllegalArgumentException("Required argument \"config\" is missing or null")
            return SeeAllEventsFragmentArgs(config)
        }
    }
}
