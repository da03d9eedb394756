package contacts

import androidx.fragment.app.q_2

/**
 * A DAO that RoomDB hands out; no caller reads a query of it, so it has only the insert and update
 * of its base class.
 */
abstract class ContactsEntryDao : q_2()
