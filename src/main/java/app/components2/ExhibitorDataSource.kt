package app.components2

import androidx.fragment.app.BaseDao
import eventdb.DbComponent
import qq.h
import qq.o_2

/**
 * Most queries are keyed by componentId. getIdsForDay takes a day instead. observeAttendees
 * returns a different wrapper type from the other observe methods.
 */
abstract class ExhibitorDataSource : BaseDao() {
    abstract fun setIds(it: List<Int>)
    abstract fun getIds(componentId: Int): List<Int>
    abstract fun observeItems(componentId: Int): o_2<List<DbComponent>>
    abstract fun observeFavorites(componentId: Int): o_2<List<DbComponent>>
    abstract fun observeSchedule(componentId: Int): o_2<List<DbComponent>>
    abstract fun observeMeetings(componentId: Int): o_2<List<DbComponent>>
    abstract fun getIdsForDay(day: Int): List<Int>
    abstract fun observeSessions(componentId: Int): o_2<List<DbComponent>>
    abstract fun observeSpeakers(componentId: Int): o_2<List<DbComponent>>
    abstract fun observeCounts(componentId: Int): o_2<List<Int>>
    abstract fun observeAttendees(componentId: Int): h<List<DbComponent>>
}
