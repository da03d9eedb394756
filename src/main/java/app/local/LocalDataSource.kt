package app.local

/** The admin check-in's list as the device keeps it: the check_in_users DAO that RoomDB hands out. */
typealias LocalDataSource = contacts.ContactsEntryDao
