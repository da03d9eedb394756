/*
 * Abstract BaseDao contract over BannerDb rows selected by a row number: a one-shot read, a
 * streaming read, an id lookup and a bulk update of selected ids.
 */
package bookingui

import androidx.fragment.app.BaseDao
import banner.BannerDB as BannerDb
import io.reactivex.Observable
import io.reactivex.Single

abstract class BookingDataSource : BaseDao() {

    abstract fun observeItems(row: Int): Single<MutableList<BannerDb>>

    abstract fun flowItems(row: Int): Observable<List<BannerDb>>

    abstract fun getIdsForDay(row: Int): List<Int>

    abstract fun updateSelectedIds(ids: List<Int>)
}
