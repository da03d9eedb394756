/*
 * Holds the inbox thread screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads the keys "thread_id", "thread_name" and "recipient_id" and throws IllegalArgumentException
 * when any key is absent.
 */
package app.inbox2

import android.os.Bundle
import androidx.navigation.NavArgs

data class InboxThreadFragmentArgs(
    val threadId: Int,
    val threadName: String,
    val recipientId : String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InboxThreadFragmentArgs {
            // The class loader is set before any value is read, so the bundle can restore its
            // contents with this app's classes.
            bundle.classLoader = InboxThreadFragmentArgs::class.java.classLoader
            val __threadId : Int
            if (bundle.containsKey("thread_id")) {
                __threadId = bundle.getInt("thread_id")
            } else {
                throw IllegalArgumentException("Required argument \"thread_id\" is missing and does not have an android:defaultValue")
            }
            val __threadName : String?
            if (bundle.containsKey("thread_name")) {
                // The key can be present but hold null, and the name is non-null, so that case is
                // rejected too.
                __threadName = bundle.getString("thread_name")
                if (__threadName == null) {
                    throw IllegalArgumentException("Argument \"thread_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"thread_name\" is missing and does not have an android:defaultValue")
            }
            val __recipientId : String?
            if (bundle.containsKey("recipient_id")) {
                // This key must exist, but its value may be null. For example, a bundle with
                // thread_id 5 and thread_name "A" but no recipient_id key throws, while
                // recipient_id mapped to null gives an args object with a null recipient.
                __recipientId = bundle.getString("recipient_id")
            } else {
                throw IllegalArgumentException("Required argument \"recipient_id\" is missing and does not have an android:defaultValue")
            }
            return InboxThreadFragmentArgs(__threadId, __threadName, __recipientId)
        }
    }
}
