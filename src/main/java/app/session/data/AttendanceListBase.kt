/*
 * Abstract data-access base for attendance lists that reads sessions once as a Single or
 * continuously as a Flowable, and applies attendance changes to stored session id entries.
 */
package app.session.data

import agenda.SessionDb
import agenda.SessionIdEntry
import agenda.SessionWithFullData
import androidx.fragment.app.BaseDao
import app.sessions.SessionAttendanceDomainModel
import io.reactivex.Flowable
import io.reactivex.Single

abstract class AttendanceListBase : BaseDao() {
    abstract fun getSessionFlow(sessionId: Int): Flowable<List<SessionWithFullData?>>

    abstract fun getSessionsSingle(sessionId: Int): Single<List<SessionWithFullData>>

    abstract fun clearSessions(sessionId: Int)

    abstract fun removeSession(sessionId: Int)

    abstract fun getSessionIds(sessionId: Int): List<Int>

    /**
     * Attendances are handled in list order: "insert" passes a SessionIdEntry for the agenda
     * session id to Q, "delete" removes that id, and any other action type is skipped.
     */
    open fun applyAttendances(attendances: List<SessionAttendanceDomainModel>) {
        attendances.forEach { attendance ->
            when (attendance.actionType) {
                "insert" -> Q(SessionIdEntry(attendance.agendaSessionId))
                "delete" -> removeSession(attendance.agendaSessionId)
            }
        }
    }

    open fun replaceSessions(sessionId: Int, sessions: List<SessionDb>) {
        // Clearing runs before R gets one SessionIdEntry per new session.
        clearSessions(sessionId)
        R(sessions.map { SessionIdEntry(it.id) })
    }
}
