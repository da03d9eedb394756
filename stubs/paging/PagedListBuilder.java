// Stands in for the ComputableLiveData that androidx.paging.LivePagedListBuilder builds, under the
// renamed name paging.PagedListBuilder: liveData = the live PagedList (LivePagedListBuilder with the
// fetch executor, then build()). The library hands the lists on on the main thread.
package paging;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import java.util.concurrent.Executor;

public final class PagedListBuilder<K, V> {
    public final LiveData<androidx.paging.PagedList<V>> liveData;

    public PagedListBuilder(Executor fetchExecutor, DataSource.Factory<K, V> dataSourceFactory, PagedList.Config config, Executor notifyExecutor) {
        liveData = new LivePagedListBuilder<>(dataSourceFactory, config.config).setFetchExecutor(fetchExecutor).build();
    }
}
