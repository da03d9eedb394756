/*
 * Gives three exhibitor tables their DAO queries, one class per table: files, contact persons and
 * contact users. Each class sends its insert and update calls to a Table bound to its table name
 * and row class. Its own queries go to the database helpers, with list arguments filling the IN
 * placeholders. In each class, one query maps exhibitor ids to row ids and another deletes by row
 * id, so the ids found for an exhibitor can be handed straight to the delete.
 */
package app.exhibitor.contacts

import androidx.room.EmptyResultSetException
import androidx.room.RoomDatabase
import app.exhibitor.db.ExhibitorAttachmentDB
import app.exhibitor.db.ExhibitorContactPersonDB
import app.exhibitor.db.ExhibitorContactUserDB
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.ints
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import com.quaderel.data.database.strings
import io.reactivex.Single

/** The exhibitor files DAO on `exhibitor_attachments`, with the queries of ExhibitorAttachmentDao (the generated copy, still listed). */
class IdListOpsImpl(private val db: RoomDatabase) : IdListOps() {
    private val table = Table(db, "exhibitor_attachments", ExhibitorAttachmentDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Takes exhibitor ids and returns file ids, while setIds takes file ids.
     */
    override fun filterIds(ids: List<Int>): List<Int> =
        db.ints("SELECT exhibitor_attachment_id FROM exhibitor_attachments WHERE exhibitorId IN (?)", ids)

    override fun setIds(list: List<Int>) {
        db.exec("DELETE FROM exhibitor_attachments WHERE exhibitor_attachment_id IN (?)", list)
    }
}

/** The exhibitor contact persons DAO on `exhibitor_contact_persons`, with the queries of ContactPersonDaoImpl (the generated copy, still listed). */
class ItemIdOpsImpl(private val db: RoomDatabase) : ItemIdOps() {
    private val table = Table(db, "exhibitor_contact_persons", ExhibitorContactPersonDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Takes exhibitor ids and returns contact person ids, the kind setItemIds deletes by.
     */
    override fun mapItemIds(ids: List<Int>): List<Int> = db.ints("SELECT id FROM exhibitor_contact_persons WHERE exhibitorId IN (?)", ids)

    override fun setItemIds(list: List<Int>) {
        db.exec("DELETE FROM exhibitor_contact_persons WHERE id IN (?)", list)
    }
}

/** The exhibitor contact users DAO on `exhibitor_contact_users`, with the queries of ExhibitorContactUserDao (the generated copy, still listed). */
class UuidListOpsImpl(private val db: RoomDatabase) : UuidListOps() {
    private val table = Table(db, "exhibitor_contact_users", ExhibitorContactUserDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * When no row matches, the Single fails with Room's EmptyResultSetException. It therefore
     * never emits null, despite the nullable type.
     */
    override fun loadUser(uuid: String): Single<ExhibitorContactUserDB?> = single {
        db.rows(ExhibitorContactUserDB::class.java, "SELECT * FROM exhibitor_contact_users WHERE exhibitor_contact_user_id = ?", uuid)
            .firstOrNull() ?: throw EmptyResultSetException("No exhibitor contact user $uuid")
    }

    override fun setUuids(list: List<String>) {
        db.exec("DELETE FROM exhibitor_contact_users WHERE exhibitor_contact_user_id IN (?)", list)
    }

    /**
     * Takes exhibitor ids and returns contact user ids, read as strings, the key type that
     * loadUser and setUuids take.
     */
    override fun toUuids(ids: List<Int>): List<String> =
        db.strings("SELECT exhibitor_contact_user_id FROM exhibitor_contact_users WHERE exhibitorId IN (?)", ids)
}
