package dao

import androidx.fragment.app.BaseDao
import eventdb.DbComponent
import app.pelravan.entity.PelraVanMeetingWithUsersDB
import reactive.Flow
import reactive.SingleSource

/**
 * Flow-returning queries deliver results over time, while the get methods return a list directly.
 */
abstract class UserListFragment : BaseDao() {

    abstract fun observeUsers(locationId: Int): Flow<List<PelraVanMeetingWithUsersDB>>

    abstract fun getUsers(eventId: Int): List<PelraVanMeetingWithUsersDB>

    abstract fun getUsersPage(eventId: Int): List<PelraVanMeetingWithUsersDB>

    abstract fun observeFilteredUsers(position:Int): Flow<List<PelraVanMeetingWithUsersDB>>

    abstract fun observeSelectedUsers(locationId: Int): Flow<List<PelraVanMeetingWithUsersDB>>

    abstract fun observeSummary(eventId: Int): SingleSource<DbComponent>

    /** The component that holds the meeting. */
    abstract fun loadComponentForMeeting(meetingId: Int): SingleSource<DbComponent>

    /**
     * Selected ids are read per event but written without an event id.
     */
    abstract fun getSelectedIds(eventId: Int): List<Int>

    abstract fun setSelectedIds(selectedIds: MutableList<Int>)

}
