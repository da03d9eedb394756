package app.ui.channels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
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

/**
 * Loading news is gated on the component visibility check, so _component must be assigned before
 * loadSocialMediaNews is called.
 */
public class SocialMediaViewModel public constructor(
    private val _context: Context,
    private val _storageManager: AppPreferences,
    private val _loadSocialMediaNewsUseCase: LoadSocialMediaNewsUseCase,
    private val _loadSocialMediaChannelsUseCase: LoadSocialMediaChannelsUseCase,
    private val _observeSocialMediaChannelsUseCase: ObserveSocialMediaChannelsUseCase,
    private val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase,
    public val _socialMediaLiveDataProvider: VenuePagedListProvider,
) : ViewModel() {

    public val loadNewsError: NetworkErrorLiveData = NetworkErrorLiveData()
    private val loadChannelsError: NetworkErrorLiveData = NetworkErrorLiveData()
    private val observeChannelsError: NetworkErrorLiveData = NetworkErrorLiveData()

    public val newsState: SingleEventLiveData<SocialMediaNewsState> = SingleEventLiveData()
    public val refreshState: SingleEventLiveData<SocialMediaNewsState> = SingleEventLiveData()
    public val filterPopup: SingleEventLiveData<SocialMediaNewsState.ShowFilterPopup> =
        SingleEventLiveData()
    public val filtersStateUpdate: MutableLiveData<SocialMediaNewsState.FiltersStateUpdate> =
        MutableLiveData()
    public val filters: MutableLiveData<List<FilterItem>> = MutableLiveData()
    /**
     * Recomputed on every change to filters; while filters holds null the result is false.
     */
    public val filtersActive: LiveData<Boolean> =
        Transformations.map(filters) { isFilteringActive() }

    private val disposables = CompositeDisposable()

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    public lateinit var _component: CalviTiaModel

    /**
     * Runs in two steps: the news request is made only after the visibility check succeeds. Errors
     * from either step go to empty handlers, so a failure posts nothing to refreshState.
     */
    public fun loadSocialMediaNews(targetId: Long?) {
        disposables.add(
            _checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(
                CheckIfComponentDataIsLoadedDomainBody(_component)
            )
                .subscribe({
                    // The inner subscription goes into the same CompositeDisposable, so onCleared
                    // cancels it as well as the outer one.
                    disposables.add(
                        _loadSocialMediaNewsUseCase.execute(LoadSocialMediaNewsBody(_component.eventId, _component.id, targetId))
                            .subscribe(::publishChannelState) { }
                    )
                }) { }
        )
    }

    // True when at least one filter is deselected
    public fun isFilteringActive(): Boolean =
        filters.value != null && filters.value!!.any { !it.checked }

    /**
     * More news can be loaded exactly when the response is not the last page. postValue lets this
     * run off the main thread.
     */
    fun publishChannelState(response: SocialMediaNewsResponse2) {
        refreshState.postValue(
            SocialMediaNewsState.RefreshSuccess(
                SocialMediaNewsState.MoreNewsLoaded(!response.hasMore, response.lastNewsTimestamp)
            )
        )
    }

    /**
     * After dispose, any further add to the CompositeDisposable is disposed at once.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
