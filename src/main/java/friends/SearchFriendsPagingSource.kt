/*
 * Pages friend-search results keyed by each person's id, which loadAfter sends back as maxId for
 * the next request. The first page sends searchArguments unchanged, and later pages copy its query
 * and limit and replace only maxId. Both paths subscribe through searchFriendsUseCase.execute,
 * route failures to onErrorCallback, and pass results to sortFriendTags, which reorders tags and
 * wraps each person in a SearchResult.PersonResult.
 */
package friends

import androidx.paging.ItemKeyedDataSource
import com.quaderel.domain.user.UserDomainModel
import app.domain.event.PersonsSearchResultDomainModel
import app.friends4.SearchFriendsDomainBody
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.ui.mappers.SearchResult

class SearchFriendsPagingSource(val searchFriendsUseCase: SearchFriendsUseCase,
                                val searchArguments: SearchFriendsDomainBody,
                                val compositeDisposable: CompositeDisposable,
                                val onErrorCallback: (Throwable) -> Unit
) : ItemKeyedDataSource<Any?, SearchResult>() {

    /**
     * Every item this source delivers is a PersonResult, so the cast holds for them; Any is
     * returned because the key type is Any?.
     */
    override fun getKey(item: SearchResult): Any {
        return (item as SearchResult.PersonResult).person.id
    }

    override fun loadAfter(searchParams: LoadParams<Any?>,
                           mySearchCallback: LoadCallback<SearchResult>) {
        // run exposes searchQuery and limit from searchArguments; the key arrives as Any? and is
        // cast to String?, so a null key passes as a null maxId.
        val single = searchArguments.run {
            searchFriendsUseCase.execute(searchFriendsUseCase.repository.loadQuestion(
                SearchFriendsDomainBody(
                    searchQuery = searchQuery,
                    limit = limit,
                    maxId = searchParams.key as String?
                )
            ))
        }
        val observer = ConsumerSingleObserver<PersonsSearchResultDomainModel>(
            { sortFriendTags(it, mySearchCallback) },
            { onErrorCallback(it) }
        )
        single.subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun loadInitial(loadParams: LoadInitialParams<Any?>, listCallback: LoadInitialCallback<SearchResult>) {
       val single = searchFriendsUseCase.execute(
           searchFriendsUseCase.repository.loadQuestion(searchArguments)
       )
       // sortFriendTags serves this callback too, since LoadInitialCallback extends LoadCallback.
       val observer = ConsumerSingleObserver<PersonsSearchResultDomainModel>(
           { sortFriendTags(it, listCallback) },
           { onErrorCallback(it) }
       )
       single.subscribe(observer)
       compositeDisposable.add(observer)
    }

    // Orders each person's tags by whether they contain the search query.
    fun sortFriendTags(it: PersonsSearchResultDomainModel,
                       listCallback: LoadCallback<SearchResult>) {
        // copy keeps every other field of the person, and a null tags list stays null.
        val persons = it.persons.map {
            (it as UserDomainModel).copy(
                tags = it.tags?.sortedBy {
                    // Sorting by a Boolean puts false before true, so tags containing the query
                    // move to the end, and the stable sort keeps the order within each group: tags
                    // music, jazz, rock with query jazz become music, rock, jazz.
                    it.title.contains(searchArguments.searchQuery)
                }
            )
        }.map {
            SearchResult.PersonResult(it)
        }

        listCallback.onResult(
            persons
        )
    }

    // Loading items before the first one is not supported.
    override fun loadBefore(searchParams: LoadParams<Any?>,
                            mySearchCallback: LoadCallback<SearchResult>) = Unit
}
