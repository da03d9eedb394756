/*
 * Backs the two resources DAOs with SQL run on a RoomDatabase. ResourceLocalDataSourceImpl writes
 * categories and resources together and reads each category with its resources.
 * ResourceRemoteDataSourceImpl reads resources alone and reaches their component through a join on
 * their category.
 */
package resources

import androidx.room.RoomDatabase
import com.quaderel.data.database.Table
import com.quaderel.data.database.flowable
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import com.quaderel.data.database.write
import io.reactivex.Flowable
import io.reactivex.Single

/** A component's resource categories, each with its resources in order. */
private fun RoomDatabase.categoriesWithResources(componentId: Int) =
    rows(ResourceCategoryDB::class.java, "SELECT * FROM resource_categories WHERE eventComponentId = ? ORDER BY `order`", componentId).map { category ->
        ResourceCategoryWithResourcesDB(category, rows(ResourceDB::class.java, "SELECT * FROM resources WHERE resourcesCategoryId = ? ORDER BY `order`", category.id))
    }

/** The resource categories DAO on `resource_categories` (and `resources`, saved with them). */
class ResourceLocalDataSourceImpl(private val db: RoomDatabase) : ResourceLocalDataSource() {
    private val table = Table(db, "resource_categories", ResourceCategoryDB::class.java)
    private val resources = Table(db, "resources", ResourceDB::class.java)
    /**
     * BaseDao's generic inserts and updates all go to resource_categories, whatever the entity.
     */
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    override fun saveResources(resources: ResourceCategoriesWithResourcesDB) {
        // Categories and resources are written in one db.write block. REPLACE overwrites rows
        // whose key already exists, and rows absent from the body stay in place.
        db.write {
            table.insertAll(resources.categories, "REPLACE")
            // The this. is needed because the parameter resources shadows the resources table.
            this.resources.insertAll(resources.resources, "REPLACE")
        }
    }

    /**
     * Runs one query for the categories, then one more per category for its resources.
     */
    override fun getResourcesForComponent(componentId: Int): Single<List<ResourceCategoryWithResourcesDB>> = single { db.categoriesWithResources(componentId) }

    /**
     * The eventId value is matched against eventComponentId, as a component id.
     */
    override fun observeResourceCategories(eventId: Int): Flowable<List<ResourceCategoryWithResourcesDB>> =
        db.flowable(arrayOf("resource_categories", "resources")) { db.categoriesWithResources(eventId) }
}

/** The resources DAO on `resources`: a component's resources, all or those whose title matches. */
class ResourceRemoteDataSourceImpl(private val db: RoomDatabase) : ResourceRemoteDataSource() {
    private val table = Table(db, "resources", ResourceDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Callers append more conditions and the ordering, and a list argument fills IN (?).
     */
    private val ofComponents = "SELECT resources.* FROM resources INNER JOIN resource_categories ON resource_categories.id = resources.resourcesCategoryId WHERE eventComponentId IN (?)"

    override fun getResourcesByComponentIds(componentIds: List<Int>): Single<List<ResourceDB>> = single {
        // Sorted by category order first, then by resource order within a category.
        db.rows(ResourceDB::class.java, "$ofComponents ORDER BY resource_categories.`order`, resources.`order`", componentIds)
    }

    override fun getFilteredResources(eventId: Int, componentId: Int, filter: String?): Single<List<ResourceDB>> = single {
        // eventId is unused. filter is bound twice: null keeps every resource, otherwise titles
        // containing it match, ASCII case-insensitively, so "key" matches "Keynote". Any % and _
        // in filter act as wildcards.
        db.rows(ResourceDB::class.java, "$ofComponents AND (? IS NULL OR title LIKE '%' || ? || '%') ORDER BY resource_categories.`order`, resources.`order`", listOf(componentId), filter, filter)
    }

    override fun getResources(eventId: Int, componentId: Int): Single<List<ResourceDB>> = single {
        db.rows(ResourceDB::class.java, "$ofComponents ORDER BY resource_categories.`order`, resources.`order`", listOf(componentId))
    }
}
