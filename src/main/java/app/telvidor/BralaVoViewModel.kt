package app.telvidor

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.comment.sync.PartnerRepository
import app.domain.usecase.GetUsersUseCase
import app.event.usecase.ComponentVisibilityUseCase
import app.feed.request.BralaVoThreadsRequest
import app.feed.request.IsBralaVoChannelDataLoadedDomainBody
import app.feed.request.DeleteBralaVoThreadDomainBody
import app.feed.request.LoadBralaVoThreadsDomainBody
import app.feed.request.PollLockedDomainBody
import app.feed.request.PollOpenDomainBody
import app.feed.request.UpdateBralaVoThreadLikeStatusDomainBody
import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import app.sync.dispatch.DeepLinkFactory
import app.ui.events.SingleEventLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.domain.user.UserDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import bralavo.BralaVoChannelDomainModel
import bralavo.BralaVoThreadDomainModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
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
    val observeBralaVoChannelsUseCase: ObserveFeedWallChannelsUseCase,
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
    val component get() = _component
    var selectedIndex = 0
    val threadsList = MutableLiveData<List<BralaVoChannelDomainModel>>()
    val errorEvents = NetworkErrorLiveData()
    val loadingEvents = NetworkErrorLiveData()
    val toastEvents = NetworkErrorLiveData()
    /** The loading of the next page of threads, which the list's loading row shows. */
    val threadsLoadingLiveData = NetworkErrorLiveData()
    /** The whole screen's loading, which its loading overlay shows. */
    val networkObserver get() = loadingEvents
    /**
     * likeThread replaces this reference. Observers attached to the earlier instance keep watching
     * that instance.
     */
    var threadsLiveData: LiveData<PagedList<BralaVoThreadDomainModel>>? = null
    val pagedThreadsSource get() = threadsLiveData
    val pagedThreads get() = threadsLiveData!!
    val threads get() = pagedThreads

    val disposables = CompositeDisposable()
    val connectivityLiveData: ConnectivityLiveData = ConnectivityLiveData(context)

    override fun onCleared() {
        // Disposing stops pending subscriptions, so their callbacks do not touch this view model
        // after it is cleared.
        disposables.dispose()
    }

    fun setComponent(component: CalviTiaModel) {
        _component = component
    }

    fun handleError(it: Throwable) {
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
        return DeepLinkFactory.createBralaVoLink(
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

    /** The stored channels; the selection stays on its channel where it still is. */
    fun onChannelsLoaded(channels: List<BralaVoChannelDomainModel>) {
        // Read before threadsList receives the new list, so the lookup uses the old selection.
        val selected = getSelectedThread()
        threadsList.value = channels
        selectedIndex = channels.indexOf(selected).takeIf { it != -1 } ?: findLikedThreadIndex()
    }

    /** The load of the chosen channel's threads: a later choice drops one still loading, whose result came late. */
    private val channelLoad = SerialDisposable().also { disposables.add(it) }

    /**
     * Shows the channel's stored threads; the screen then loads their first page. The event is set on the main
     * thread: posted, it was lost when another event was posted before the screen took it.
     */
    fun selectChannel(targetIndex: Int) {
        // Throws if threadsList is unset or targetIndex is out of range.
        val request = BralaVoThreadsRequest(_component.eventId, _component.id, threadsList.value!![targetIndex].id)

        channelLoad.set(
                bralaVoLiveDataProvider.loadPartnerDetails(request).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { liveData ->
                                    selectedIndex = targetIndex
                                    threadsLiveData = liveData
                                    navigationEvents.value = BralaVoEvent.PaginatedThreadsInitialized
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
        // With no channel yet (the list binds its paging before the channels load) nothing is
        // asked: the channel's selection asks for its first page.
        val channelId = getSelectedThread()?.id ?: return
        val dataLoadedRequest = IsBralaVoChannelDataLoadedDomainBody(channelId)
        disposables.add(isChannelDataLoadedUseCase.applySchedulers(
                isChannelDataLoadedUseCase.repository.isPollVisible(dataLoadedRequest))
                .subscribe(
                        { isLoaded -> navigationEvents.postEvent(BralaVoEvent.ChannelDataLoaded(isLoaded, threadId)) },
                        { handleError(it) }
                ))
    }

    fun loadThreads(reset: Boolean) {
        val threadsList = this.threadsList.value
        // With no channels yet, only component visibility is checked. Threads need a selected
        // channel id.
        if (threadsList.isNullOrEmpty()) {
            loadComponentData(reset)
        } else {
            val threads = getSelectedThread()
            // Throws if selectedIndex is past the end of a non-empty list.
            val request = PollOpenDomainBody(_component.eventId, _component.id, threads!!.id)
            disposables.add(
                    updateThreadsUseCase.applySchedulers(updateThreadsUseCase.repository.isPollOpen(request))
                    .subscribe(
                        { navigationEvents.postEvent(BralaVoEvent.LoadThreadsCompleted(reset)) },
                        { navigationEvents.postEvent(BralaVoEvent.LoadThreadsError(reset)) }
                    )
            )
        }
    }

    /**
     * Loads the component's channels: quietly when some are stored already, and otherwise with
     * the loading shown and its failure reported.
     */
    fun loadChannels(isLoaded: Boolean, silent: Boolean) {
        val channels = loadChannelsUseCase(PollLockedDomainBody(_component.eventId, _component.id))
        if (isLoaded) {
            disposables.add(channels.subscribe({ }, { errorEvents.postError(it, NetworkObserverMode.WITHOUT_OFFLINE) }))
        } else {
            val observer = BralaVoNetworkObserver(this, silent, errorEvents, loadingEvents, NetworkObserverMode.ALL)
            channels.subscribe(observer)
            disposables.add(observer)
        }
    }

    /** Loads the page of the selected channel's threads created before the timestamp (the first with none). */
    fun loadThreadsPage(timestamp: Long?) {
        val channelId = getSelectedThread()?.id ?: return
        val observer = ThreadsPageObserver(this, errorEvents, threadsLoadingLiveData, NetworkObserverMode.WITHOUT_OFFLINE)
        loadThreadsPageUseCase(LoadBralaVoThreadsDomainBody(_component.eventId, _component.id, channelId, timestamp)).subscribe(observer)
        disposables.add(observer)
    }

    /** Likes a thread that is not liked (as the list shows it), and unlikes a liked one. */
    fun likeThread(threadId: Int, isLiked: Boolean) {
        val channelId = getSelectedThread()?.id ?: return
        disposables.add(updateThreadLikedStatusUseCase(
            UpdateBralaVoThreadLikeStatusDomainBody(_component.eventId, _component.id, channelId, threadId, !isLiked)
        ).subscribe({ }, { handleError(it) }))
    }

    /** The thread's options, with those of its author when I wrote it. */
    fun handleAvatarClick(threadId: Int, user: UserDomainModel) {
        disposables.add(getMyProfileUseCase.buildUsersSingle().firstOrError().subscribe({ me ->
            navigationEvents.value = BralaVoEvent.ShowThreadOptionPopup(threadId, user, me.id == user.id)
        }, { handleError(it) }))
    }

    /** Deletes my thread; Reset tells the screen. */
    fun deleteThread(threadId: Int) {
        val channelId = getSelectedThread()?.id ?: return
        disposables.add(deleteThreadUseCase(DeleteBralaVoThreadDomainBody(_component.eventId, _component.id, channelId, threadId))
            .subscribe({ navigationEvents.value = BralaVoEvent.Reset }, { handleError(it) }))
    }

    /** Offers the thread's link to the apps that share text. */
    fun shareThread(context: Context, channelId: Int, threadId: Int) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, formatComponentTime(channelId, threadId))
        context.startActivity(Intent.createChooser(intent, null))
    }
}
