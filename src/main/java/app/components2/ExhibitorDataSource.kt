/*
 * Abstract BaseDao subtype in which setIds writes the id list, getIdsForDay takes a day number,
 * and every other read is keyed by a component id.
 */
package app.components2

import androidx.fragment.app.BaseDao
import eventdb.DbComponent
import io.reactivex.Observable
import io.reactivex.Single

abstract class ExhibitorDataSource : BaseDao() {
    abstract fun setIds(it: List<Int>)
    abstract fun getIds(componentId: Int): List<Int>
    abstract fun observeItems(componentId: Int): Single<List<DbComponent>>
    abstract fun observeFavorites(componentId: Int): Single<List<DbComponent>>
    abstract fun observeSchedule(componentId: Int): Single<List<DbComponent>>
    abstract fun observeMeetings(componentId: Int): Single<List<DbComponent>>
    abstract fun getIdsForDay(day: Int): List<Int>
    abstract fun observeSessions(componentId: Int): Single<List<DbComponent>>
    abstract fun observeSpeakers(componentId: Int): Single<List<DbComponent>>
    /**
     * Emits integers rather than DbComponent rows, and emits them once as a Single.
     */
    abstract fun observeCounts(componentId: Int): Single<List<Int>>
    /**
     * The only Observable here, so unlike the Single reads it can emit updated lists over time.
     */
    abstract fun observeAttendees(componentId: Int): Observable<List<DbComponent>>
}
