/*
 * Reads and writes business-matching meetings in Room. Every list read goes through meetings,
 * which takes a WHERE or JOIN clause, sorts meetings by startTimestamp and attaches the users on
 * both ends. Flowable reads name the tables they depend on. Component lookups are wrapped in
 * single and end in an error when nothing matches.
 */
package userlists

import androidx.room.EmptyResultSetException
import androidx.room.RoomDatabase
import app.pelravan.entity.PelraVanMeetingDB
import app.pelravan.entity.PelraVanMeetingWithUsersDB
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.flowable
import com.quaderel.data.database.ints
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import dao.UserListFragment
import eventdb.DbComponent
import io.reactivex.Flowable
import io.reactivex.Single
import userstore.UserDB

/** The business-matching meetings DAO on `bm_meetings`: a component's or an event's meetings with the two people meeting. */
class UserListFragmentImpl(private val db: RoomDatabase) : UserListFragment() {
    private val table = Table(db, "bm_meetings", PelraVanMeetingDB::class.java)
    /**
     * Both tables are read by meetings, so the component flowables watch both.
     */
    private val tables = arrayOf("bm_meetings", "users")
    /**
     * getUsersPage appends its status filter to this clause.
     */
    private val OF_COMPONENT = "WHERE componentId = ?"
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * where is spliced into the SQL text and must leave exactly one ? for id. Each meeting then
     * runs two user queries, toUserId first, so 2 meetings cost 5 queries; a user that is not
     * stored gives an empty list.
     */
    private fun meetings(where: String, id: Int) =
        db.rows(PelraVanMeetingDB::class.java, "SELECT bm_meetings.* FROM bm_meetings $where ORDER BY startTimestamp", id).map { meeting ->
            PelraVanMeetingWithUsersDB(
                meeting,
                db.rows(UserDB::class.java, "SELECT * FROM users WHERE id = ?", meeting.toUserId),
                db.rows(UserDB::class.java, "SELECT * FROM users WHERE id = ?", meeting.fromUserId)
            )
        }

    override fun observeUsers(locationId: Int): Flowable<List<PelraVanMeetingWithUsersDB>> = db.flowable(tables) { meetings(OF_COMPONENT, locationId) }

    override fun getUsers(eventId: Int): List<PelraVanMeetingWithUsersDB> = meetings(OF_COMPONENT, eventId)

    /**
     * Only meetings whose status is 'pending'.
     */
    override fun getUsersPage(eventId: Int): List<PelraVanMeetingWithUsersDB> = meetings("$OF_COMPONENT AND status = 'pending'", eventId)

    override fun observeFilteredUsers(position: Int): Flowable<List<PelraVanMeetingWithUsersDB>> = db.flowable(arrayOf("bm_meetings", "users", "components")) {
        // components is watched too because the join reads it; position fills the eventId slot.
        meetings("INNER JOIN components ON components.component_id = bm_meetings.componentId WHERE components.eventId = ?", position)
    }

    /**
     * Same query and watched tables as observeUsers.
     */
    override fun observeSelectedUsers(locationId: Int): Flowable<List<PelraVanMeetingWithUsersDB>> = db.flowable(tables) { meetings(OF_COMPONENT, locationId) }

    override fun observeSummary(eventId: Int): Single<DbComponent> = single {
        // The first PelraVanComponent of the event by `order`, or an EmptyResultSetException
        // error.
        db.rows(DbComponent::class.java, "SELECT * FROM components WHERE eventId = ? AND componentName = 'PelraVanComponent' ORDER BY `order` LIMIT 1", eventId).firstOrNull()
            ?: throw EmptyResultSetException("No meetings component in event $eventId")
    }

    override fun loadComponentForMeeting(meetingId: Int): Single<DbComponent> = single {
        // The meeting's componentId is matched against components.component_id.
        db.rows(DbComponent::class.java, "SELECT components.* FROM components INNER JOIN bm_meetings ON bm_meetings.componentId = components.component_id WHERE bm_meetings.meeting_id = ?", meetingId).firstOrNull()
            ?: throw EmptyResultSetException("No component for meeting $meetingId")
    }

    /**
     * The eventId argument fills the componentId slot.
     */
    override fun getSelectedIds(eventId: Int): List<Int> = db.ints("SELECT meeting_id FROM bm_meetings WHERE componentId = ?", eventId)

    override fun setSelectedIds(selectedIds: MutableList<Int>) {
        // Only deletes meetings whose meeting_id is listed.
        db.exec("DELETE FROM bm_meetings WHERE meeting_id IN (?)", selectedIds)
    }
}
