/*
 * Rebuilds the notifications screen arguments from a Bundle, reading one optional deep-link
 * string.
 */
package app.error.handler

import android.os.Bundle

data class NotificationsFragmentArgs(
    val deepLink: String? = null
) : d1.e_2 {
    companion object {
        @OptIn(ExperimentalStdlibApi::class)
        @SuppressWarnings("deprecation")
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationsFragmentArgs {
            bundle.classLoader = NotificationsFragmentArgs::class.java.classLoader
            val __deepLink : String?
            if (bundle.containsKey("deep_link")) {
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            return NotificationsFragmentArgs(
                deepLink = __deepLink
            )
        }
    }
}
