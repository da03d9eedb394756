/*
 * Runs the join flow for an event and reports the outcome through stateLiveData. openEvent uses
 * the stored access code, attendance and access mode to choose between an access code prompt, the
 * Loading state, or a chain that loads, joins and saves the event and fetches its banners. Success
 * subscribes to the event's push topic, logs analytics and schedules component work; errors become
 * dialogs or go to networkErrorLiveData.
 */
package app.joinevent.ui

import androidx.lifecycle.ViewModel

import app.banners.CheckBannerUseCase
import app.banners.GetBannersUseCase
import app.domain.event.LoadEventDomainBody
import app.event.usecase.EventComponentsUseCase
import app.event.usecase2.DeleteEventsByIdsUseCase
import app.event.usecase2.GetEventByIdUseCase
import app.event.usecase2.RestPingUseCase
import app.event.usecase2.SaveEventUseCase
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.repository3.EventSettingsRepository
import app.repository3.SessionStore
import app.ui.events.SingleEventLiveData

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.exceptions.RestApiException

import tq.a_2
import app.domain.event.InsertEventWithComponentsDomainBody
import bannerdomain.BannersRequest
import app.components.ComponentsLoadingScheduler as WorkRepository

import analytics.firebaseAnalytics

import com.google.firebase.messaging.FirebaseMessaging

import android.os.Bundle

internal class JoinEventViewModel(
    private val _setAsCurrentEventUseCase: SaveEventUseCase,
    private val _loadEventWithComponentsUseCase: GetEventByIdUseCase,
    private val _attendEventUseCase: DeleteEventsByIdsUseCase,
    val validateAccessCodeUseCase: RestPingUseCase,
    private val _authorizationRepository: SessionStore,
    private val _loadDefaultComponentUseCase: EventComponentsUseCase,
    private val _loadBannersUseCase: CheckBannerUseCase,
    private val _getBannersFromEventUseCase: GetBannersUseCase,
    val _storageRepository: EventSettingsRepository,
    private val _workRepository: WorkRepository,
) : ViewModel() {

    // NETWORK
    internal val networkErrorLiveData = NetworkErrorLiveData()
    internal val loadingLiveData = NetworkErrorLiveData()

    // Actions
    internal val stateLiveData = SingleEventLiveData<JoinEventViewState>()

    val disposables = a_2()

    internal fun openEvent(
        event: EventDomainModel,
        attended: Boolean,
        fromBrowse: Boolean,
    ) {
        // The code is required but doesn't exist, show message to user and stop
        if (event.accessCodeRequired && this._storageRepository.getLabel(event.eventId) == null) {
            this.stateLiveData.j(JoinEventViewState.AccessCodeRequired(false))
        } else {
            // Load the event if it is attended or open to join
            if (attended || event.accessModeType == "none" || (fromBrowse && event.accessModeType == "open")) {
                val observer = object : NetworkObserver<Boolean>(networkErrorLiveData, loadingLiveData, NetworkObserverMode.ONLY_LOADING) {

                    override fun onErrorHook(error: Throwable) {
                        // Whitelist and invalid-code errors become screen states;
                        // AccessCodeRequired(true) here means a code was sent but rejected. Any
                        // other error goes to networkErrorLiveData.
                        if (error is RestApiException.WhiteListException) {
                            stateLiveData.j(JoinEventViewState.ShowWhiteListDialog(error.message ?: ""))
                        } else if (error is RestApiException.AccessCodeInvalid) {
                            stateLiveData.j(JoinEventViewState.AccessCodeRequired(true))
                        } else {
                            NetworkErrorLiveData.postAllErrors(networkErrorLiveData, error)
                        }
                    }

                    // Runs only after every step of the chain has succeeded, so the side effects
                    // below happen once per successful join.
                    override fun onValue(value: Boolean) {
                        // Subscribe to event notifications
                        val pushToken = event.eventId.toString()
                        // The topic is "event-" plus the id; for example, id 42 subscribes to
                        // "event-42".
                        FirebaseMessaging.getInstance().subscribeToTopic("event-" + pushToken)

                        // Do the analytics call
                        firebaseAnalytics.setUserProperty("event_id", event.eventId?.toString())
                        // attend_event is logged with an empty parameter bundle; the event id
                        // travels as the user property set just above.
                        val bundle = Bundle()
                        firebaseAnalytics.logEvent("attend_event", bundle)

                        _workRepository.enqueueEventWork(event.eventId)

                        stateLiveData.j(JoinEventViewState.Attended)
                    }
                }
                // The event is loaded, joined by a signed-in user, saved as current, then its
                // banners are fetched; a failure at any step reaches onErrorHook.
                this._loadEventWithComponentsUseCase.getEventById(LoadEventDomainBody(event.eventId, false))
                    .flatMap { loaded ->
                        if (attended) _attendEventUseCase.deleteEvents(listOf(event.eventId)).map { loaded } else io.reactivex.Single.just(loaded)
                    }
                    .flatMap {
                        // Set event as current
                        _setAsCurrentEventUseCase.saveEvent(InsertEventWithComponentsDomainBody(it.event, it.components))
                    }
                    .flatMap {
                        // The banner result is dropped by the map below; this step only decides
                        // whether the chain succeeds or fails.
                        _getBannersFromEventUseCase.getBanners(BannersRequest(event.eventId))
                    }
                    .map { true }
                    .subscribe(observer)
                // Kept so that onCleared can release the subscription if the ViewModel is cleared
                // while the chain is still running.
                this.disposables.a(observer)
            } else {
                // An event that is neither attended nor open to this caller only sets Loading, and
                // nothing is fetched.
                this.stateLiveData.j(JoinEventViewState.Loading)
            }
        }
    }

    /**
     * The join tap: a signed-in user's event is opened as attended; without a session, only an
     * event open to all ("none") opens, others ask for authorization first (Loading).
     */
    internal fun checkEvent(event: EventDomainModel) = openEvent(event, _authorizationRepository.isAuthorized(), false)

    override fun onCleared() {
        this.disposables.d()
    }
}
