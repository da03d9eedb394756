/*
 * Backs two raw-SQL DAOs. One keeps three user join tables, linking users to sessions, components
 * and events, and reads the joined users back as ordered Flowables. The other reads an event's
 * user tags and writes tag rows. Each join table follows the same pattern: delete the rows of an
 * id, save rows with REPLACE, and observe the users of an id.
 */
package app.attendees3

import androidx.room.RoomDatabase
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.flowable
import com.quaderel.data.database.ints
import com.quaderel.data.database.rows
import database.ComponentUserJoinDB
import database.EventUserJoinDB
import io.reactivex.Flowable
import joins.AttendeeJoinDB
import userstore.UserDB
import userstore.UserTagDB

/** The attendee lists DAO on the joins of users to sessions, components and events. */
class AttendeeSourceImpl(private val db: RoomDatabase) : AttendeeSource() {
    /**
     * One Table per join table; these are used only for the REPLACE inserts below.
     */
    private val sessionUsers = Table(db, "session_user_join", AttendeeJoinDB::class.java)
    private val componentUsers = Table(db, "component_user_join", ComponentUserJoinDB::class.java)
    private val eventUsers = Table(db, "event_user_join", EventUserJoinDB::class.java)

    /**
     * join and key are placed into the SQL text, so they must stay the fixed table and column
     * names used in this class; only id is a bound parameter. Both table names go to flowable
     * together with the query. Users are ordered by lastName, then firstName.
     */
    private fun users(join: String, key: String, id: Int) = db.flowable(arrayOf("users", join)) {
        db.rows(UserDB::class.java, "SELECT users.* FROM users INNER JOIN $join ON users.id = $join.userId WHERE $join.$key = ? ORDER BY users.lastName, users.firstName", id)
    }

    override fun observeAttendeeItems(componentId: Int): Flowable<List<UserDB>> = users("component_user_join", "componentId", componentId)

    /**
     * The eventId argument is matched against session_user_join.sessionId.
     */
    override fun observeAttendees(eventId: Int): Flowable<List<UserDB>> = users("session_user_join", "sessionId", eventId)

    /**
     * The componentId argument is matched against event_user_join.eventId.
     */
    override fun observeAttendeeSummaries(componentId: Int): Flowable<List<UserDB>> = users("event_user_join", "eventId", componentId)

    /**
     * Removes only join rows; the users rows themselves stay.
     */
    override fun deleteAttendees(eventId: Int) {
        db.exec("DELETE FROM session_user_join WHERE sessionId = ?", eventId)
    }

    override fun deleteAttendeeItems(componentId: Int) {
        db.exec("DELETE FROM component_user_join WHERE componentId = ?", componentId)
    }

    override fun deleteAttendeeSummaries(componentId: Int) {
        db.exec("DELETE FROM event_user_join WHERE eventId = ?", componentId)
    }

    /**
     * Passes REPLACE as the conflict strategy for these join rows.
     */
    override fun saveAttendees(attendees: List<AttendeeJoinDB>) {
        sessionUsers.insertAll(attendees, "REPLACE")
    }

    override fun saveAttendeeItems(attendees: List<ComponentUserJoinDB>) {
        componentUsers.insertAll(attendees, "REPLACE")
    }

    override fun saveAttendeeSummaries(attendees: List<EventUserJoinDB>) {
        eventUsers.insertAll(attendees, "REPLACE")
    }
}

/** The user tags DAO on `user_tags`: an event's tags. */
class IdStoreImpl(private val db: RoomDatabase) : IdStore() {
    /**
     * Routes the four entity writes to user_tags as UserTagDB rows.
     */
    private val table = Table(db, "user_tags", UserTagDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Passes the componentId argument as the eventId filter, and ties the query to user_tags
     * through flowable.
     */
    override fun observeIdEntries(componentId: Int): Flowable<List<UserTagDB>> = db.flowable(arrayOf("user_tags")) {
        db.rows(UserTagDB::class.java, "SELECT user_tags.* FROM user_tags WHERE eventId=?", componentId)
    }

    /**
     * Reads one column as Ints: the user_tag_id of each tag row with the given eventId.
     */
    override fun getIds(entityId: Int): List<Int> = db.ints("SELECT user_tag_id FROM user_tags WHERE eventId = ?", entityId)

    override fun insertIds(ids: List<Int>) {
        db.exec("DELETE FROM user_tags WHERE user_tag_id IN (?)", ids)
    }
}
