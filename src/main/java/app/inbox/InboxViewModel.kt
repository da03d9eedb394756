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
import inbox.ReadInboxThreadUseCase
import inbox.UnarchiveInboxThreadUseCase
import paging.PagedItems
import rx.DisposableContainer

class InboxViewModel(
    private val getInboxThreadsUseCase: GetInboxThreadsUseCase,
    private val getInboxThreadUseCase: ReadInboxThreadUseCase,
    private val unarchiveInboxThreadUseCase: UnarchiveInboxThreadUseCase,
    private val archiveInboxThreadUseCase: CreateInboxMessageUseCase,
    private val inboxLiveDataProvider: PagedDataSource
) : ViewModel() {

    private val disposables = DisposableContainer()
    /**
     * Typed to InboxLoading, so this LiveData can hold no other state.
     */
    val stateLiveData: MutableLiveData<InboxThreadState.InboxLoading> = MutableLiveData()
    /**
     * Results of loadMoreThreads and its errors are posted here.
     */
    val actions: SingleEventLiveData<InboxThreadState> = SingleEventLiveData()
    val refreshTrigger = NetworkErrorLiveData()
    val showArchived = MutableLiveData(false)

    private fun onLoadMoreThreadsSuccess(
        lastThreadIdAndHasAllItems: Pair<Int, Boolean>
    ) {
        // The pair is (lastThreadId, hasLoadedAllItems). MoreThreadsLoaded takes the two in the
        // reverse order.
        val (lastThreadId, hasLoadedAllItems) = lastThreadIdAndHasAllItems
        actions.value = InboxThreadState.MoreThreadsLoaded(hasLoadedAllItems, lastThreadId)
    }

    /**
     * The Throwable is dropped, so observers only see InboxError.
     */
    private fun onError(error: Throwable) {
        actions.value = InboxThreadState.InboxError
    }

    /**
     * Null until observeInbox assigns it. Each call reassigns it for the current showArchived
     * value.
     */
    var inboxThreads: LiveData<PagedItems<InboxThreadDomainModel>>? = null

    fun loadMoreThreads(lastThreadId: Int?) {
        disposables.add(getInboxThreadsUseCase.execute(
            GetInboxThreadsDomainBody(
                threadIdOffset = lastThreadId,
                archived = showArchived.value ?: false
            )
        ).subscribe(
            this::onLoadMoreThreadsSuccess,
            this::onError
        ))
    }

    fun observeInbox() {
        // The !! throws if showArchived holds null. It starts as false.
        inboxThreads = inboxLiveDataProvider.getPagedItemsFiltered(showArchived.value!!)
        stateLiveData.value = InboxThreadState.InboxLoading
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
