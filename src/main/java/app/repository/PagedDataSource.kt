/*
 * Exposes inbox messages by folder and threads as LiveData paged lists.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList as j_2
import inbox.InboxMessageListItem
import inbox.InboxThreadDomainModel

interface PagedDataSource {
    fun getPagedItems(folderId: Int): LiveData<j_2<InboxMessageListItem>>
    /**
     * DefaultPagedRepository pages archived threads when isFiltered is true.
     */
    fun getPagedItemsFiltered(isFiltered: Boolean): LiveData<j_2<InboxThreadDomainModel>>
}
