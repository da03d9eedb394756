// Stand-in for Paginate's LoadingListItemCreator under the name the code gives it: the code makes
// the loading row's holder in createViewHolder; binding it needs nothing; onError hears of a failed load.
package ko;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.paginate.recycler.LoadingListItemCreator;

public interface ViewCallback extends LoadingListItemCreator {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    @Override
    default RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    default void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    void onError();
}
