/*
 * Three Room-backed DAOs, each built on a Table helper for inserting and updating its entity class
 * and on raw SQL run through database extension helpers. The components DAO selects rows of
 * `components` by event id and component name, most of them sorted by the `order` column. The days
 * DAO pairs each day of an event with that day's unavailability rows. The unavailability DAO
 * clears all rows of a day. Deletes go through exec with the id list as the argument.
 */
package app.components2

import androidx.room.RoomDatabase
import app.components2.db.DbAgendaItem
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.ints
import com.quaderel.data.database.observable
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import eventdb.DayDB
import eventdb.DbComponent
import io.reactivex.Observable
import io.reactivex.Single
import unavailability.model.Unavailability

/** The components DAO on `components`: an event's components, each kind by its name. */
class ExhibitorDataSourceImpl(private val db: RoomDatabase) : ExhibitorDataSource() {
    private val table = Table(db, "components", DbComponent::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Shared by the component queries below: it binds id as the only argument and returns the
     * matching DbComponent rows in a Single.
     */
    private fun components(sql: String, id: Int) = single { db.rows(DbComponent::class.java, sql, id) }

    override fun setIds(it: List<Int>) {
        db.exec("DELETE FROM components WHERE component_id IN (?)", it)
    }

    /**
     * The argument is compared with eventId; only AgendaComponent rows count, and their ids come
     * back in `order`.
     */
    override fun getIds(componentId: Int): List<Int> =
        db.ints("SELECT component_id FROM components WHERE eventId=? AND componentName='AgendaComponent' ORDER BY components.`order`", componentId)

    /**
     * This one matches on component_id, not eventId, and LIMIT 1 keeps the list to one row at
     * most; an unknown id gives an empty list.
     */
    override fun observeItems(componentId: Int): Single<List<DbComponent>> = components("SELECT * FROM components WHERE component_id=? LIMIT 1", componentId)

    override fun observeFavorites(componentId: Int): Single<List<DbComponent>> =
        components("SELECT * FROM components WHERE eventId=? AND componentName='AttendeesComponent' ORDER BY components.`order`", componentId)

    override fun observeSchedule(componentId: Int): Single<List<DbComponent>> =
        components("SELECT * FROM components WHERE eventId=? AND componentName='BannerComponent'", componentId)

    override fun observeMeetings(componentId: Int): Single<List<DbComponent>> =
        components("SELECT * FROM components WHERE eventId=? AND componentName='PelraVanComponent' ORDER BY components.`order`", componentId)

    /**
     * The argument is compared with eventId, so this returns the ids of all of that event's
     * components, whatever their name, in no set order.
     */
    override fun getIdsForDay(day: Int): List<Int> = db.ints("SELECT component_id FROM components WHERE eventId=?", day)

    override fun observeSessions(componentId: Int): Single<List<DbComponent>> =
        components("SELECT * FROM components WHERE eventId=? AND componentName='PartnerComponent' ORDER BY components.`order`", componentId)

    override fun observeSpeakers(componentId: Int): Single<List<DbComponent>> =
        components("SELECT * FROM components WHERE eventId=? AND componentName='WwwResourcesComponent' ORDER BY components.`order`", componentId)

    /**
     * Returns only the component ids of the event's SpeakerComponent entries, not whole rows.
     */
    override fun observeCounts(componentId: Int): Single<List<Int>> = single {
        db.ints("SELECT component_id FROM components WHERE eventId=? AND componentName='SpeakerComponent' ORDER BY components.`order`", componentId)
    }

    /**
     * Unlike the Single reads above, this passes `components` to the observable helper as the
     * table to watch.
     */
    override fun observeAttendees(componentId: Int): Observable<List<DbComponent>> = db.observable(arrayOf("components")) {
        db.rows(DbComponent::class.java, "SELECT * FROM components WHERE eventId=? AND componentName='AgendaComponent' ORDER BY components.`order`", componentId)
    }
}

/** The event days DAO on `event_days`: an event's days, with the times the user is unavailable on each. */
class AgendaDataSourceImpl(private val db: RoomDatabase) : AgendaDataSource() {
    private val table = Table(db, "event_days", DayDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Deletes the days whose event_day_id is in the given list.
     */
    override fun setIds(it: List<Int>) {
        db.exec("DELETE FROM event_days WHERE event_day_id IN (?)", it)
    }

    override fun getIds(componentId: Int): List<Int> = db.ints("SELECT event_day_id FROM event_days WHERE eventId = ?", componentId)

    /**
     * The event's days are read once, earliest date first.
     */
    override fun observeCounts(componentId: Int): Single<List<DayDB>> = single {
        db.rows(DayDB::class.java, "SELECT * FROM event_days WHERE eventId = ? ORDER BY date", componentId)
    }

    /**
     * For each day a second query reads its unavailability rows by dayId, earliest fromTimestamp
     * first; both tables are named to the observable helper, because the result draws on both.
     */
    override fun observeItems(componentId: Int): Observable<List<DbAgendaItem>> = db.observable(arrayOf("event_days", "unavailability")) {
        db.rows(DayDB::class.java, "SELECT * FROM event_days WHERE eventId = ? ORDER BY date", componentId).map { day ->
            DbAgendaItem(day, db.rows(Unavailability::class.java, "SELECT * FROM unavailability WHERE dayId = ? ORDER BY fromTimestamp", day.id))
        }
    }
}

/** The unavailability DAO on `unavailability`: the times of a day the user is not available. */
class FavoriteDataSourceImpl(private val db: RoomDatabase) : FavoriteDataSource() {
    private val table = Table(db, "unavailability", Unavailability::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * The argument is used as a day id: every unavailability row of that day is deleted, and a day
     * with none is left as it was.
     */
    override fun setPosition(position: Int) {
        db.exec("DELETE FROM unavailability WHERE dayId = ?", position)
    }
}
