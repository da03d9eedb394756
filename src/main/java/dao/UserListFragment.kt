package dao

import androidx.fragment.app.BaseDao
import eventdb.DbComponent
import app.pelravan.entity.PelraVanMeetingWithUsersDB
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Flowable-returning queries deliver results over time, while the get methods return a list directly.
 */
abstract class UserListFragment : BaseDao() {

    abstract fun observeUsers(locationId: Int): Flowable<List<PelraVanMeetingWithUsersDB>>

    abstract fun getUsers(eventId: Int): List<PelraVanMeetingWithUsersDB>

    abstract fun getUsersPage(eventId: Int): List<PelraVanMeetingWithUsersDB>

    abstract fun observeFilteredUsers(position:Int): Flowable<List<PelraVanMeetingWithUsersDB>>

    abstract fun observeSelectedUsers(locationId: Int): Flowable<List<PelraVanMeetingWithUsersDB>>

    abstract fun observeSummary(eventId: Int): Single<DbComponent>

    /** The component that holds the meeting. */
    abstract fun loadComponentForMeeting(meetingId: Int): Single<DbComponent>

    /**
     * Selected ids are read per event but written without an event id.
     */
    abstract fun getSelectedIds(eventId: Int): List<Int>

    abstract fun setSelectedIds(selectedIds: MutableList<Int>)

}
