/*
 * Reads the dashboard's optional deep_link string out of a navigation Bundle; fromBundle sets the
 * bundle's class loader first and gives a null deepLink when the key is absent.
 */
package app.dashboard

import android.os.Bundle
import d1.e_2

data class DashboardFragmentArgs(
    val deepLink: String? = null
) : e_2 {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            bundle.classLoader = DashboardFragmentArgs::class.java.classLoader
            val __deepLink : String?
            if (bundle.containsKey("deep_link")) {
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            return DashboardFragmentArgs(__deepLink)
        }
    }
}
