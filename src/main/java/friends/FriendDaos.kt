/*
 * Two DAOs send their base class's insert and update calls to a Table, each bound to one table
 * name and row class. The two classes differ only in the table and the row type.
 */
package friends

import androidx.room.RoomDatabase
import app.friends.FriendDB
import app.friends.FriendInvitationDB
import com.quaderel.data.database.Table

/** The friends DAO on `friends`: the ids of the signed-in user's friends. */
class FriendDaoImpl(db: RoomDatabase) : FriendDao() {
    /**
     * Every write through this DAO goes through this one Table on the friends table, with FriendDB
     * as its row class.
     */
    private val table = Table(db, "friends", FriendDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    /**
     * A list is handed to insertAll in one call rather than inserted row by row.
     */
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)
}

/** The friend invitations DAO on `friend_invitations`. */
class FriendListDaoImpl(db: RoomDatabase) : FriendListDao() {
    private val table = Table(db, "friend_invitations", FriendInvitationDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)
}
