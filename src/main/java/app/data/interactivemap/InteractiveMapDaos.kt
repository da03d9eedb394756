/*
 * Room-backed DAOs for interactive maps, their locations, their shapes, and the join of locations
 * to exhibitors, each inserting and updating through a Table helper. The map DAO builds nested
 * results in mapsWithLocations: it selects maps by a where clause, then reads each map's
 * locations, then each location's shapes and exhibitors. Its observed read hands every table those
 * queries touch to the flowable helper. The location DAO deletes all locations of a component's
 * maps through a subquery.
 */
package app.data.interactivemap

import androidx.room.EmptyResultSetException
import androidx.room.RoomDatabase
import app.exhibitor.db.ExhibitorDB
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.flowable
import com.quaderel.data.database.ints
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import eventdb.DbComponent
import interactivemap.InteractiveMapDB
import interactivemap.InteractiveMapLocationDB
import interactivemap.InteractiveMapLocationWithJoinsDB
import interactivemap.InteractiveMapShapeDB
import interactivemap.LocationExhibitor
import interactivemap.InteractiveMapWithLocationsDB
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The tables handed to flowable: every table that mapsWithLocations reads, `bravano` included,
 * which is where the exhibitor rows come from.
 */
private val MAP_TABLES = arrayOf("interactive_maps", "interactive_map_locations", "interactive_map_shapes", "interactive_map_location_exhibitor_join", "bravano")

/** The maps with their locations, each with its shapes and the exhibitors placed there. */
private fun RoomDatabase.mapsWithLocations(where: String, id: Int): List<InteractiveMapWithLocationsDB> =
    rows(InteractiveMapDB::class.java, "SELECT * FROM interactive_maps $where ORDER BY `order`", id).map { map ->
        InteractiveMapWithLocationsDB(map, rows(InteractiveMapLocationDB::class.java, "SELECT * FROM interactive_map_locations WHERE interactiveMapId = ?", map.id).map { location ->
            InteractiveMapLocationWithJoinsDB(
                location,
                rows(InteractiveMapShapeDB::class.java, "SELECT * FROM interactive_map_shapes WHERE interactiveMapLocationId = ?", location.id),
                rows(ExhibitorDB::class.java, "SELECT bravano.* FROM bravano INNER JOIN interactive_map_location_exhibitor_join ON bravano.id = interactive_map_location_exhibitor_join.exhibitorId WHERE interactiveMapLocationId = ?", location.id)
            )
        })
    }

/** The interactive maps DAO on `interactive_maps`: a component's maps (floors) with all they show. */
class InteractiveMapDao(private val db: RoomDatabase) : SessionViewModel() {
    /**
     * Inserts and updates of map rows go through this Table helper; reads and deletes use raw SQL.
     */
    private val table = Table(db, "interactive_maps", InteractiveMapDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Deletes the maps whose interactive_map_id is in the list.
     */
    override fun setSelectedIds(list: MutableList<Int>) {
        db.exec("DELETE FROM interactive_maps WHERE interactive_map_id IN (?)", list)
    }

    /**
     * Reads one component by component_id; when there is none, the read throws
     * EmptyResultSetException instead of giving null.
     */
    override fun loadSession(uuid: Int): Single<DbComponent?> = single {
        db.rows(DbComponent::class.java, "SELECT * FROM components WHERE component_id = ?", uuid).firstOrNull()
            ?: throw EmptyResultSetException("No component $uuid")
    }

    /**
     * The ids of a component's maps, matched on componentId, in no set order.
     */
    override fun getSessionIds(id: Int): List<Int> = db.ints("SELECT interactive_map_id FROM interactive_maps WHERE componentId = ?", id)

    /**
     * The maps whose interactive_map_id is mapId, each with its locations, shapes and exhibitors,
     * read once.
     */
    override fun loadSpeakers(mapId: Int): Single<List<InteractiveMapWithLocationsDB>> = single { db.mapsWithLocations("WHERE interactive_map_id = ?", mapId) }

    /**
     * A component's bare map rows in `order`, without locations; toMutableList gives the
     * MutableList that the signature asks for.
     */
    override fun loadAttachments(id: Int): Single<MutableList<InteractiveMapDB>> = single {
        db.rows(InteractiveMapDB::class.java, "SELECT * FROM interactive_maps WHERE componentId = ? ORDER BY `order`", id).toMutableList()
    }

    /**
     * The argument is compared with componentId, so this returns all maps of a component, and the
     * flowable is given MAP_TABLES as the tables to watch.
     */
    override fun observeSessions(floorId: Int): Flowable<List<InteractiveMapWithLocationsDB>> =
        db.flowable(MAP_TABLES) { db.mapsWithLocations("WHERE componentId = ?", floorId) }
}

/** The map locations DAO on `interactive_map_locations`, with the delete of LocationDeleteQuery. */
class InteractiveMapLocationDaoImpl(private val db: RoomDatabase) : DayViewModel() {
    private val table = Table(db, "interactive_map_locations", InteractiveMapLocationDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * The id is a component id: the subquery joins locations to their maps and selects every
     * location on any map of that component, and all of those are deleted. Shapes and exhibitor
     * join rows are not touched by this statement.
     */
    override fun setSelectedDay(id: Int) {
        db.exec("DELETE FROM interactive_map_locations WHERE interactive_map_location_id in (SELECT interactive_map_location_id FROM interactive_map_locations JOIN interactive_maps ON interactive_maps.interactive_map_id = interactive_map_locations.interactiveMapId WHERE componentId = ?)", id)
    }
}

/** The DAO of the exhibitors placed at map locations, on `interactive_map_location_exhibitor_join`. */
class LocationExhibitorDaoImpl(db: RoomDatabase) : PersonViewModel() {
    /**
     * This DAO and the shapes DAO below define only inserts and updates, with no read or delete of
     * their own here.
     */
    private val table = Table(db, "interactive_map_location_exhibitor_join", LocationExhibitor::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)
}

/** The map shapes DAO on `interactive_map_shapes`. */
class InteractiveMapShapeDaoImpl(db: RoomDatabase) : SpeakerViewModel() {
    private val table = Table(db, "interactive_map_shapes", InteractiveMapShapeDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)
}
