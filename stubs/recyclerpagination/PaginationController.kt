// Stands in for Paginate's RecyclerPaginate (com.github.markomilos:paginate), whose constructor is
// package-private, under the names the social news screen gives it: built through Paginate's own
// builder; reset unbinds it, setLoading says whether more data is to load. It is a Paginate itself,
// which the loading indicators toggle.
package recyclerpagination

import androidx.recyclerview.widget.RecyclerView
import com.paginate.Paginate
import com.paginate.recycler.LoadingListItemCreator
import com.paginate.recycler.LoadingListItemSpanLookup

class PaginationController(
    recyclerView: RecyclerView,
    callbacks: Paginate.Callbacks,
    addLoadingListItem: Boolean,
    loadingListItemCreator: LoadingListItemCreator,
    spanLookup: LoadingListItemSpanLookup
) : Paginate() {
    private val paginate = Paginate.with(recyclerView, callbacks)
        .addLoadingListItem(addLoadingListItem)
        .setLoadingListItemCreator(loadingListItemCreator)
        .setLoadingListItemSpanSizeLookup(spanLookup)
        .build()

    fun reset() = paginate.unbind()

    fun setLoading(loading: Boolean) = paginate.setHasMoreDataToLoad(loading)

    override fun setHasMoreDataToLoad(hasMoreDataToLoad: Boolean) = paginate.setHasMoreDataToLoad(hasMoreDataToLoad)

    override fun unbind() = paginate.unbind()
}

/** Paginate's loading row spans the whole row of the list's layout manager. */
class PaginationLayoutManager(private val layoutManager: RecyclerView.LayoutManager?) : LoadingListItemSpanLookup {
    override fun getSpanSize(): Int = (layoutManager as? androidx.recyclerview.widget.GridLayoutManager)?.spanCount ?: 1
}
