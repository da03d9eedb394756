/*
 * Reads the tag picker's required event id from its launch Bundle.
 */
package eventtag

import android.os.Bundle
import androidx.navigation.NavArgs

data class EventTagPickerActivityArgs(
    val eventId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventTagPickerActivityArgs {
            bundle.setClassLoader(EventTagPickerActivityArgs::class.java.classLoader)
            val __eventId : Int
            // The key check matters because getInt returns 0 for a missing key, which would
            // otherwise pass as a real id.
            if (bundle.containsKey("event_id")) {
                __eventId = bundle.getInt("event_id")
            } else {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            return EventTagPickerActivityArgs(__eventId)
        }
    }
}
