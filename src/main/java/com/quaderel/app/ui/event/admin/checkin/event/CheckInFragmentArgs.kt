/*
 * Rebuilds the check-in list's arguments from a navigation Bundle, reading the one required value
 * under the key "source".
 */
package com.quaderel.app.ui.event.admin.checkin.event

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel

/** The check-in list's argument: whose users, the event's or a session's ("source"). */
data class CheckInFragmentArgs(
    val source: CheckInUserSourceDomainModel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckInFragmentArgs {
            // The class loader is set before the read so the bundle can rebuild the source model's
            // class; a missing or null source throws IllegalArgumentException instead of returning
            // arguments.
            bundle.classLoader = CheckInFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val source = bundle.get("source") as CheckInUserSourceDomainModel?
                ?: throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            return CheckInFragmentArgs(source)
        }
    }
}
