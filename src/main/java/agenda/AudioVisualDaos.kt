/*
 * Backs two DAOs with raw SQL over a RoomDatabase: one reads and writes `audio_visuals` rows, the
 * other `audio_visuals_categories` rows. Each DAO keeps a Table helper for its entity writes and
 * returns its reads as a Single. Items link to a category through jalveTecCategoryId, and
 * categories belong to a component through componentId. The search query joins these two links.
 */
package agenda

import androidx.room.RoomDatabase
import app.telberia.AudioVisualDB
import app.telberia.JalveTecCategoryDB
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import io.reactivex.Single

/** The audio-visuals DAO on `audio_visuals`: a category's items, all or those whose title matches. */
class AgendaFragmentImpl(private val db: RoomDatabase) : AgendaFragmentBase() {
    /**
     * Routes all four entity writes of this DAO to the audio_visuals table as AudioVisualDB rows.
     */
    private val table = Table(db, "audio_visuals", AudioVisualDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * The position argument is bound as the jalveTecCategoryId value, so it selects every item of
     * one category.
     */
    override fun observeItemsByPosition(position: Int): Single<List<AudioVisualDB>> = single {
        db.rows(AudioVisualDB::class.java, "SELECT * FROM audio_visuals WHERE jalveTecCategoryId = ?", position)
    }

    /**
     * LIKE with '%' on both sides is a substring match, and SQLite's LIKE ignores ASCII case by
     * default. The query "jazz" matches "Jazz night" and "Late jazz", and an empty query matches
     * every title of the category. Parameters bind in order: position first, then query.
     */
    override fun observeItemsByQuery(query: String, position: Int): Single<List<AudioVisualDB>> = single {
        db.rows(AudioVisualDB::class.java, "SELECT * FROM audio_visuals WHERE jalveTecCategoryId = ? AND title LIKE '%' || ? || '%'", position, query)
    }

    /**
     * The join keeps only items whose category has componentId equal to position, so this searches
     * across all categories of one component. Selecting audio_visuals.* returns only item columns,
     * so the rows map to AudioVisualDB.
     */
    override fun observeSearchItems(query: String, position: Int): Single<List<AudioVisualDB>> = single {
        db.rows(AudioVisualDB::class.java, "SELECT audio_visuals.* FROM audio_visuals INNER JOIN audio_visuals_categories ON audio_visuals_category_id = jalveTecCategoryId WHERE componentId = ? AND title LIKE '%' || ? || '%'", position, query)
    }
}

/** The audio-visual categories DAO on `audio_visuals_categories`. */
class AgendaPagerImpl(private val db: RoomDatabase) : AgendaPagerBase() {
    /**
     * Routes all four entity writes of this DAO to audio_visuals_categories as JalveTecCategoryDB
     * rows.
     */
    private val table = Table(db, "audio_visuals_categories", JalveTecCategoryDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    override fun observeDayItems(position: Int): Single<List<JalveTecCategoryDB>> = single {
        db.rows(JalveTecCategoryDB::class.java, "SELECT * FROM audio_visuals_categories WHERE componentId = ?", position)
    }

    /**
     * Deletes every category row whose componentId equals position. This statement leaves the item
     * rows in audio_visuals as they are.
     */
    override fun selectPosition(position: Int) {
        db.exec("DELETE FROM audio_visuals_categories WHERE componentId = ?", position)
    }
}
