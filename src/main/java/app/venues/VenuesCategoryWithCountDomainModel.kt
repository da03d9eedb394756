package app.venues

import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.venues.model.VenuesCategoryDomainModel

data class VenuesCategoryWithCountDomainModel(
    val category: VenuesCategoryDomainModel,
    val venuesCount: Int
) : FilterItem {
    /**
     * Read from the category on each access, not stored here.
     */
    override val filterName: String
        get() = category.name

    override val filterId: String
        get() = category.filterId

    /**
     * Every category gets the same color.
     */
    override val filterColor: String
        get() = "#E00000"
}
