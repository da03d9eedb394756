package app.session.data

import agenda.SessionWithFullData
import androidx.fragment.app.BaseDao
import reactive.Flow
import reactive.SingleSource

abstract class SessionsSource : BaseDao() {
    abstract fun setSessionIds(sessionSpeakerIds: List<Int>)

    abstract fun searchSessions(keyword: String): SingleSource<List<SessionWithFullData?>?>

    /**
     * Returns a value directly, not wrapped, unlike the other lookups here.
     */
    abstract fun getSession(sessionDay: Int): SessionWithFullData

    abstract fun getSessionIdList(sessionSpeakerId: Int): List<Int>

    /**
     * The flow, its list and each item are all nullable, so callers check every level.
     */
    abstract fun getSessionFlow(sessionSpeakerId: Int): Flow<List<SessionWithFullData?>?>?

    abstract fun getSessionsSingle(sessionSpeakerId: Int): SingleSource<List<SessionWithFullData?>>

    abstract fun getSessionsByDay(selectedDay: Int): SingleSource<List<SessionWithFullData?>?>

    abstract fun getSessionFlowByDay(sessionSpeakerId: Int): Flow<List<SessionWithFullData?>?>?
}
