// Stands in for androidx.paging.PagedList's Config under the renamed name paging.PagedList.Config:
// the constructor (page size, prefetch distance, placeholders, initial load size) builds the real
// Config, whose own constructor is package-private.
package paging;

public final class PagedList {
    private PagedList() {}

    public static final class Config {
        public final androidx.paging.PagedList.Config config;

        public Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            config = new androidx.paging.PagedList.Config.Builder().setPageSize(pageSize).setPrefetchDistance(prefetchDistance)
                    .setEnablePlaceholders(enablePlaceholders).setInitialLoadSizeHint(initialLoadSizeHint).build();
        }
    }
}
