/*
 * Pairs a titled live stream of paged events with an optional list id and optional user
 * coordinates. Both optional values default to null.
 */
package app.event.list

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.quaderel.domain.event.model.EventDomainModel

data class PaginatedEventList(
    val livePagedLists: LiveData<PagedList<EventDomainModel>>,
    val title: String,
    val eventListId: Int? = null,
    val userCoordinates: Pair<Double, Double>? = null
)
