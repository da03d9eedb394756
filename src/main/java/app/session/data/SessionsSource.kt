/*
 * Abstract data-access contract for full session data: stores speaker ids, searches by keyword,
 * and reads sessions by speaker id or by day, once as a Single or continuously as a Flowable.
 */
package app.session.data

import agenda.SessionWithFullData
import androidx.fragment.app.BaseDao
import io.reactivex.Flowable
import io.reactivex.Single

abstract class SessionsSource : BaseDao() {
    abstract fun setSessionIds(sessionSpeakerIds: List<Int>)

    abstract fun searchSessions(keyword: String): Single<List<SessionWithFullData?>?>

    abstract fun getSession(sessionDay: Int): SessionWithFullData

    abstract fun getSessionIdList(sessionSpeakerId: Int): List<Int>

    /**
     * Here the Flowable itself may be null, not only its list, so callers must check it before
     * subscribing.
     */
    abstract fun getSessionFlow(sessionSpeakerId: Int): Flowable<List<SessionWithFullData?>?>?

    abstract fun getSessionsSingle(sessionSpeakerId: Int): Single<List<SessionWithFullData?>>

    abstract fun getSessionsByDay(selectedDay: Int): Single<List<SessionWithFullData?>?>

    abstract fun getSessionFlowByDay(sessionSpeakerId: Int): Flowable<List<SessionWithFullData?>?>?
}
