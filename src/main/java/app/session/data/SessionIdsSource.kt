package app.session.data

import agenda.SessionAttachment
import androidx.fragment.app.q_2
import reactive.Flow

abstract class SessionIdsSource : q_2() {
    abstract fun setSessionIds(sessionSpeakerIds: List<Int>)
    abstract fun getSessionIdList(sessionSpeakerId: Int): List<Int>
    /**
     * The list and each of its items are nullable, so check both.
     */
    abstract fun getSessionFlow(sessionSpeakerId: Int): Flow<List<SessionAttachment?>?>
}
