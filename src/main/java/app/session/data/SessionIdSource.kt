/*
 * Abstract data-access contract that stores session speaker ids, reads the id list for one, and
 * removes sessions.
 */
package app.session.data

import androidx.fragment.app.BaseDao

abstract class SessionIdSource : BaseDao() {
    abstract fun removeSession(sessionId: Int)
    abstract fun setSessionIds(sessionSpeakerIds: List<Int>)
    abstract fun getSessionIdList(sessionSpeakerId: Int): List<Int>
}
