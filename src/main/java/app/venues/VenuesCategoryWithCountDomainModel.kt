/*
 * Wraps a venue category and its venue count as a filter item, with the category name, the id as a
 * string and one fixed colour.
 */
package app.venues

import app.components.FilterItem2 as FilterItem
import com.quaderel.domain.venues.model.VenuesCategoryDomainModel

data class VenuesCategoryWithCountDomainModel(
    val category: VenuesCategoryDomainModel,
    val venuesCount: Int
) : FilterItem {
    override val filterName: String
        get() = category.name

    override val filterId: String
        get() = category.id.toString()

    override val filterColor: String
        get() = "#E00000"
}
