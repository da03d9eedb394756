package app.pager

import androidx.fragment.app.BaseDao
import app.venues.cache.VenuesCategoryDB
import app.venues.cache.VenuesCategoryWithCountDB
import reactive.Flow
import reactive.SingleSource

abstract class ItemPagerController : BaseDao() {

    abstract fun observeItems(page: Int): SingleSource<List<VenuesCategoryDB>>

    /**
     * Detail loading returns categories with counts, unlike observeItems, which returns bare
     * categories.
     */
    abstract fun loadItemDetails(page: Int): Flow<List<VenuesCategoryWithCountDB>>

    abstract fun selectPage(page: Int)

}
