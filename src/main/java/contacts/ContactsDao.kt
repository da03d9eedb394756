package contacts

import androidx.fragment.app.BaseDao

/**
 * A DAO that RoomDB hands out; no caller reads a query of it, so it has only the insert and update
 * of its base class.
 */
abstract class ContactsDao : BaseDao()
