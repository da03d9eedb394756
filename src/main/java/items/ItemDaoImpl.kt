package items

import androidx.room.RoomDatabase
import app.exhibitor.db.ExhibitorDB
import com.quaderel.data.database.Table

/** The exhibitors DAO on `bravano` (its search table `bravano_fts` follows it by trigger). */
class ItemDaoImpl(db: RoomDatabase) : ItemDao() {
    private val table = Table(db, "bravano", ExhibitorDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)
}
