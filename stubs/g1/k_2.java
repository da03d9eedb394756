// Stands in for androidx.paging.PagedListAdapter under its obfuscated name g1.k_2:
// k = onCreateViewHolder, i = onBindViewHolder, j = onBindViewHolder with payloads, m = getItem,
// o = submitList.
package g1;

import android.view.ViewGroup;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

/**
 * Routes PagedListAdapter's create and bind callbacks to k, i and j; j ignores payloads, binding
 * through i.
 */
public abstract class k_2<T, VH extends RecyclerView.ViewHolder> extends PagedListAdapter<T, VH> {
    protected k_2(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public abstract VH k(ViewGroup parent, int viewType);

    public abstract void i(VH holder, int position);

    public void j(VH holder, int position, List<Object> payloads) {
        i(holder, position);
    }

    public T m(int position) {
        return getItem(position);
    }

    public void o(PagedList<T> pagedList) {
        submitList(pagedList);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return k(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        i(holder, position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        j(holder, position, payloads);
    }
}
