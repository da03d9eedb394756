// Stands in for Paginate's Callbacks (com.github.markomilos:paginate) under the name the social news
// screen gives them: it loads more in onLoadMore, is loading while isLoadingMore, and has loaded all
// items when canLoadMore says so.
package pagination

import com.paginate.Paginate

interface Paginator {
    interface HostCallbacks : Paginate.Callbacks {
        fun canLoadMore(): Boolean

        fun isLoadingMore(): Boolean

        override fun isLoading(): Boolean = isLoadingMore()

        override fun hasLoadedAllItems(): Boolean = canLoadMore()
    }
}
