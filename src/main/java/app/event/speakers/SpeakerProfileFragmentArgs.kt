/*
 * Rebuilds a speaker profile's arguments from a navigation bundle, reading the speaker_id,
 * event_id and component_id keys.
 */
package app.event.speakers

import android.os.Bundle
import d1.e_2

/** The speaker profile's arguments (SpeakerProfileNavAction): the speaker, its event and component. */
data class SpeakerProfileFragmentArgs(val speakerId: String, val eventId: Int, val componentId: Int) : e_2 {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpeakerProfileFragmentArgs {
            // A missing speaker_id fails at once with IllegalArgumentException.
            val speakerId = bundle.getString("speaker_id")
                ?: throw IllegalArgumentException("Argument \"speaker_id\" is marked as non-null but was passed a null value.")
            // Bundle.getInt gives 0 for an absent event_id or component_id, so those two never
            // fail.
            return SpeakerProfileFragmentArgs(speakerId, bundle.getInt("event_id"), bundle.getInt("component_id"))
        }
    }
}
