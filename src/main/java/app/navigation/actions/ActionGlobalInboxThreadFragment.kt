/*
 * Builds the directions for the global inbox thread action, carrying a numeric thread id, a
 * required thread name and an optional recipient id under three bundle keys.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.numeractive.R

class ActionGlobalInboxThreadFragment(
    val threadId: Int,
    val threadName: String,
    val recipientId: String?
) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_inboxThreadFragment

        override fun getArguments(): Bundle {
                val bundle = Bundle()
                bundle.putInt("thread_id", this.threadId)
                bundle.putString("thread_name", this.threadName)
                // A null recipientId is stored as a null value under "recipient_id" rather than
                // being left out.
                bundle.putString("recipient_id", this.recipientId)

                return bundle
            }

        override fun hashCode(): Int {
            // Folds in the fields in the order equals checks them, and a missing recipient adds 0.
            // For threadId 2, a name hash of 5 and no recipient: (31 * 2 + 5) * 31 = 2077.
            var result = threadId
            result = 31 * result + threadName.hashCode()
            result = 31 * result + (recipientId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionGlobalInboxThreadFragment(threadId=$threadId, threadName=$threadName, recipientId=$recipientId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionGlobalInboxThreadFragment) {
                return false
            }
            return threadId == other.threadId
                    && threadName == other.threadName
                    && recipientId == other.recipientId
        }
    }
