package app.components2

import androidx.fragment.app.BaseDao
import eventdb.DayDB
import app.components2.db.DbAgendaItem
import qq.h
import qq.o_2

/**
 * Counts and items are both keyed by componentId. setIds takes a plain id list.
 */
abstract class AgendaDataSource : BaseDao() {
    abstract fun setIds(it: List<Int>)
    abstract fun getIds(componentId: Int): List<Int>
    abstract fun observeCounts(componentId: Int): o_2<List<DayDB>>
    abstract fun observeItems(componentId: Int): h<List<DbAgendaItem>>
}
