// Stands in for Paginate's Callbacks (com.github.markomilos:paginate) under the name the attendee
// list gives them: it loads the next page in loadNextPage, is loading while isLoadRequested, and has
// loaded all items when isEndOfList.
package paging

import com.paginate.Paginate

interface Pagination {
    interface Callbacks : Paginate.Callbacks {
        fun loadNextPage()

        fun isEndOfList(): Boolean

        fun isLoadRequested(): Boolean

        override fun onLoadMore() = loadNextPage()

        override fun isLoading(): Boolean = isLoadRequested()

        override fun hasLoadedAllItems(): Boolean = isEndOfList()
    }
}
