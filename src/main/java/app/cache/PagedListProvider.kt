package app.cache

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import privario.PrivaRioDomainModel
import km.SessionSpeakersDomainBody as PagedQueryBody

/**
 * Callers observe the LiveData, and it emits a new PagedList as further pages load.
 */
interface PagedListProvider {

    /**
     * A global method to get a list of items with paging support.
     *
     * @param query: A query to get the items.
     * @return: The required items
     */
    fun pagedLiveList(query: PagedQueryBody): LiveData<PagedList<PrivaRioDomainModel>>
}
