/*
 * Supplies pages of suggested users to the paging library, keyed by user id. Each load asks the
 * repository for 25 users after a key, runs the request through the use case's schedule, and adds
 * the subscription to the shared CompositeDisposable. Results go to the paging callback and errors
 * go to onErrorCallback.
 */
package app.cyrania

import androidx.paging.ItemKeyedDataSource
import app.friends4.FriendsRestUseCase
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.disposables.CompositeDisposable

class PeopleYouMayKnowDataSource(
    val getPeopleYouMayKnowUseCase: FriendsRestUseCase,
    val compositeDisposable: CompositeDisposable,
    val onErrorCallback: (Throwable) -> Unit
) : ItemKeyedDataSource<String, UserDomainModel>() {

    override fun getKey(item: UserDomainModel): String {
        // The last loaded item's id comes back as params.key in the next loadAfter.
        return item.id
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<UserDomainModel>
    ) {
        val users = getPeopleYouMayKnowUseCase.run {
            schedule(friendsRepository.getPeopleYouMayKnow(25, params.key))
        }
        compositeDisposable.add(
            users.subscribe(
                { callback.onResult(it) },
                { onErrorCallback(it) }
            )
        )
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<UserDomainModel>
    ) {
        val users = getPeopleYouMayKnowUseCase.run {
            // The first page passes null instead of an id, as there is no previous item yet.
            schedule(friendsRepository.getPeopleYouMayKnow(25, null))
        }
        compositeDisposable.add(
            users.subscribe(
                { callback.onResult(it) },
                { onErrorCallback(it) }
            )
        )
    }

    /**
     * Left empty, so the callback is never called and no earlier pages are loaded.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<UserDomainModel>) {
    }
}
