package dao

import androidx.fragment.app.BaseDao
import app.pelravan.entity.PelraVanMeetingSessionDB
import reactive.Flow
import reactive.SingleSource

/**
 * This is the same selection get/set pair as UserListFragment, but over meeting sessions.
 */
abstract class AttendeeListFragment: BaseDao() {

    abstract fun observeUsers(locationId: Int): Flow<List<PelraVanMeetingSessionDB>>

    abstract fun observeSummary(eventId: Int): SingleSource<List<PelraVanMeetingSessionDB>>

    abstract fun getSelectedIds(eventId: Int): List<Int>

    abstract fun setSelectedIds(selectedIds: MutableList<Int>)
}
