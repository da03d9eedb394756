/*
 * Abstract data-access contract that stores session speaker ids, lists them per id, and streams
 * matching SessionAttachment rows as a Flowable whose list and entries may be null.
 */
package app.session.data

import agenda.SessionAttachment
import androidx.fragment.app.BaseDao
import io.reactivex.Flowable

abstract class SessionIdsSource : BaseDao() {
    abstract fun setSessionIds(sessionSpeakerIds: List<Int>)
    abstract fun getSessionIdList(sessionSpeakerId: Int): List<Int>
    abstract fun getSessionFlow(sessionSpeakerId: Int): Flowable<List<SessionAttachment?>?>
}
