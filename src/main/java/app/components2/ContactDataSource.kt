package app.components2

import androidx.fragment.app.BaseDao
import eventdb.DbEventTimes
import eventdb.DbEventWithComponents
import qq.h
import qq.o_2

/**
 * The id and list accessors take no argument, so they share one set across components. getItems is
 * keyed by eventId.
 */
abstract class ContactDataSource : BaseDao() {
    abstract fun setIds(it: List<Int>)
    abstract fun getIds(): List<Int>
    abstract fun observeIds(): o_2<List<Int>>
    abstract fun getItems(eventId: Int): List<DbEventTimes>
    abstract fun observeItems(componentId: Int): o_2<List<DbEventWithComponents>>
    abstract fun observeList(): o_2<List<DbEventTimes>>
    abstract fun observeItem(componentId: Int): h<DbEventWithComponents>
    abstract fun observeSingle(): h<List<DbEventTimes>>
}
