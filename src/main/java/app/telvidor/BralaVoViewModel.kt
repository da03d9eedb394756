package app.telvidor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.comment.sync.PartnerRepository
import app.domain.usecase.GetUsersUseCase
import app.event.usecase.ComponentVisibilityUseCase
import app.feed.request.BralaVoThreadsRequest
import app.feed.request.IsBralaVoChannelDataLoadedDomainBody
import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import app.sync.dispatch.SyncDispatchHelper
import app.ui.events.SingleEventLiveData
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.exceptions.RestApiException
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import bralavo.BralaVoChannelDomainModel
import bralavo.BralaVoThreadDomainModel
import io.reactivex.disposables.CompositeDisposable
import usecase.DeleteFeedWallThreadUseCase
import usecase.DeleteLocalFeedWallChannelUseCase
import usecase.DeleteLocalFeedWallCommentUseCase
import usecase.DeleteLocalFeedWallThreadUseCase
import usecase.GetLocalFeedWallThreadUseCase
import usecase.IsFeedWallChannelDataLoadedUseCase
import usecase.LoadFeedWallChannelsUseCase
import usecase.LoadFeedWallThreadsPageUseCase
import usecase.ObserveFeedWallChannelsUseCase
import usecase.UpdateFeedWallThreadIsLikedStatusUseCase
import usecase.UpdateFeedWallThreadsUseCase

