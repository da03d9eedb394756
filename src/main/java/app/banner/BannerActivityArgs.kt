/*
 * Carries one required event id and rebuilds it from a Bundle; fromBundle throws
 * IllegalArgumentException when "event_id" is absent.
 */
package app.banner

import android.os.Bundle
import d1.e_2

data class BannerActivityArgs(
    val eventId: Int
) : e_2 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BannerActivityArgs {
            bundle.setClassLoader(BannerActivityArgs::class.java.classLoader)
            val __eventId: Int
            // getInt gives 0 for a missing key, so containsKey is needed to tell an absent
            // argument from a real 0.
            if (bundle.containsKey("event_id")) {
                __eventId = bundle.getInt("event_id")
            } else {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            return BannerActivityArgs(__eventId)
        }
    }

}
