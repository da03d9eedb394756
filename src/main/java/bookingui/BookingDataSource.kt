package bookingui

import androidx.fragment.app.BaseDao
import banner.BannerDB as BannerDb
import qq.h
import qq.o_2

/**
 * Implementations supply booking items by row index and take the selected ids.
 */
abstract class BookingDataSource : BaseDao() {

    abstract fun observeItems(row: Int): o_2<MutableList<BannerDb>>

    abstract fun flowItems(row: Int): h<List<BannerDb>>

    abstract fun getIdsForDay(row: Int): List<Int>

    abstract fun updateSelectedIds(ids: List<Int>)
}
