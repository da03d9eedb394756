/*
 * A DAO on the meeting_sessions table through the project's database helpers. The base class's
 * inserts and updates go to a Table. Both reads share one query filtered by componentId: one
 * returns a Flowable tied to the table, the other a Single. The last two methods read and delete
 * rows by meeting_session_id.
 */
package dao

import androidx.room.RoomDatabase
import app.pelravan.entity.PelraVanMeetingSessionDB
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.flowable
import com.quaderel.data.database.ints
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import io.reactivex.Flowable
import io.reactivex.Single

/** The meeting sessions DAO on `meeting_sessions`, with the queries of MeetingSessionDaoImpl (the generated copy, still listed). */
class AttendeeListFragmentImpl(private val db: RoomDatabase) : AttendeeListFragment() {
    private val table = Table(db, "meeting_sessions", PelraVanMeetingSessionDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    private val ofComponent = "SELECT * FROM meeting_sessions WHERE componentId =?"

    /**
     * Whatever id is passed here is bound as the componentId of the shared query.
     */
    override fun observeUsers(locationId: Int): Flowable<List<PelraVanMeetingSessionDB>> =
        db.flowable(arrayOf("meeting_sessions")) { db.rows(PelraVanMeetingSessionDB::class.java, ofComponent, locationId) }

    override fun observeSummary(eventId: Int): Single<List<PelraVanMeetingSessionDB>> = single {
        db.rows(PelraVanMeetingSessionDB::class.java, ofComponent, eventId)
    }

    /**
     * Returns only the meeting_session_id column of the rows for the given componentId.
     */
    override fun getSelectedIds(eventId: Int): List<Int> = db.ints("SELECT meeting_session_id FROM meeting_sessions WHERE componentId = ?", eventId)

    /**
     * Deletes the rows whose meeting_session_id is in the given list; nothing is inserted.
     */
    override fun setSelectedIds(selectedIds: MutableList<Int>) {
        db.exec("DELETE FROM meeting_sessions WHERE meeting_session_id IN (?)", selectedIds)
    }
}
