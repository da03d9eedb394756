/*
 * Abstract BaseDao subtype that stores an id list and reads ids, event times and events with their
 * components. Some reads return lists directly, some emit once as a Single, and observeItem and
 * observeSingle return an Observable that can emit more than once.
 */
package app.components2

import androidx.fragment.app.BaseDao
import eventdb.DbEventTimes
import eventdb.DbEventWithComponents
import io.reactivex.Observable
import io.reactivex.Single

abstract class ContactDataSource : BaseDao() {
    abstract fun setIds(it: List<Int>)
    abstract fun getIds(): List<Int>
    abstract fun observeIds(): Single<List<Int>>
    abstract fun getItems(eventId: Int): List<DbEventTimes>
    abstract fun observeItems(componentId: Int): Single<List<DbEventWithComponents>>
    abstract fun observeList(): Single<List<DbEventTimes>>
    abstract fun observeItem(componentId: Int): Observable<DbEventWithComponents>
    abstract fun observeSingle(): Observable<List<DbEventTimes>>
}
