/*
 * Holds the state of a meeting screen and sends its create, accept and reschedule requests. The
 * screen sets component first, then loadSuggestions fills suggestionsData with days and their time
 * slots. The day list and the per-day slot lists are built from that data, and the user's picks
 * are kept in selectedDay, selectedSuggestion and placeTag. Each request method builds its body
 * from component and those picks, subscribes an observer that shares loadingState and errorState,
 * and adds it to disposables, which onCleared disposes.
 */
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
import app.pelravan.model.LoadPelraVanMeetingSessionsBody as PelraVanMeetingSessionsRequest
import app.pelravan.model.AcceptPelraVanMeetingBody
import app.pelravan.model.CreatePelraVanMeetingBody
import app.pelravan.model.GetPelraVanMeetingSemiRideSuggestionBody
import app.pelravan.model.ReschedulePelraVanMeetingBody
import app.jalmeno.TimeSlotItem
import app.schedule2.SemiMeetingLoadObserver
import app.schedule2.SemiMeetingRefreshObserver
import app.schedule2.SemiMeetingReloadObserver
import calendar.CalendarItem
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import dateformat.formatDateTimeFull
import app.repository3.EventSettingsRepository
import app.pelravan.PelraVanDayWithTimeslotsDomainModel
import app.pelravan.PelraVanTimeSlotDomainModel
import java.util.concurrent.atomic.AtomicBoolean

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
     * Must be assigned before loadSuggestions or any request method runs, because each one reads
     * its eventId and id; reading it earlier throws.
     */
    lateinit var component: CalviTiaModel
    /**
     * toItem compares slots against this by equality to mark the chosen one. Null means no time is
     * picked, which createMeetingRequest allows but validate rejects.
     */
    var selectedSuggestion: PelraVanTimeSlotDomainModel? = null
    var placeTag: PelraVanPlaceTagDomainModel? = null

    val disposables = tq.a_2()

    val loadingState = NetworkErrorLiveData()
    val errorState = NetworkErrorLiveData()
    val validationEvents = SingleEventLiveData<MeetingUiEvent>()

    /**
     * Stays set while a suggestions load is pending, so repeated calls don't start a second load.
     */
    private val requestInProgress = AtomicBoolean(false)

    val selectedDay = s<EventDay?>()

    /**
     * Read once, on first access; a null key throws at that point.
     */
    private val eventTimezone: String by lazy {
        _storageRepository.getEventKey()!!
    }

    /// Output
    val sessionSuggestions = e0_2.a(
        suggestionsData
    ) { list ->
        (list ?: emptyList()).map { if (it.day == selectedDay.value) CalendarItem.SelectedDay(it.day) else CalendarItem.RegularDay(it.day) }
    }

    /** The suggestions under the name the screen gives them: assigning them again redraws the days. */
    val meetingSuggestions get() = suggestionsData

    /**
     * Gathers the otherTimeSlots of every entry whose date matches and removes duplicates by
     * equality. For example, entries [a, b] and [b, c] on the same date give [a, b, c]. With no
     * data yet, the result is an empty list.
     */
    fun getSuggestionsForDay(day: EventDay): List<PelraVanTimeSlotDomainModel> =
        suggestionsData
            .value
            ?.filter { it.day.date == day.date }
            ?.map { it.otherTimeSlots }
            ?.flatten()
            ?.distinct() ?: listOf()

    /**
     * Works like getSuggestionsForDay but collects commonTimeSlots.
     */
    fun getSlotsForDay(day: EventDay): List<PelraVanTimeSlotDomainModel> =
        suggestionsData
            .value
            ?.filter { it.day.date == day.date }
            ?.map { it.commonTimeSlots }
            ?.flatten()
            ?.distinct() ?: listOf()

    fun loadSuggestions(toUserId: String) {
        // getAndSet returns the old value, so only a call made while no load is pending goes on;
        // any other call returns having done nothing.
        if (!requestInProgress.getAndSet(true)) {
            // Three steps run in order. First comes the sessions check, whose result is dropped,
            // then the current event, whose data feeds the suggestions request. An event with null
            // data throws inside the chain.
            val suggestions = _loadMeetingSessionsUseCase.hasMeetingSessions(
                PelraVanMeetingSessionsRequest(
                    component.eventId,
                    component.id
                )
            ).flatMap {
                _getCurrentEventUseCase.getCurrentEvent()
            }.flatMap { event ->
                _getPelraVanSemiRideMeetingSuggestionsUseCase(
                    GetPelraVanMeetingSemiRideSuggestionBody(component.eventId, component.id, toUserId, event.data!!)
                )
            }
            val observer =
                object : NetworkObserver<List<PelraVanDayWithTimeslotsDomainModel>>(
                    loadingState,
                    errorState,
                    NetworkObserverMode.ALL
                ) {
                    // The flag is cleared on failure as well as on success, so the next call can
                    // load again. If neither callback runs, the flag stays set and later calls are
                    // ignored.
                    override fun onErrorHook(error: Throwable) {
                        requestInProgress.set(false)
                    }

                    override fun onValue(response: List<PelraVanDayWithTimeslotsDomainModel>) {
                        // postValue lets this run off the main thread; the flag is cleared only
                        // after the new list has been handed over.
                        suggestionsData.postValue(response)
                        requestInProgress.set(false)
                    }
                }
            suggestions.subscribe(observer)
            disposables.add(observer)
        }
    }

    fun validate(): Boolean {
        // Checks run in order, so when neither value is set only Refresh is posted and the place
        // is never checked.
        return when {
            selectedSuggestion == null -> {
                validationEvents.postValue(MeetingUiEvent.Refresh)
                false
            }
            placeTag == null -> {
                validationEvents.postValue(MeetingUiEvent.MissingPlaceError)
                false
            }
            else -> true
        }
    }

    /**
     * The common time slots of the selected day, the chosen one selected; empty while no day is
     * selected.
     */
    val dayLabels = e0_2.a(selectedDay) { day ->
        day?.let { getSlotsForDay(it) }.orEmpty().map { slot -> slot.toItem() }
    }

    /**
     * The other time slots of the selected day, the chosen one selected.
     */
    val dayTimezones = e0_2.a(selectedDay) { day ->
        day?.let { getSuggestionsForDay(it) }.orEmpty().map { slot -> slot.toItem() }
    }

    /**
     * A slot is wrapped as selected only when it equals selectedSuggestion at the moment the list
     * is built.
     */
    private fun PelraVanTimeSlotDomainModel.toItem(): TimeSlotItem =
        if (this == selectedSuggestion) TimeSlotItem.TimeSlotSelected(this) else TimeSlotItem.TimeSlotUnselected(this)

    /** With a suggestion picked a place is needed; without one the request goes out with no time. */
    fun createMeetingRequest(toUserId: String, firstName: String?, lastName: String?, company: String?, message: String?) {
        // The request goes ahead when no slot is picked, whatever the place, or when a place is
        // set. A picked slot with no place posts MissingPlaceError instead. Without a slot, the
        // session id, start and end are sent as null.
        if (selectedSuggestion == null || placeTag != null) {
            // A blank message is sent as null, the same as an absent one.
            val body = CreatePelraVanMeetingBody(component.eventId, component.id, toUserId, selectedSuggestion?.sessionId,
                selectedSuggestion?.let { formatDateTimeFull(it.startTimestamp) }, selectedSuggestion?.let { formatDateTimeFull(it.endTimestamp) },
                message?.takeIf { it.isNotBlank() }, placeTag?.id, null, ComponentInfoModelMapper.getPelraVanComponentInfo(component).type)
            val observer = SemiMeetingReloadObserver(this, loadingState, errorState)
            _createPelraVanMeetingUseCase.createMeeting(body).subscribe(observer)
            disposables.add(observer)
        } else {
            validationEvents.postValue(MeetingUiEvent.MissingPlaceError)
        }
    }

    /** Accepting sends no message and no custom place. */
    fun createMeetingAccept(toUserId: String, meetingId: Int) {
        // When validate returns true, selectedSuggestion and placeTag were both non-null at the
        // check, and the non-null assertions below rely on that.
        if (validate()) {
            val slot = selectedSuggestion!!
            val body = AcceptPelraVanMeetingBody(component.eventId, component.id, slot.sessionId, meetingId, placeTag!!.id,
                formatDateTimeFull(slot.startTimestamp), formatDateTimeFull(slot.endTimestamp), null,
                ComponentInfoModelMapper.getPelraVanComponentInfo(component).type)
            val observer = SemiMeetingRefreshObserver(this, loadingState, errorState)
            _acceptPelraVanMeetingUseCase.checkCurrentEvent(body).subscribe(observer)
            disposables.add(observer)
        }
    }

    /**
     * Uses the same checks as accepting, but sends a non-blank message and passes the result to
     * SemiMeetingLoadObserver.
     */
    fun createMeetingReschedule(toUserId: String, firstName: String?, lastName: String?, company: String?, message: String?, meetingId: Int) {
        if (validate()) {
            val slot = selectedSuggestion!!
            val body = ReschedulePelraVanMeetingBody(component.eventId, component.id, slot.sessionId, meetingId,
                formatDateTimeFull(slot.startTimestamp), formatDateTimeFull(slot.endTimestamp), message?.takeIf { it.isNotBlank() },
                placeTag!!.id, null, ComponentInfoModelMapper.getPelraVanComponentInfo(component).type)
            val observer = SemiMeetingLoadObserver(this, loadingState, errorState)
            _reschedulePelraVanMeetingUseCase.rescheduleMeeting(body).subscribe(observer)
            disposables.add(observer)
        }
    }

    /**
     * Disposes the observers that the load and request methods added.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
