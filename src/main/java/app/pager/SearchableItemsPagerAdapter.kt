package app.pager

import androidx.fragment.app.BaseDao
import app.venues.cache.VenueWithCategoryDB
import reactive.Flow
import reactive.SingleSource

abstract class SearchableItemsPagerAdapter : BaseDao() {

    /**
     * Search results are paged by the same page index that plain loading uses.
     */
    abstract fun searchItemsPage(searchQuery: String, page: Int): SingleSource<List<VenueWithCategoryDB>>

    abstract fun loadItemsPage(page: Int): Flow<List<VenueWithCategoryDB>>

}
