/*
 * Gives a Room database two DAOs built on the project's database helpers. Each keeps a Table for
 * its table and row class and sends the base class's inserts and updates to it. The check-in DAO
 * also has an ordered read and a paged write.
 */
package contacts

import androidx.room.RoomDatabase
import app.exhibitor.db.ExhibitorContactUserDB
import checkin.CheckInUserDB
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.observable
import com.quaderel.data.database.rows
import com.quaderel.data.database.write

/** The exhibitor contact users DAO on `exhibitor_contact_users`. */
class ContactsDaoImpl(db: RoomDatabase) : ContactsDao() {
    private val table = Table(db, "exhibitor_contact_users", ExhibitorContactUserDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)
}

/** The check-in users DAO on `check_in_users`. */
class ContactsEntryDaoImpl(private val db: RoomDatabase) : ContactsEntryDao() {
    private val table = Table(db, "check_in_users", CheckInUserDB::class.java)
    /**
     * Ordering by rowid returns the rows in the order the table holds them, not sorted by any
     * column.
     */
    override fun getSavedAccounts() = db.observable(arrayOf("check_in_users")) {
        db.rows(CheckInUserDB::class.java, "SELECT * FROM check_in_users ORDER BY rowid")
    }
    /**
     * The delete and the insert run inside one db.write call. With REPLACE, a user saved from an
     * earlier page is overwritten instead of failing on its key. The trailing Unit makes the block
     * return nothing.
     */
    override fun savePage(users: List<CheckInUserDB>, firstPage: Boolean) = db.write {
        if (firstPage) db.exec("DELETE FROM check_in_users")
        table.insertAll(users, "REPLACE")
        Unit
    }
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)
}
