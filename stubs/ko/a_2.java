// Stand-in for Paginate's default span lookup under its obfuscated name: the loading row spans
// the whole row of a grid, one cell otherwise.
package ko;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.paginate.recycler.LoadingListItemSpanLookup;

public class a_2 implements LoadingListItemSpanLookup {
    private final int spanSize;

    public a_2(RecyclerView.LayoutManager layoutManager) {
        spanSize = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }
}
