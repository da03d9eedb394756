// Stands in for androidx.recyclerview.widget.ListAdapter under its obfuscated name v_2:
// k = onCreateViewHolder, i = onBindViewHolder, j = onBindViewHolder with payloads, m = getItem.
package androidx.recyclerview.widget;

import android.view.ViewGroup;
import java.util.List;

public abstract class v_2<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    protected v_2(DiffUtil.ItemCallback<T> diffCallback) {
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
