/*
 * Turns a chosen component into a sectioned speaker list and its top and bottom banners, each
 * rebuilt whenever component gets a new value. The screen sets component first, and then
 * loadSpeakers asks the backend for that component's speakers. The list reaches the screen only
 * through the speakers stream, because the load's success handler ignores its result. Progress and
 * failure of the load go to loadingEvents.
 */
package app.event.speakers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.banners.ObserveBannersUseCase
import app.event.usecase.ComponentVisibilityUseCase
import app.network.error.NetworkErrorLiveData
import app.speakers.GetSpeakersUseCase
import app.speakers.SpeakersSearchUseCase
import app.speakers2.LoadSpeakersDomainBody
import app.speakers2.ObserveSpeakersDomainBody
import bannerdomain.BannerDomainModel
import bannerdomain.BannerPlacement
import bannerdomain.BannersQuery
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import io.reactivex.BackpressureStrategy
import resource.Resource
import rx.toLiveData
import speakers.SpeakerListItem
import tq.CompositeDisposable

/**
 * The speakers of a speaker component, VIP and the others each under their section title, and
 * the component's banners; the speakers are loaded from the backend when asked.
 */
class SpeakersViewModel(
    val context: Context,
    val getSpeakersUseCase: GetSpeakersUseCase,
    val observeSpeakersUseCase: SpeakersSearchUseCase,
    val observeBannersUseCase: ObserveBannersUseCase,
    val componentVisibilityUseCase: ComponentVisibilityUseCase
) : ViewModel() {

    /**
     * Holds the load calls so that onCleared can stop any call still running.
     */
    private val disposables = CompositeDisposable()
    /**
     * Nothing loads until this holds a component. Each new value swaps the speaker and banner
     * streams for the new component's.
     */
    val component = MutableLiveData<CalviTiaModel>()
    val loadingEvents = NetworkErrorLiveData()
    /**
     * The same object as loadingEvents, under a second name.
     */
    val bookingNavState: LiveData<NetworkUIModel> = loadingEvents

    val speakers: LiveData<List<SpeakerListItem>> = Transformations.switchMap(component) { component ->
        observeSpeakersUseCase.execute(observeSpeakersUseCase.speakersRepository.observeSpeakers(ObserveSpeakersDomainBody(component.id)))
            .map { list ->
                val titles = LinkedHashSet<String>()
                // titles is created again for each emitted list, so each section title goes in
                // once per list, before the first speaker that carries it. The list order
                // therefore decides the grouping: [vip A, B, vip C] becomes the VIP title, A, the
                // all title, B, C.
                list.flatMap { speaker ->
                    val title = context.getString(if (speaker.vip) R.string.bravano_vip_section_title else R.string.speakers_all_section_title)
                    listOfNotNull(SpeakerListItem.SectionItem(title).takeIf { titles.add(title) }, SpeakerListItem.SpeakerItem(speaker))
                }
            }.toLiveData(BackpressureStrategy.LATEST)
    }

    /**
     * Both banner fields share this one stream. Each field picks one placement, and Resource holds
     * null when that placement has no banner.
     */
    private val componentBanners: LiveData<List<BannerDomainModel>> = Transformations.switchMap(component) { component ->
        observeBannersUseCase.observeBanners(BannersQuery(component.id)).toObservable().toLiveData(BackpressureStrategy.LATEST)
    }

    /** The banner on top of the list. */
    val banners: LiveData<Resource<BannerDomainModel>> =
        Transformations.map(componentBanners) { list -> Resource(list.firstOrNull { it.placement == BannerPlacement.Top }) }

    /** The banner below the list. */
    val isLoaded: LiveData<Resource<BannerDomainModel>> =
        Transformations.map(componentBanners) { list -> Resource(list.firstOrNull { it.placement == BannerPlacement.Bottom }) }

    /** Loads the component's speakers; a failure shows as the network state. */
    fun loadSpeakers() {
        // Without a component there is nothing to load, and no progress is shown.
        val component = component.value ?: return
        loadingEvents.postValue(NetworkUIModel.ShowLoading)
        // Success only hides the progress. A failure is posted without the offline mode.
        disposables.add(getSpeakersUseCase.execute(LoadSpeakersDomainBody(component.eventId, component.id))
            .subscribe({ loadingEvents.postValue(NetworkUIModel.HideLoading) },
                { loadingEvents.postError(it, NetworkObserverMode.WITHOUT_OFFLINE) }))
    }

    /**
     * Disposing stops a load that finishes after the screen is gone from posting to loadingEvents.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
