/*
 * Abstract BaseDao subtype that stores integer ids and reads per-component ids, day counts and
 * agenda items, the last two as RxJava streams.
 */
package app.components2

import androidx.fragment.app.BaseDao
import eventdb.DayDB
import app.components2.db.DbAgendaItem
import io.reactivex.Observable
import io.reactivex.Single

abstract class AgendaDataSource : BaseDao() {
    abstract fun setIds(it: List<Int>)
    abstract fun getIds(componentId: Int): List<Int>
    abstract fun observeCounts(componentId: Int): Single<List<DayDB>>
    abstract fun observeItems(componentId: Int): Observable<List<DbAgendaItem>>
}
