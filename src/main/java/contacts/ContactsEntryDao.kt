package contacts

import androidx.fragment.app.BaseDao
import checkin.CheckInUserDB
import io.reactivex.Observable

/**
 * The admin check-in's list as the device keeps it (check_in_users; app.local.LocalDataSource):
 * the users of the pages loaded, in their order.
 */
abstract class ContactsEntryDao : BaseDao() {

    /** The kept users, again each time they change. */
    abstract fun getSavedAccounts(): Observable<List<CheckInUserDB>>

    /** Keeps a page of users: a first page replaces the list, a later one is added to it. */
    abstract fun savePage(users: List<CheckInUserDB>, firstPage: Boolean)
}
