/*
 * Declares abstract page-based reads of venue category rows: a one-shot Single, a Flowable stream
 * with counts, and a page setter.
 */
package app.pager

import androidx.fragment.app.BaseDao
import app.venues.cache.VenuesCategoryDB
import app.venues.cache.VenuesCategoryWithCountDB
import io.reactivex.Flowable
import io.reactivex.Single

abstract class ItemPagerController : BaseDao() {

    abstract fun observeItems(page: Int): Single<List<VenuesCategoryDB>>

    abstract fun loadItemDetails(page: Int): Flowable<List<VenuesCategoryWithCountDB>>

    abstract fun selectPage(page: Int)

}
