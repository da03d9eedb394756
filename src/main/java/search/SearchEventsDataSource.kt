/*
 * Provides paged data sources of search results keyed by String ids. B pages attendee results
 * using the body's maxId, and C loads event results once, with no later pages. Both build a
 * request from their use case's repository and pass it through applySchedulers. They subscribe a
 * ConsumerSingleObserver that hands results to the paging callback and errors to the supplied
 * callback, then add that observer to the shared tq.a_2 holder. Neither one ever loads items
 * before the first item.
 */
package search

import androidx.paging.ItemKeyedDataSource
import app.attendee.usecase.SearchComponentAttendeesUseCase
import app.domain.attendee.SearchComponentAttendeesDomainBody
import app.domain.event.SearchForEventsDomainBody
import app.event.usecase2.RestSchedulerUseCase
import app.ui.mappers.SearchResult
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.Objects

class SearchEventsDataSource {

    /**
     * Base class that makes loadBefore a no-op, so pages can only be added after the initial load.
     */
    abstract class A : ItemKeyedDataSource<String, SearchResult>() {
        override fun loadBefore(
            params: LoadParams<String>,
            callback: LoadCallback<SearchResult>
        ) = Unit
    }

    /**
     * Attendee search source. It writes maxId into the _domainBody it was given before each
     * request, so any other holder of that body sees the change.
     */
    class B(
        private val _useCase: SearchComponentAttendeesUseCase,
        private val _domainBody: SearchComponentAttendeesDomainBody,
        private val _compositeDisposable: tq.a_2,
        private val _onErrorCallback: (Throwable) -> Unit
    ) : A() {

        /**
         * The cast assumes every item is a PersonResult, and any other SearchResult throws
         * ClassCastException. The key of the last loaded item is what the paging library passes
         * back as params.key to loadAfter.
         */
        override fun getKey(item: SearchResult) =
            (item as SearchResult.PersonResult).person.id

        override fun loadAfter(
            params: LoadParams<String>,
            callback: LoadCallback<SearchResult>
        ) {
            // The last item's key becomes maxId. For example, if the last person's id is "p42",
            // the next request is sent with maxId "p42".
            _domainBody.maxId = params.key

            val single = _useCase.applySchedulers(_useCase.repository.searchComponentAttendees(_domainBody))
            val observer = ConsumerSingleObserver<List<SearchResult>>(
                { results -> callback.onResult(results) },
                { error -> _onErrorCallback(error) }
            )
            Objects.requireNonNull(observer, "observer is null")
            // Subscribes the mapping observer; unexpected failures are rethrown as NullPointerException
            try {
                single.a(io.reactivex.internal.operators.single.a_2.a_3(observer) { attendees ->
                    attendees.map { SearchResult.PersonResult(it) }
                })
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                // o2.i_2.v is given the original throwable before it is wrapped as the cause of
                // the rethrown exception.
                o2.i_2.v(e)
                val failure = NullPointerException("subscribeActual failed")
                failure.initCause(e)
                throw failure
            }
            // The observer is added only after subscription returns normally, and if subscription
            // throws, it is never added.
            _compositeDisposable.a(observer)
        }

        override fun loadInitial(
            params: LoadInitialParams<String>,
            callback: LoadInitialCallback<SearchResult>
        ) {
            // maxId is cleared so the first request carries no key, even if an earlier loadAfter
            // left a value in the same body.
            _domainBody.maxId = null
            val single = _useCase.applySchedulers(_useCase.repository.searchComponentAttendees(_domainBody))
            val observer = ConsumerSingleObserver<List<SearchResult>>(
                { results -> callback.onResult(results) },
                { error -> _onErrorCallback(error) }
            )
            Objects.requireNonNull(observer, "observer is null")
            // Subscribes the mapping observer; unexpected failures are rethrown as NullPointerException
            try {
                single.a(io.reactivex.internal.operators.single.a_2.a_3(observer) { attendees ->
                    attendees.map { SearchResult.PersonResult(it) }
                })
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                o2.i_2.v(e)
                val failure = NullPointerException("subscribeActual failed")
                failure.initCause(e)
                throw failure
            }
            // As in loadAfter, the observer is added only when subscription does not throw.
            _compositeDisposable.a(observer)

        }

    }

    /**
     * Event search source. Its whole result arrives in loadInitial, and loadAfter does nothing, so
     * the list never grows beyond that first result.
     */
    class C(
        private val _searchForEventsUseCase: RestSchedulerUseCase,
        private val _searchArguments: SearchForEventsDomainBody,
        private val _compositeDisposable: tq.a_2,
        private val _onErrorCallback: (Throwable) -> Unit
    ) : A() {

        /**
         * The same cast rule as in B applies, here with EventResult; a non-event item throws
         * ClassCastException.
         */
        override fun getKey(item: SearchResult) =
            (item as SearchResult.EventResult).event.id

        override fun loadInitial(
            params: LoadInitialParams<String>,
            callback: LoadInitialCallback<SearchResult>
        ) {
            // _searchArguments is sent unchanged, and params, including the requested load size,
            // is never read.
            val single = _searchForEventsUseCase.applySchedulers(
                _searchForEventsUseCase.repository.searchForEvents(
                    _searchArguments
                )
            )
            val observer = ConsumerSingleObserver<List<SearchResult>>(
                { results -> callback.onResult(results) },
                { error -> _onErrorCallback(error) }
            )
            Objects.requireNonNull(observer, "observer is null")
            // Subscribes the mapping observer; unexpected failures are rethrown as NullPointerException
            try {
                single.a(io.reactivex.internal.operators.single.a_2.a_3(observer) { events ->
                    events.map { SearchResult.EventResult(it) }
                })
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                o2.i_2.v(e)
                val failure = NullPointerException("subscribeActual failed")
                failure.initCause(e)
                throw failure
            }
            _compositeDisposable.a(observer)
        }

        override fun loadAfter(
            params: LoadParams<String>,
            callback: LoadCallback<SearchResult>
        ) = Unit
    }

}
