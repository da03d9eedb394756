/*
 * Three Room DAOs over the partner tables: categories, contact persons and partners. Each one's
 * write overrides go to a Table bound to its table name and row class. Reads run raw SQL through
 * the rows and ints helpers with positional arguments. Reactive reads wrap those queries in single
 * or observable. Deletes by id lists go through exec.
 */
package userdata

import androidx.room.EmptyResultSetException
import androidx.room.RoomDatabase
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.ints
import com.quaderel.data.database.observable
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import io.reactivex.Observable
import io.reactivex.Single
import partners.db.PartnerContactPersonDB
import partners.db.PartnerDB
import partners.db.PartnersCategoryDB
import partners.db.PartnersCategoryWithPartnersDB

/** The partner categories DAO on `partners_categories`: a component's categories with their partners. */
class EventTagDaoImpl(private val db: RoomDatabase) : EventTagDao() {
    /**
     * Carries the table name and row class for the four write overrides below.
     */
    private val table = Table(db, "partners_categories", PartnersCategoryDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Shared by getTagsFlow and getTagsByEvent, so both list a component's categories by level and
     * then by `order`; `order` is quoted because ORDER is an SQL keyword.
     */
    private val ofComponent = "SELECT * FROM partners_categories WHERE partnersComponentId = ? ORDER BY level, `order`"

    /**
     * The observable is given both table names because each emitted list is built from both
     * tables.
     */
    override fun getTagsFlow(eventId: Int): Observable<List<PartnersCategoryWithPartnersDB>> = db.observable(arrayOf("partners_categories", "partners")) {
        // One more query per category fetches its partners, so a component with 3 categories costs
        // 4 queries per emission.
        db.rows(PartnersCategoryDB::class.java, ofComponent, eventId).map { category ->
            PartnersCategoryWithPartnersDB(category, db.rows(PartnerDB::class.java, "SELECT * FROM partners WHERE partnersCategoryId = ? ORDER BY `order`", category.id))
        }
    }

    /**
     * The same categories as getTagsFlow, without their partners, read once.
     */
    override fun getTagsByEvent(eventId: Int): Single<List<PartnersCategoryDB>> = single { db.rows(PartnersCategoryDB::class.java, ofComponent, eventId) }

    /**
     * Not wrapped in single, so the query runs on the caller's thread.
     */
    override fun getTagIds(eventId: Int): List<Int> = db.ints("SELECT id FROM partners_categories WHERE partnersComponentId = ?", eventId)

    override fun updateTags(tagIds: List<Int>) {
        // Only deletes: categories whose id is in tagIds are removed, and nothing is inserted or
        // changed.
        db.exec("DELETE FROM partners_categories WHERE id IN (?)", tagIds)
    }
}

/** The partner contact persons DAO on `partner_contact_persons`. */
class EventTagCountDaoImpl(private val db: RoomDatabase) : EventTagCountDao() {
    private val table = Table(db, "partner_contact_persons", PartnerContactPersonDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    override fun getTagCounts(eventId: Int): Single<List<PartnerContactPersonDB>> = single {
        // The eventId argument fills the partnerId slot.
        db.rows(PartnerContactPersonDB::class.java, "SELECT * FROM partner_contact_persons WHERE partnerId = ? ORDER BY `order`", eventId)
    }

    override fun deleteOthers(partnerIds: List<Int>, keptIds: List<Int>) {
        // Removes the listed partners' contact persons that are not in keptIds. For partnerIds [5]
        // and keptIds [10, 11], partner 5's row 12 goes, while rows of partner 6 are untouched.
        db.exec("DELETE FROM partner_contact_persons WHERE partnerId IN (?) AND id NOT IN (?)", partnerIds, keptIds)
    }
}

/** The partners DAO on `partners`: a partner, several by id, and a component's partners by name. */
class EventTagSearchDaoImpl(private val db: RoomDatabase) : EventTagSearchDao() {
    private val table = Table(db, "partners", PartnerDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    override fun getTagById(tagId: Int): Single<PartnerDB> = single {
        // When no row matches, subscribers get an EmptyResultSetException error instead of a null
        // partner.
        db.rows(PartnerDB::class.java, "SELECT * FROM partners WHERE id = ?", tagId).firstOrNull() ?: throw EmptyResultSetException("No partner $tagId")
    }

    override fun getTagsByIds(tagIds: List<Int>): Single<List<PartnerDB>> = single {
        // Rows come back sorted by `order`, not in the order of tagIds.
        db.rows(PartnerDB::class.java, "SELECT * FROM partners WHERE id IN (?) ORDER BY `order`", tagIds)
    }

    /**
     * The eventId argument fills the partnersCategoryId slot, so this lists one category's partner
     * ids.
     */
    override fun getTagIds(eventId: Int): List<Int> = db.ints("SELECT id FROM partners WHERE partnersCategoryId = ?", eventId)

    override fun searchTags(tagName: String, limit: Int): Single<List<PartnerDB>> = single {
        // The join reaches the category's partnersComponentId, and the LIKE pattern matches names
        // that hold the text anywhere. Arguments bind to the two ? marks in the order given.
        db.rows(PartnerDB::class.java, "SELECT partners.* FROM partners INNER JOIN partners_categories ON partners_categories.id = partners.partnersCategoryId WHERE partnersComponentId = ? AND partners.name LIKE '%' || ? || '%' ORDER BY partners.name", limit, tagName)
    }

    override fun updateTags(tagIds: List<Int>) {
        db.exec("DELETE FROM partners WHERE id IN (?)", tagIds)
    }
}
