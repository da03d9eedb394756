package app.pager

import androidx.fragment.app.q_2
import app.venues.cache.VenueWithCategoryDB
import reactive.Flow
import reactive.SingleSource

abstract class SearchableItemsPagerAdapter : q_2() {

    /**
     * Search results are paged by the same page index that plain loading uses.
     */
    abstract fun searchItemsPage(searchQuery: String, page: Int): SingleSource<List<VenueWithCategoryDB>>

    abstract fun loadItemsPage(page: Int): Flow<List<VenueWithCategoryDB>>

}
