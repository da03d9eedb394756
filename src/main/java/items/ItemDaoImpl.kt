/*
 * Reads and writes exhibitors through helper extensions on RoomDatabase. Writes go through a Table
 * over bravano, and one-off reads return a Single. loadThread and streamItems return Observables
 * that they build with db.observable over EXHIBITOR_TABLES. The page argument is compared with
 * eventComponentId, so it is a component id.
 */
package items

import androidx.room.EmptyResultSetException
import androidx.room.RoomDatabase
import app.exhibitor.db.ExhibitorAttachmentDB
import app.exhibitor.db.ExhibitorContactPersonDB
import app.exhibitor.db.ExhibitorContactUserDB
import app.exhibitor.db.ExhibitorDB
import app.exhibitor.db.ExhibitorWithJoinsDB
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.ints
import com.quaderel.data.database.observable
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import interactivemap.InteractiveMapLocationDB
import io.reactivex.Observable
import io.reactivex.Single

/**
 * These are all six tables that loadThread reads. streamItems reads only bravano but passes
 * db.observable the same list.
 */
private val EXHIBITOR_TABLES = arrayOf("bravano", "exhibitor_contact_persons", "exhibitor_contact_users",
    "exhibitor_attachments", "interactive_map_location_exhibitor_join", "interactive_map_locations")

/** The exhibitors DAO on `bravano` (its search table `bravano_fts` follows it by trigger). */
class ItemDaoImpl(private val db: RoomDatabase) : ItemDao() {
    // Every entity write goes to this Table of ExhibitorDB rows on bravano, and the four overrides
    // below only forward to it.
    private val table = Table(db, "bravano", ExhibitorDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /** The ids of a component's exhibitors. */
    override fun getIdsForPage(page: Int): List<Int> = db.ints("SELECT id FROM bravano WHERE eventComponentId = ?", page)

    // This removes the bravano rows whose ids are in list and writes nothing else.
    override fun setPageIds(list: List<Int>) {
        db.exec("DELETE FROM bravano WHERE id IN (?)", list)
    }

    /** An exhibitor with its contact persons and users, attachments and map locations. */
    override fun loadThread(id: Int): Observable<ExhibitorWithJoinsDB?> = db.observable(EXHIBITOR_TABLES) {
        // An id with no bravano row throws EmptyResultSetException inside the block, so the stream
        // gets that error rather than a null, though the type allows null.
        val exhibitor = db.rows(ExhibitorDB::class.java, "SELECT * FROM bravano WHERE id = ?", id).firstOrNull()
            ?: throw EmptyResultSetException("No exhibitor $id")
        // Each joined list is its own query on exhibitorId. Map locations come through the join
        // table, so a location appears once for each matching join row.
        ExhibitorWithJoinsDB(exhibitor,
            db.rows(ExhibitorContactPersonDB::class.java, "SELECT * FROM exhibitor_contact_persons WHERE exhibitorId = ?", id),
            db.rows(ExhibitorContactUserDB::class.java, "SELECT * FROM exhibitor_contact_users WHERE exhibitorId = ?", id),
            db.rows(ExhibitorAttachmentDB::class.java, "SELECT * FROM exhibitor_attachments WHERE exhibitorId = ?", id),
            db.rows(InteractiveMapLocationDB::class.java, "SELECT interactive_map_locations.* FROM interactive_map_locations " +
                    "JOIN interactive_map_location_exhibitor_join ON interactive_map_location_id = interactiveMapLocationId " +
                    "WHERE exhibitorId = ?", id))
    }

    // This reads once, with no ORDER BY, unlike streamItems, which sorts by `order`.
    override fun observeItems(page: Int): Single<List<ExhibitorDB?>> = single {
        db.rows(ExhibitorDB::class.java, "SELECT * FROM bravano WHERE eventComponentId = ?", page)
    }

    /** A component's exhibitors whose name, subname or tags match the pattern (`*` for any text). */
    override fun observeItemsFor(page: Int, searchQuery: String?): Single<List<ExhibitorDB?>> = single {
        // A null query becomes an empty pattern, which matches only empty fields, and no wildcards
        // are added. For example, "cof*" becomes "cof%", which matches "Coffee Bar" because
        // SQLite's LIKE ignores ASCII case.
        val pattern = searchQuery.orEmpty().replace('*', '%')
        // The one pattern is bound three times, once for each column; `order` takes backticks
        // because it is an SQL keyword.
        db.rows(ExhibitorDB::class.java, "SELECT * FROM bravano WHERE eventComponentId = ? AND " +
                "(name LIKE ? OR subname LIKE ? OR tags LIKE ?) ORDER BY `order`", page, pattern, pattern, pattern)
    }

    // These are the same rows as observeItems, but sorted by `order` and emitted through
    // db.observable.
    override fun streamItems(page: Int): Observable<List<ExhibitorDB?>> = db.observable(EXHIBITOR_TABLES) {
        db.rows(ExhibitorDB::class.java, "SELECT * FROM bravano WHERE eventComponentId = ? ORDER BY `order`", page)
    }
}
