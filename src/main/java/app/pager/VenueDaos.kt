/*
 * Reads and writes a map component's venues and venue categories for the venue screens. Every
 * venue query starts from VENUES, whose first placeholder is the component id. venuesWithCategory
 * appends the rest of the query and reads each row as a venue followed by its category. The
 * categories DAO also reports how many venues each category holds, and deletes a component's
 * categories.
 */
package app.pager

import androidx.room.RoomDatabase
import app.venues.cache.VenueDB
import app.venues.cache.VenueWithCategoryDB
import app.venues.cache.VenuesCategoryDB
import app.venues.cache.VenuesCategoryWithCountDB
import com.quaderel.data.database.Rows
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.flowable
import com.quaderel.data.database.rows
import com.quaderel.data.database.select
import com.quaderel.data.database.single
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The INNER JOIN leaves out any venue whose category row is absent.
 */
private const val VENUES = "SELECT venues.*, venues_categories.* FROM venues INNER JOIN venues_categories ON venues_categories.venues_category_id = venues.venuesCategoryId WHERE componentId = ?"

/**
 * where must start with AND or ORDER BY, because VENUES already ends in a WHERE. The category's
 * columns begin right after the venue's width.
 */
private fun RoomDatabase.venuesWithCategory(where: String, vararg args: Any?) = select("$VENUES $where", *args) {
    VenueWithCategoryDB(Rows.read(it, VenueDB::class.java), Rows.read(it, VenuesCategoryDB::class.java, Rows.width(VenueDB::class.java)))
}

/** The venues DAO on `venues`: a component's venues with their category, all or those matching a search. */
class SearchableItemsPagerAdapterImpl(private val db: RoomDatabase) : SearchableItemsPagerAdapter() {
    private val table = Table(db, "venues", VenueDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    override fun searchItemsPage(searchQuery: String, page: Int): Single<List<VenueWithCategoryDB>> = single {
        // page fills the component id, and searchQuery fills both LIKE placeholders. "cafe"
        // matches any venue whose name or address contains it, while % and _ in the query act as
        // LIKE wildcards.
        db.venuesWithCategory("AND (venue_name LIKE '%' || ? || '%' OR address LIKE '%' || ? || '%') ORDER BY venues_categories.`order`, venue_name", page, searchQuery, searchQuery)
    }

    /**
     * The list is ordered by category order and then by name, the same ordering the search uses.
     */
    override fun loadItemsPage(page: Int): Flowable<List<VenueWithCategoryDB>> = db.flowable(arrayOf("venues", "venues_categories")) {
        db.venuesWithCategory("ORDER BY venues_categories.`order`, venue_name", page)
    }
}

/** The venue categories DAO on `venues_categories`: a component's categories, with how many venues each holds. */
class ItemPagerControllerImpl(private val db: RoomDatabase) : ItemPagerController() {
    private val table = Table(db, "venues_categories", VenuesCategoryDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    override fun observeItems(page: Int): Single<List<VenuesCategoryDB>> = single {
        db.rows(VenuesCategoryDB::class.java, "SELECT * FROM venues_categories WHERE componentId = ? ORDER BY `order`", page)
    }

    override fun loadItemDetails(page: Int): Flowable<List<VenuesCategoryWithCountDB>> = db.flowable(arrayOf("venues", "venues_categories")) {
        // Each category's venue count is the column after the category's own columns, read at the
        // category's width.
        db.select("SELECT venues_categories.*, (SELECT COUNT(*) FROM venues WHERE venuesCategoryId = venues_category_id) FROM venues_categories WHERE componentId = ? ORDER BY `order`", page) {
            VenuesCategoryWithCountDB(Rows.read(it, VenuesCategoryDB::class.java), it.getInt(Rows.width(VenuesCategoryDB::class.java)))
        }
    }

    /**
     * Deletes only category rows; this statement leaves the component's venues in place.
     */
    override fun selectPage(page: Int) {
        db.exec("DELETE FROM venues_categories WHERE componentId = ?", page)
    }
}
