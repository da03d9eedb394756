// Stands in for Paginate's Callbacks (com.github.markomilos:paginate) under the name the feed wall
// gives them: it loads more in loadMore, is loading while isLoading, and has loaded all items unless
// isRefreshing (its "more to load").
package pagination

import com.paginate.Paginate

interface PaginationScrollListener {
    interface Callbacks : Paginate.Callbacks {
        fun loadMore()

        fun isRefreshing(): Boolean

        override fun onLoadMore() = loadMore()

        override fun hasLoadedAllItems(): Boolean = !isRefreshing()
    }
}
