/*
 * Gives the paging library new search data sources. Each create() call builds a fresh
 * SearchEventsDataSource.B for attendee search or SearchEventsDataSource.C for event search. Each
 * source receives the factory's body, disposable holder and error callback.
 */
package search

import androidx.paging.DataSource
import app.attendee.usecase.SearchComponentAttendeesUseCase
import app.domain.attendee.SearchComponentAttendeesDomainBody
import app.domain.event.SearchForEventsDomainBody
import app.event.usecase2.RestSchedulerUseCase
import app.ui.mappers.SearchResult

class SearchEventsDataSourceFactory(
    private val _useCase: SearchComponentAttendeesUseCase,
    private val argument: SearchComponentAttendeesDomainBody,
    private val _compositeDisposable: tq.a_2,
    private val onErrorCallback: (Throwable) -> Unit
): DataSource.Factory<String, SearchResult>() {

    /**
     * Every B created gets the same argument instance, so each new source's loads overwrite the
     * maxId that earlier sources set.
     */
    override fun create(): DataSource<String, SearchResult> = SearchEventsDataSource.B(_useCase, argument, _compositeDisposable, onErrorCallback)

}

class SearchForEventsDataSourceFactory(
    private val _searchForEventsUseCase: RestSchedulerUseCase,
    private val argument: SearchForEventsDomainBody,
    private val _compositeDisposable: tq.a_2,
    private val onErrorCallback: (Throwable) -> Unit
): DataSource.Factory<String, SearchResult>() {

    /**
     * Every C created sends the same SearchForEventsDomainBody, so repeated creates repeat the
     * same search.
     */
    override fun create(): DataSource<String, SearchResult> = SearchEventsDataSource.C(_searchForEventsUseCase, argument, _compositeDisposable, onErrorCallback)

}
