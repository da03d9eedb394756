package com.quaderel.app.ui.event.pelravan.meeting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2
import androidx.lifecycle.s
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import app.agenda5.EventDay
import app.event.usecase2.GetCurrentEventUseCase
import app.ui.events.SingleEventLiveData
import app.ixlebex.PelraVanCheckUseCase
import app.ixlebex.PelraVanCurrentEventUseCase
import app.ixlebex.PelraVanUseCase
import app.ixlebex.LoadPelraVanMeetingSessionsUseCase
import app.ixlebex.GalraToResponseUseCase
import app.schedule2.MeetingUiEvent
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import sessionrequests.PelraVanMeetingSessionsRequest
import app.repository3.EventSettingsRepository
import app.pelravan.PelraVanDayWithTimeslotsDomainModel
import app.pelravan.PelraVanTimeSlotDomainModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Loads suggested timeslots for one component and target user, and checks the user's slot and
 * place choices before a meeting is submitted.
 */
class PelraVanSemiMeetingViewModel(
    val _storageRepository: EventSettingsRepository,
    protected val _createPelraVanMeetingUseCase: PelraVanUseCase,
    protected val _reschedulePelraVanMeetingUseCase: PelraVanCheckUseCase,
    protected val _acceptPelraVanMeetingUseCase: PelraVanCurrentEventUseCase,
    private val _getPelraVanSemiRideMeetingSuggestionsUseCase: GalraToResponseUseCase,
    private val _loadMeetingSessionsUseCase: LoadPelraVanMeetingSessionsUseCase,
    protected val _getCurrentEventUseCase: GetCurrentEventUseCase,
) : ViewModel() {
    /// Input
    val suggestionsData =
        s<List<PelraVanDayWithTimeslotsDomainModel>>()
    /**
     * Must be assigned before loadSuggestions runs, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _component: CalviTiaModel
    var selectedSuggestion: PelraVanTimeSlotDomainModel? = null
    var placeTag: PelraVanPlaceTagDomainModel? = null

    private val disposables = tq.a_2()

    val loadingState = NetworkErrorLiveData()
    val errorState = NetworkErrorLiveData()
    val validationEvents = SingleEventLiveData<MeetingUiEvent>()

    /**
     * Set while a suggestions load is running so that a second call cannot start an overlapping
     * load.
     */
    private val requestInProgress = AtomicBoolean(false)

    val selectedDay = s<EventDay?>()

    /**
     * Resolved only on first use, when a selected day has no timezone. Throws NullPointerException
     * if the repository returns null then.
     */
    private val eventTimezone: String by lazy {
        _storageRepository.getEventKey()!!
    }

    /// Output
    val sessionSuggestions = e0_2.a(
        suggestionsData
    ) { list ->
        list ?: emptyList()
    }

    /**
     * Days with the same date are merged into one list. Returns an empty list when there is no
     * data or no matching day.
     */
    fun getSuggestionsForDay(day: EventDay): List<PelraVanTimeSlotDomainModel> =
        suggestionsData
            .d()
            ?.filter { it.day.date == day.date }
            ?.map { it.otherTimeSlots }
            ?.flatten()
            ?.n0() ?: listOf()

    /**
     * Same as getSuggestionsForDay, but reads commonTimeSlots instead of otherTimeSlots.
     */
    fun getSlotsForDay(day: EventDay): List<PelraVanTimeSlotDomainModel> =
        suggestionsData
            .d()
            ?.filter { it.day.date == day.date }
            ?.map { it.commonTimeSlots }
            ?.flatten()
            ?.n0() ?: listOf()

    fun loadSuggestions(toUserId: String) {
        // A call made while a load is running is ignored, including its toUserId.
        if (!requestInProgress.getAndSet(true)) {
            val suggestions = _loadMeetingSessionsUseCase.hasMeetingSessions(
                PelraVanMeetingSessionsRequest(
                    _component.eventId,
                    _component.id
                )
            ).j { hasSessions ->
                _loadMeetingSessionsUseCase.persistAvailableTimeslots(
                    emptyList(),
                    hasSessions,
                )
            }.j {
                _loadMeetingSessionsUseCase.fetchAndPersistAvailableTimeslots(
                    _component,
                    toUserId,
                )
            }
            val observer =
                object : NetworkObserver<List<PelraVanDayWithTimeslotsDomainModel>>(
                    loadingState,
                    errorState,
                    NetworkObserverMode.ALL
                ) {
                    override fun onError(error: Throwable) {
                        // Clears the flag so that a later call can retry.
                        requestInProgress.set(false)
                    }

                    override fun onValue(response: List<PelraVanDayWithTimeslotsDomainModel>) {
                        suggestionsData.j(response)
                        // The response is stored before the flag is cleared.
                        requestInProgress.set(false)
                    }
                }
            suggestions.a(observer)
            disposables.a(observer)
        }
    }

    fun validate(): Boolean {
        // Checks run in order, so only one event is sent per call. A missing slot is reported as
        // Refresh before the place tag is checked.
        return when {
            selectedSuggestion == null -> {
                validationEvents.j(MeetingUiEvent.Refresh)
                false
            }
            placeTag == null -> {
                validationEvents.j(MeetingUiEvent.PlaceTagMissing)
                false
            }
            else -> true
        }
    }

    /**
     * Empty string while no day is selected.
     */
    val dayLabels = e0_2.a(selectedDay) { day ->
        day?.date ?: ""
    }

    /**
     * A day's own timezone takes precedence. The event-wide value is only used as a fallback.
     */
    val dayTimezones = e0_2.a(selectedDay) { day ->
        day?.timezoneOrNull ?: eventTimezone
    }

    override fun onCleared() {
        disposables.d()
    }
}
