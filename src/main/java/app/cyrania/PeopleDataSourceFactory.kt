/*
 * Builds paged user data sources in one of two modes, fixed by which constructor is used:
 * suggested people or a friend search. Each constructor stores a mode id, the use case, a shared
 * CompositeDisposable and an error callback. listLiveData holds either a MutableLiveData that
 * receives each suggestions source, or the search body. create() switches on the id and casts
 * these loosely typed fields back to the types its mode needs.
 */
package app.cyrania

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.friends4.FriendsRestUseCase
import app.friends4.SearchFriendsDomainBody
import com.quaderel.domain.user.UserDomainModel
import friends.SearchFriendsUseCase
import friends.SearchFriendsPagingSource
import io.reactivex.disposables.CompositeDisposable
import usecase.BaseUseCase

class PeopleDataSourceFactory : DataSource.Factory<String, UserDomainModel> {

    // Selects which data source create() builds
    val id : Int
    /**
     * Stored as BaseUseCase; create() casts it to FriendsRestUseCase or SearchFriendsUseCase
     * according to id, so a mismatched pair would throw ClassCastException.
     */
    val useCase : BaseUseCase
    /**
     * Its type depends on the mode: MutableLiveData of PeopleYouMayKnowDataSource for suggestions,
     * SearchFriendsDomainBody for search.
     */
    val listLiveData :Any
    val compositeDisposable: CompositeDisposable
    val onErrorCallback: (Throwable) -> Unit

    constructor(_searchFriendsUseCase: SearchFriendsUseCase,
                searchBody: SearchFriendsDomainBody,
                _compositeDisposable: CompositeDisposable,
                onErrorCallback: (Throwable) -> Unit) : super() {
        id = SEARCH_FRIENDS_PAGING_ID
        useCase = _searchFriendsUseCase
        listLiveData = searchBody
        compositeDisposable = _compositeDisposable
        this.onErrorCallback = onErrorCallback
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(): DataSource<String, UserDomainModel> {
        return when(id){
            PEOPLE_SUGGESTIONS_PAGING_ID -> PeopleYouMayKnowDataSource(
                useCase as FriendsRestUseCase,
                compositeDisposable,
                onErrorCallback
            ).also {
                // Each newly created suggestions source is posted, so observers of this live data
                // see the newest one.
                @Suppress("UNCHECKED_CAST")
                (listLiveData as MutableLiveData<PeopleYouMayKnowDataSource>).postValue(it)
            }

            else -> {
                // Any id other than the suggestions id, which here means the search id, builds the
                // search source.
                SearchFriendsPagingSource(
                    useCase as SearchFriendsUseCase,
                    listLiveData as SearchFriendsDomainBody,
                    compositeDisposable,
                    onErrorCallback
                ) as DataSource<String, UserDomainModel>
            }
        }
    }

    constructor(_getPeopleYouMayKnowUseCase: FriendsRestUseCase,
                _compositeDisposable: CompositeDisposable,
                onErrorCallback: (Throwable) -> Unit) : super() {
        id = PEOPLE_SUGGESTIONS_PAGING_ID
        useCase = _getPeopleYouMayKnowUseCase
        compositeDisposable = _compositeDisposable
        this.onErrorCallback = onErrorCallback
        // A fresh holder is created here, since the suggestions mode has no search body to store.
        listLiveData = MutableLiveData<PeopleYouMayKnowDataSource>()
    }

    companion object {
        private const val PEOPLE_SUGGESTIONS_PAGING_ID = 0
        private const val SEARCH_FRIENDS_PAGING_ID = 1
    }

}
