/*
 * Declares DAO queries over meeting sessions: a location's sessions as a stream, an event's
 * summary once, and reading or replacing selected ids.
 */
package dao

import androidx.fragment.app.BaseDao
import app.pelravan.entity.PelraVanMeetingSessionDB
import io.reactivex.Flowable
import io.reactivex.Single

abstract class AttendeeListFragment: BaseDao() {

    abstract fun observeUsers(locationId: Int): Flowable<List<PelraVanMeetingSessionDB>>

    abstract fun observeSummary(eventId: Int): Single<List<PelraVanMeetingSessionDB>>

    abstract fun getSelectedIds(eventId: Int): List<Int>

    abstract fun setSelectedIds(selectedIds: MutableList<Int>)
}
