/*
 * Drives a social media news screen for one component, which must be assigned to _component before
 * any load and before filterItems first emits while newsPages is observed. loadSocialMediaNews
 * runs a visibility check, then (on the first page only) a channel load, then a news request, and
 * posts the page outcome to uiState. Channel lists become filter items in filterItems, from which
 * filtersActive and newsPages are derived, so changing the filters swaps the paged list. Refresh
 * outcomes arrive through onNewsRefreshed and onNewsRefreshError and go to uiStateChanges. Both
 * subscriptions made by loadSocialMediaNews are held in disposables and ended in onCleared.
 */
package app.ui.channels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.quaderel.app.ui.UIMapper
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import socialmedia.SocialMediaChannel
import socialmedia.SocialMediaNewsItem
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import app.data.mapping.VenuePagedListProvider
import app.ui.events.SingleEventLiveData
import io.reactivex.disposables.CompositeDisposable
import app.network.error.NetworkErrorLiveData
import socialmedia.LoadSocialMediaChannelsUseCase
import socialmedia.LoadSocialMediaNewsBody
import socialmedia.LoadSocialMediaNewsUseCase
import socialmediadata.ObserveSocialMediaChannelsUseCase
import socialmedia.SocialMediaNewsResponse2
import app.prefs.AppPreferences
import app.event.usecase.ComponentVisibilityUseCase

