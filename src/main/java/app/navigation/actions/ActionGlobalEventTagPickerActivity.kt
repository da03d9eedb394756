/*
 * Builds the navigation directions for the global event tag picker action, whose only argument is
 * the event id.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.numeractive.R

class ActionGlobalEventTagPickerActivity(
val eventId: Int,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_eventTagPickerActivity

        override fun getArguments(): Bundle {
                val args = Bundle()
                // Stored under "event_id", which is the key the receiving side must use to read
                // the id back.
                args.putInt("event_id", eventId)
                return args
            }

        override fun toString(): String {
            return "ActionGlobalEventTagPickerActivity(" +
                    "eventId=$eventId" +
                    ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalEventTagPickerActivity) return false

            if (eventId != other.eventId) return false

            return true
        }

        override fun hashCode(): Int {
            // The id itself is the hash, so directions with eventId 7 hash to 7, in step with
            // equals, which compares only eventId.
            return eventId
        }
    }
