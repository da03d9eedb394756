// Stands in for the ComputableLiveData that androidx.paging.LivePagedListBuilder builds, under its
// obfuscated name g1.h: b = the live PagedList (LivePagedListBuilder with the fetch executor, then
// build()). The library hands the lists on on the main thread, whatever notify executor is named.
package g1;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import java.util.concurrent.Executor;

public final class h<K, V> {
    public final LiveData<PagedList<V>> b;

    public h(Executor fetchExecutor, DataSource.Factory<K, V> dataSourceFactory, PagedList.Config config, Executor notifyExecutor) {
        b = new LivePagedListBuilder<>(dataSourceFactory, config).setFetchExecutor(fetchExecutor).build();
    }
}
