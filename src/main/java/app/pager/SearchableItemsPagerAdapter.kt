/*
 * Declares two abstract page-based reads of venue-with-category rows: a query-filtered one-shot
 * Single and an unfiltered Flowable stream.
 */
package app.pager

import androidx.fragment.app.BaseDao
import app.venues.cache.VenueWithCategoryDB
import io.reactivex.Flowable
import io.reactivex.Single

abstract class SearchableItemsPagerAdapter : BaseDao() {

    abstract fun searchItemsPage(searchQuery: String, page: Int): Single<List<VenueWithCategoryDB>>

    abstract fun loadItemsPage(page: Int): Flowable<List<VenueWithCategoryDB>>

}
