/*
 * A Room DAO over the banners table. Writes go through a Table bound to BannerDB, reads by event
 * or by target component are sorted on the `order` column, and ids are read and deleted with plain
 * SQL.
 */
package bookingui

import androidx.room.RoomDatabase
import banner.BannerDB
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.ints
import com.quaderel.data.database.observable
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import io.reactivex.Observable
import io.reactivex.Single

/** The banners DAO on `banners`: an event's banners (or a screen's) in their order. */
class BookingDataSourceImpl(private val db: RoomDatabase) : BookingDataSource() {
    private val table = Table(db, "banners", BannerDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Back-quoted because ORDER is an SQL keyword.
     */
    private val ofEvent = "SELECT * FROM banners WHERE eventId = ? ORDER BY `order`"

    /**
     * Copied into a MutableList to match the declared return type.
     */
    override fun observeItems(row: Int): Single<MutableList<BannerDB>> = single { db.rows(BannerDB::class.java, ofEvent, row).toMutableList() }

    /** The banners shown in a component's screen (those that target it). */
    override fun flowItems(row: Int): Observable<List<BannerDB>> =
        db.observable(arrayOf("banners")) { db.rows(BannerDB::class.java, "SELECT * FROM banners WHERE targetComponentId = ? ORDER BY `order`", row) }

    /**
     * The ids of every banner stored for the event, in no set order.
     */
    override fun getIdsForDay(row: Int): List<Int> = db.ints("SELECT banner_id FROM banners WHERE eventId = ?", row)

    override fun updateSelectedIds(ids: List<Int>) {
        // Deletes the banners whose banner_id is in the list.
        db.exec("DELETE FROM banners WHERE banner_id IN (?)", ids)
    }
}