public class SocialMediaViewModel public constructor(
    private val _context: Context,
    private val _storageManager: AppPreferences,
    public val refreshSocialMediaNewsUseCase: LoadSocialMediaNewsUseCase,
    private val _loadSocialMediaChannelsUseCase: LoadSocialMediaChannelsUseCase,
    public val observeSocialMediaChannelsUseCase: ObserveSocialMediaChannelsUseCase,
    private val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase,
    public val _socialMediaLiveDataProvider: VenuePagedListProvider,
) : ViewModel() {

    public val networkState: NetworkErrorLiveData = NetworkErrorLiveData()
    public val loading: NetworkErrorLiveData = NetworkErrorLiveData()
    public val paginationLoading: NetworkErrorLiveData = NetworkErrorLiveData()

    /**
     * Receives only page-load outcomes from loadSocialMediaNews: MoreNewsLoaded on success,
     * MoreNewsError when either step fails.
     */
    public val uiState: SingleEventLiveData<SocialMediaNewsState> = SingleEventLiveData()
    /**
     * Receives refresh outcomes, kept apart from uiState so observers can tell a refresh from a
     * page load.
     */
    public val uiStateChanges: SingleEventLiveData<SocialMediaNewsState> = SingleEventLiveData()
    public val filterPopupEvents: SingleEventLiveData<SocialMediaNewsState.ShowFilterPopup> =
        SingleEventLiveData()
    public val filtersIndicatorState: MutableLiveData<SocialMediaNewsState.FiltersStateUpdate> =
        MutableLiveData()
    /**
     * Written only by onSocialMediaChannelsLoaded with postValue, so filtersActive and newsPages
     * update on the main thread after the post is delivered.
     */
    public val filterItems: MutableLiveData<List<FilterItem>> = MutableLiveData()
    /**
     * Recomputed on every emission; for example, three channels with one unchecked give true.
     */
    public val filtersActive: LiveData<Boolean> =
        Transformations.map(filterItems) { isFilteringActive() }

    /** The stored news of the channels checked in the filters, newest first. */
    public val newsPages: LiveData<PagedList<SocialMediaNewsItem>> = Transformations.switchMap(filterItems) { items ->
        _socialMediaLiveDataProvider.getPagedVenues(_component.id, items.filter { it.checked }.map { it.id.toInt() })
    }

    /**
     * Holds the outer and inner subscriptions of loadSocialMediaNews; the inner one is added
     * later, from inside the outer callback.
     */
    public val disposables = CompositeDisposable()

    /** The event of the component, once its news are loading; a refresh reads it. */
    public val eventIdSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    /**
     * Read by loadSocialMediaNews and by the newsPages switchMap; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    public lateinit var _component: CalviTiaModel

    /**
     * Runs in two steps: the news request is made only after the visibility check succeeds (the
     * first page loads the component's channels before it). A page posts MoreNewsLoaded, a
     * failure MoreNewsError.
     */
    public fun loadSocialMediaNews(targetId: Long?) {
        // The event id is pushed before any request is made, so a BehaviorSubject subscriber sees
        // it even if the requests then fail.
        eventIdSubject.onNext(_component.eventId)
        // A null targetId marks the first page; it also decides below whether the channels are
        // loaded first.
        val body = LoadSocialMediaNewsBody(_component.eventId, _component.id, targetId)
        disposables.add(
            _checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(
                CheckIfComponentDataIsLoadedDomainBody(_component)
            )
                .subscribe({
                    // If the view model has been cleared by the time the check succeeds,
                    // CompositeDisposable disposes this subscription as soon as it is added.
                    disposables.add(
                        (if (targetId == null) _loadSocialMediaChannelsUseCase.execute(body) else Single.just(true))
                            .flatMap { refreshSocialMediaNewsUseCase.execute(body) }
                            .subscribe({
                                // The first argument is the negation of hasMore; for example,
                                // hasMore = false gives MoreNewsLoaded(true, lastNewsTimestamp).
                                uiState.postValue(SocialMediaNewsState.MoreNewsLoaded(!it.hasMore, it.lastNewsTimestamp))
                            }) { uiState.postValue(SocialMediaNewsState.MoreNewsError) }
                    )
                }) { uiState.postValue(SocialMediaNewsState.MoreNewsError) }
        )
    }

    /** The channels as filters: a channel already listed keeps its checked state, a new one starts checked. */
    public fun onSocialMediaChannelsLoaded(channels: List<SocialMediaChannel>) {
        // This is null only before the first channel list has been posted.
        val current = filterItems.value
        val items = UIMapper.toSocialMediaFilterItems(_context, channels)
        // On the first list, items are posted exactly as UIMapper returns them, unsorted, with
        // their checked states untouched.
        if (current == null) return filterItems.postValue(items)
        // Items are matched by id; for example, current [A unchecked, B checked] and new [A, B, C]
        // give A unchecked, B checked and C checked. Channels missing from the new list are
        // dropped.
        items.forEach { item -> item.checked = current.firstOrNull { it.id == item.id }?.checked ?: true }
        // Sorting is applied only to later lists, not to the first one.
        filterItems.postValue(items.sortedWith(FilterItemComparator<FilterItem>()))
    }

    public fun onNewsRefreshed(response: SocialMediaNewsResponse2) = publishChannelState(response)

    /**
     * The throwable is not read; every failure becomes the same RefreshError.
     */
    public fun onNewsRefreshError(error: Throwable) = uiStateChanges.postValue(SocialMediaNewsState.RefreshError)

    // True when at least one filter is deselected
    public fun isFilteringActive(): Boolean =
        filterItems.value != null && filterItems.value!!.any { !it.checked }

    /**
     * Returns true when some filter is unchecked, exactly as isFilteringActive does.
     */
    public fun hasSelectedFilters(): Boolean = isFilteringActive()

    /**
     * Wraps the same hasMore and timestamp mapping that loadSocialMediaNews uses inside
     * RefreshSuccess.
     */
    fun publishChannelState(response: SocialMediaNewsResponse2) {
        uiStateChanges.postValue(
            SocialMediaNewsState.RefreshSuccess(
                SocialMediaNewsState.MoreNewsLoaded(!response.hasMore, response.lastNewsTimestamp)
            )
        )
    }

    override fun onCleared() {
        // Ends any request still pending from loadSocialMediaNews, so its callbacks no longer
        // post.
        disposables.dispose()
    }
}
