// Stands in for Paginate's Callbacks (com.github.markomilos:paginate) under the names the code gives
// them: a screen that pages its list loads more in onLoadMore, is loading while isPaging, and has
// loaded all items when shouldInterceptBack (the photo booth's Listener: loadMore, and all are
// loaded unless hasMore).
package pagination

import com.paginate.Paginate

interface LoadingToggle {
    interface HostCallbacks : Paginate.Callbacks {
        fun shouldInterceptBack(): Boolean

        val isPaging: Boolean

        override fun isLoading(): Boolean = isPaging

        override fun hasLoadedAllItems(): Boolean = shouldInterceptBack()
    }

    interface Listener : Paginate.Callbacks {
        fun hasMore(): Boolean

        fun loadMore()

        override fun onLoadMore() = loadMore()

        override fun hasLoadedAllItems(): Boolean = !hasMore()
    }
}
