/*
 * Passes a speaker id string, together with event and component ids, to the global speaker profile
 * action. The non-null speakerId goes under "speaker_id" and the ids are stored as ints, and all
 * three fields take part in equality and hashing.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.numeractive.R

class SpeakerProfileNavAction(
    val speakerId: String,
    val eventId: Int,
    val componentId: Int
) : NavDirections {
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("speaker_id", this.speakerId)
            result.putInt("event_id", this.eventId)
            result.putInt("component_id", this.componentId)
            return result
        }

    override fun getActionId(): Int = R.id.action_global_speakerProfileFragment

    override fun toString(): String =
        "ActionGlobalSpeakerProfileFragment(speakerId=$speakerId, eventId=$eventId, componentId=$componentId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SpeakerProfileNavAction) {
            return false
        }
        if (speakerId != other.speakerId) {
            return false
        }
        if (eventId != other.eventId) {
            return false
        }
        return componentId == other.componentId
    }

    /**
     * With h as the speaker id's hash, eventId 4 and componentId 5 give (h·31+4)·31+5 = 961h+129.
     */
    override fun hashCode(): Int = (speakerId.hashCode() * 31 + eventId) * 31 + componentId
}
