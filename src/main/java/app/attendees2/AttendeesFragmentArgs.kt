/*
 * Holds the attendees screen's arguments and rebuilds them from a Bundle. Only event_id is
 * required; the other keys fall back to null for strings and -1 for ids when they are absent.
 */
package app.attendees2

import android.os.Bundle

data class AttendeesFragmentArgs(
    val eventId: Int,
    val deepLink: String? = null,
    val toolbarTitle: String? = null,
    val componentId: Int = -1,
    val sessionId: Int = -1,
    val initialFilterId: Int = -1
) : d1.e_2
{
    companion object
    {
        // Static on the JVM so Java code can call AttendeesFragmentArgs.fromBundle directly; it
        // throws IllegalArgumentException when event_id is missing.
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttendeesFragmentArgs
        {
            // Sets the class loader the bundle uses when it unparcels its contents.
            bundle.setClassLoader(AttendeesFragmentArgs::class.java.classLoader)
            // Each key is checked with containsKey so that a missing value gets its default rather
            // than getInt's zero; for example, a bundle holding only event_id 7 yields sessionId
            // -1.
            return AttendeesFragmentArgs(
                deepLink = if (bundle.containsKey("deep_link"))
                    bundle.getString("deep_link")
                else
                    null,
                toolbarTitle = if (bundle.containsKey("toolbar_title"))
                    bundle.getString("toolbar_title")
                else
                    null,
                componentId = if (bundle.containsKey("component_id")) bundle.getInt("component_id") else -1,
                eventId = if (bundle.containsKey("event_id"))
                    bundle.getInt("event_id")
                else
                    throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue"),
                sessionId = if (bundle.containsKey("session_id")) bundle.getInt("session_id") else -1,
                initialFilterId = if (bundle.containsKey("initial_filter_id")) bundle.getInt("initial_filter_id") else -1
            )
        }
    }
}
