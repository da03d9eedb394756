package searchpaging

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import app.ui.mappers.SearchResult
import io.reactivex.Single

/** A search that answers one page of results for its body, after the result with the id maxId (null: the first page). */
interface SearchPageUseCase<B> {
    fun searchPage(body: B, maxId: String?): Single<List<SearchResult>>
}

/**
 * Pages the results of one search: every data source it creates shares the body, the disposables
 * of the view model and the error callback.
 */
class SearchDataSourceFactory<B>(
    private val searchUseCase: SearchPageUseCase<B>,
    private val searchBody: B,
    private val disposable: tq.a_2,
    private val callback: (Throwable) -> Unit
) : DataSource.Factory<String, SearchResult>() {

    override fun create(): DataSource<String, SearchResult> = object : ItemKeyedDataSource<String, SearchResult>() {

        override fun getKey(item: SearchResult): String = when (item) {
            is SearchResult.PersonResult -> item.person.id
            is SearchResult.EventResult -> item.event.id.toString()
            is SearchResult.CheckInUserResult -> item.user.id
            else -> item.hashCode().toString()
        }

        /** Loads the first page before the list is handed on (this runs on the paging's fetch thread): an empty list found nothing. */
        override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<SearchResult>) {
            searchUseCase.searchPage(searchBody, null).toMaybe().doOnError(this@SearchDataSourceFactory.callback).onErrorComplete()
                .blockingGet()?.let { callback.onResult(it) }
        }

        override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<SearchResult>) {
            disposable.add(searchUseCase.searchPage(searchBody, params.key).subscribe({ callback.onResult(it) }, this@SearchDataSourceFactory.callback))
        }

        override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<SearchResult>) = Unit
    }
}
