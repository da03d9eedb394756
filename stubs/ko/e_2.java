// Stand-in for Paginate's RecyclerPaginate under its obfuscated name: built through the real
// Paginate builder (com.github.markomilos:paginate), a(hasMore) = setHasMoreDataToLoad, d() = unbind.
package ko;

import androidx.recyclerview.widget.RecyclerView;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.LoadingListItemSpanLookup;

/**
 * The library's RecyclerPaginate wires the list itself. This object only forwards its two calls to
 * the instance the builder makes, and that inner instance does the work.
 */
public class e_2 extends Paginate {
    private final Paginate paginate;

    public e_2(RecyclerView recyclerView, Paginate.Callbacks callbacks, boolean addLoadingListItem,
               LoadingListItemCreator creator, LoadingListItemSpanLookup spanLookup) {
        paginate = Paginate.with(recyclerView, callbacks)
                .addLoadingListItem(addLoadingListItem)
                .setLoadingListItemCreator(creator)
                .setLoadingListItemSpanSizeLookup(spanLookup)
                .build();
    }

    public void a(boolean hasMoreDataToLoad) {
        setHasMoreDataToLoad(hasMoreDataToLoad);
    }

    public void d() {
        unbind();
    }

    @Override
    public void setHasMoreDataToLoad(boolean hasMoreDataToLoad) {
        paginate.setHasMoreDataToLoad(hasMoreDataToLoad);
    }

    @Override
    public void unbind() {
        paginate.unbind();
    }
}
