package loading

import com.paginate.recycler.LoadingListItemCreator

/** The row a paged list shows at its end while the next page loads: Paginate's own loading row. */
class LoadingItemCreator : LoadingListItemCreator by LoadingListItemCreator.DEFAULT