class BralaVoViewModel(
    context: Context,
    private val getMyProfileUseCase: GetUsersUseCase,
    private val deleteLocalChannelUseCase: DeleteLocalFeedWallChannelUseCase,
    private val updateThreadsUseCase: UpdateFeedWallThreadsUseCase,
    private val loadThreadsPageUseCase: LoadFeedWallThreadsPageUseCase,
    private val updateThreadLikedStatusUseCase: UpdateFeedWallThreadIsLikedStatusUseCase,
    private val deleteThreadUseCase: DeleteFeedWallThreadUseCase,
    private val deleteLocalThreadUseCase: DeleteLocalFeedWallThreadUseCase,
    private val deleteLocalCommentUseCase: DeleteLocalFeedWallCommentUseCase,
    getLocalThreadUseCase: GetLocalFeedWallThreadUseCase,
    private val observeChannelsUseCase: ObserveFeedWallChannelsUseCase,
    private val loadChannelsUseCase: LoadFeedWallChannelsUseCase,
    private val isChannelDataLoadedUseCase: IsFeedWallChannelDataLoadedUseCase,
    private val checkComponentDataLoadedUseCase: ComponentVisibilityUseCase,
    private val bralaVoLiveDataProvider: PartnerRepository
) : ViewModel() {

    val navigationEvents = SingleEventLiveData<BralaVoEvent>()
    val commandEvents = SingleEventLiveData<BralaVoEvent>()

    /**
     * Must be assigned before formatComponentTime, likeThread, loadComponentData or loadThreads
     * runs. Otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var _component: CalviTiaModel
    var selectedIndex = 0
    val threadsList = MutableLiveData<List<BralaVoChannelDomainModel>>()
    val errorEvents = NetworkErrorLiveData()
    val loadingEvents = NetworkErrorLiveData()
    val toastEvents = NetworkErrorLiveData()
    /**
     * likeThread replaces this reference. Observers attached to the earlier instance keep watching
     * that instance.
     */
    lateinit var threadsLiveData: LiveData<PagedList<BralaVoThreadDomainModel>>

    private val disposables = CompositeDisposable()
    private val connectivityLiveData: ConnectivityLiveData = ConnectivityLiveData(context)

    override fun onCleared() {
        // Disposing stops pending subscriptions, so their callbacks do not touch this view model
        // after it is cleared.
        disposables.dispose()
    }

    fun handleError(it: Throwable?) {
        // An empty restErrors list posts nothing. The whole exception is posted once per key that
        // is not ignored, so two such keys post it twice.
        if (it is RestApiException.RequestException) {
            // "Already liked" and "not liked yet" responses are not reported as errors
            for ((key) in it.restErrors) {
                if (key != "feed_wall.rating.allready_liked" && key != "feed_wall.rating.not_liked_yet") {
                    NetworkErrorLiveData.postAllErrors(errorEvents, it)
                }
            }
        } else {
            NetworkErrorLiveData.postAllErrors(errorEvents, it)
        }
    }

    /**
     * Returns null when the list is unset or selectedIndex is past its end. For example, index 3
     * with 3 channels gives null.
     */
    fun getSelectedThread(): BralaVoChannelDomainModel? {
        val threads = threadsList.value ?: return null
        return if (threads.size > selectedIndex) {
            threads[selectedIndex]
        } else null
    }

    fun formatComponentTime(day: Int, time: Int): String {
        return SyncDispatchHelper.formatTime(
            _component.eventId,
            _component.id,
            day,
            time,
            false
        )
    }

    /**
     * Index of the first isDefault channel. Returns 0 when the list is unset, empty or has no
     * default, so 0 alone does not mean a match.
     */
    fun findLikedThreadIndex(): Int {
        val threads = threadsList.value ?: return 0
        threads.forEachIndexed { index, bralaVoThreadDomainModel ->
            if (bralaVoThreadDomainModel.isDefault) {
                return index
            }
        }
        return 0
    }

    fun likeThread(targetIndex: Int) {
        // Throws if threadsList is unset or targetIndex is out of range.
        val request = BralaVoThreadsRequest(_component.eventId, _component.id, threadsList.value!![targetIndex].id)

        disposables.add(
                bralaVoLiveDataProvider.loadPartnerDetails(request)
                        .subscribe(
                                { liveData ->
                                    selectedIndex = targetIndex
                                    threadsLiveData = liveData
                                },
                                { handleError(it) }
                        )
        )
    }

    /**
     * Failures are swallowed, so no ComponentDataLoaded event is posted and the caller gets no
     * signal.
     */
    fun loadComponentData(silent: Boolean) {
        disposables.add(
            checkComponentDataLoadedUseCase.checkComponentVisibility(
                CheckIfComponentDataIsLoadedDomainBody(
                    _component
                )
            )
                .subscribe(
                    { isLoaded -> navigationEvents.postEvent(BralaVoEvent.ComponentDataLoaded(isLoaded, silent)) },
                    { }
                )
        )
    }

    fun updateLikedStatus(threadId: Long?) {
        // Requires a loaded list and an in-range selectedIndex. Otherwise this throws before any
        // request is made.
        val channelId = threadsList.value!![selectedIndex].id
        val dataLoadedRequest = IsBralaVoChannelDataLoadedDomainBody(channelId)
        disposables.add(isChannelDataLoadedUseCase.applySchedulers(
                isChannelDataLoadedUseCase.repository.isBralaVoChannelDataLoaded(dataLoadedRequest))
                .subscribe(
                        { isLoaded -> navigationEvents.postEvent(BralaVoEvent.ChannelDataLoaded(isLoaded, threadId)) },
                        { }
                ))
    }

    fun loadThreads(silent: Boolean) {
        val threadsList = this.threadsList.value
        // With no channels yet, only component visibility is checked. Threads need a selected
        // channel id.
        if (threadsList.isNullOrEmpty()) {
            loadComponentData(silent)
        } else {
            val threads = getSelectedThread()
            // Throws if selectedIndex is past the end of a non-empty list.
            val request = BralaVoThreadsRequest(_component.eventId, _component.id, threads!!.id)
            disposables.add(
                    updateThreadsUseCase.applySchedulers(updateThreadsUseCase.repository.updateBralaVoThreads(request))
                    .subscribe(
                        { navigationEvents.postEvent(BralaVoEvent.LoadThreadsCompleted(silent)) },
                        { navigationEvents.postEvent(BralaVoEvent.LoadThreadsError(silent)) }
                    )
            )
        }
    }
}
