/*
 * Supplies a paged, lifecycle-aware list of news items for a component, filtered by category ids.
 */
package app.data.mapping

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import socialmedia.SocialMediaNewsItem

interface VenuePagedListProvider {

    fun getPagedVenues(
        componentId: Int,
        venueCategories: List<Int>
    ): LiveData<PagedList<SocialMediaNewsItem>>
}
