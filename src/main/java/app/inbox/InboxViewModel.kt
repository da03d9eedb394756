/*
 * Serves the inbox screen. observeInbox takes a paged list of threads from the data source,
 * filtered by the archive flag. loadMoreThreads and refreshInbox ask the threads use case for a
 * page and report the outcome through actions as InboxThreadState values. Every subscription goes
 * into disposables, which onCleared disposes.
 */
package app.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import app.repository.PagedDataSource
import app.ui.events.SingleEventLiveData
import inbox.CreateInboxMessageUseCase
import inbox.GetInboxThreadsDomainBody
import inbox.GetInboxThreadsUseCase
import inbox.InboxThreadDomainModel
import inbox.InboxThreadsMetaDomainModel
import inbox.ReadInboxThreadUseCase
import inbox.UnarchiveInboxThreadUseCase
import androidx.paging.PagedList as PagedItems
import io.reactivex.disposables.CompositeDisposable

class InboxViewModel(
    private val getInboxThreadsUseCase: GetInboxThreadsUseCase,
    val getThreadUseCase: ReadInboxThreadUseCase,
    val unarchiveThreadUseCase: UnarchiveInboxThreadUseCase,
    val archiveThreadUseCase: CreateInboxMessageUseCase,
    private val inboxLiveDataProvider: PagedDataSource
) : ViewModel() {

    val disposables = CompositeDisposable()
    val stateLiveData: MutableLiveData<InboxThreadState.InboxLoading> = MutableLiveData()
    val actions: SingleEventLiveData<InboxThreadState> = SingleEventLiveData()
    val refreshTrigger = NetworkErrorLiveData()
    val showArchived = MutableLiveData(false)

    /**
     * For example, a page with hasMoreItems false posts MoreThreadsLoaded(true, lastThreadId).
     */
    private fun onLoadMoreThreadsSuccess(meta: InboxThreadsMetaDomainModel) {
        // The page tells whether more remain; MoreThreadsLoaded tells whether all have loaded.
        actions.value = InboxThreadState.MoreThreadsLoaded(!meta.hasMoreItems, meta.lastThreadId)
    }

    /**
     * The Throwable is dropped: the screen shows that the conversations could not be loaded
     * (the state whose snackbar says so).
     */
    private fun onError(error: Throwable) {
        actions.value = InboxThreadState.InboxRefreshing
    }

    /**
     * Stays null until observeInbox runs, so observeInbox must be called before this is observed.
     */
    var inboxThreads: LiveData<PagedItems<InboxThreadDomainModel>>? = null

    /**
     * The archive flag is read when the call is made, and false is used if it is null; a null
     * lastThreadId requests the same first page that refreshInbox loads.
     */
    fun loadMoreThreads(lastThreadId: Int?) {
        disposables.add(getInboxThreadsUseCase.execute(
            GetInboxThreadsDomainBody(
                lastThreadId = lastThreadId,
                isArchive = showArchived.value ?: false
            )
        ).subscribe(
            this::onLoadMoreThreadsSuccess,
            this::onError
        ))
    }

    fun observeInbox() {
        // showArchived starts as false, so the non-null assertion holds unless null is set into it
        // later.
        inboxThreads = inboxLiveDataProvider.getPagedItemsFiltered(showArchived.value!!)
        stateLiveData.value = InboxThreadState.InboxLoading
    }

    /**
     * Loads the first page again; the screen reads InboxEmpty as "refreshed" and InboxRefreshing as
     * "refresh failed".
     */
    fun refreshInbox() {
        disposables.add(getInboxThreadsUseCase.execute(
            GetInboxThreadsDomainBody(lastThreadId = null, isArchive = showArchived.value ?: false)
        ).subscribe(
            {
                onLoadMoreThreadsSuccess(it)
                // Set right after MoreThreadsLoaded in the same callback, so the paging info goes
                // out before the refreshed signal.
                actions.value = InboxThreadState.InboxEmpty
            },
            { actions.value = InboxThreadState.InboxRefreshing }
        ))
    }

    override fun onCleared() {
        // Disposing stops pending callbacks from writing to actions once the ViewModel is cleared.
        disposables.dispose()
    }
}
