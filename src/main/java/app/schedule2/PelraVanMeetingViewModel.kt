/*
 * Keeps the state of a meeting form for one component and one target user: it loads the days that
 * have sessions, asks for free time slots around a picked start time, tracks the chosen slot and
 * place, and sends create, reschedule or accept requests. Results from the use cases reach
 * eventDaysSource, sessionSource and suggestions through NetworkObserver subclasses, and
 * Transformations.map turns those into list items for the screen, while one-shot signals go out
 * through uiEvents. component and toUserId are lateinit and must be assigned before sessions or
 * suggestions are requested. loadMeetingSessions leads into requestSuggestions once the days
 * arrive.
 */
package app.schedule2

import android.content.Context
import android.text.format.DateFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.pelravan.model.LoadPelraVanMeetingSessionsBody as PelraVanMeetingSessionsBody
import app.pelravan.model.AcceptPelraVanMeetingBody
import app.pelravan.model.CreatePelraVanMeetingBody
import app.pelravan.model.ReschedulePelraVanMeetingBody
import calendar.CalendarItem
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import app.pelravan.model.GetPelraVanFreeRideSuggestionsBody
import app.ixlebex.PelraVanCheckUseCase
import app.ixlebex.PelraVanCurrentEventUseCase
import app.ixlebex.PelraVanHistoryUseCase
import app.ixlebex.PelraVanUseCase
import app.ixlebex.LoadPelraVanMeetingSessionsUseCase
import app.ixlebex.GalraToRequestUseCase
import app.pelravan.PelraVanDayWithSessionsDomainModel
import app.pelravan.PelraVanDayWithTimeslotsDomainModel
import app.pelravan.PelraVanTimeSlotDomainModel
import app.jalmeno.TimeSlotItem
import app.jalmeno.PlaceSlotItem
import app.event.usecase2.EventQueryUseCase
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.repository3.EventSettingsRepository
import app.ui.events.SingleEventLiveData
import app.agenda5.EventDay
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import dateformat.DateFormatter as DateUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.concurrent.atomic.AtomicBoolean

class PelraVanMeetingViewModel(
    private val _context: Context,
    private val _storageRepository: EventSettingsRepository,
    private val _loadEventDaysUseCase: EventQueryUseCase,
    private val _loadMeetingSessionsUseCase: LoadPelraVanMeetingSessionsUseCase,
    private val _observeEventDaysWithBMSessionsUseCase: PelraVanHistoryUseCase,
    private val _getPelraVanFreeRideMeetingSuggestionsUseCase: GalraToRequestUseCase,
    private val _createPelraVanMeetingUseCase: PelraVanUseCase,
    private val _reschedulePelraVanMeetingUseCase: PelraVanCheckUseCase,
    private val _acceptPelraVanMeetingUseCase: PelraVanCurrentEventUseCase
): ViewModel() {
    /**
     * Supplies eventId and id to every request body; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: CalviTiaModel
    /**
     * Sent as the receiving user only in the suggestions request; createMeeting uses its own
     * toUserId parameter instead.
     */
    lateinit var toUserId: String

    /** The custom place (-1) shows the field for its name. */
    var placeTag: PelraVanPlaceTagDomainModel? = null
        set(value) {
            field = value
            // postValue may be called from any thread, and this setter also runs from a network
            // onNext; a null tag hides the field, because null?.id is not -1.
            uiEvents.postValue(MeetingUiEvent.CustomPlaceEditTextVisibilityUpdate(value?.id == -1))
        }
    /**
     * Set together with startTimestamp by setSelectedTime; both become null when the picked time
     * is not in the future.
     */
    var selectedDateTime: DateTime? = null
    var startTimestamp: Long? = null
    /**
     * Added to startTimestamp, which holds epoch milliseconds, so it is a length in milliseconds;
     * validation and suggestions need it non-null.
     */
    var duration: Long? = null

    val disposables = tq.a_2()

    /**
     * getAndSet(true) tests and claims the flag in one step, so overlapping requests are skipped;
     * each flag is cleared in onNext or onErrorHook.
     */
    private val isLoadingSessions = AtomicBoolean(false)
    /**
     * Set only on success, so later calls to loadMeetingSessions do nothing after that; a failure
     * leaves it false, so a retry can run.
     */
    val isSessionsLoaded = AtomicBoolean(false)
    private val isLoadingSuggestions = AtomicBoolean(false)

    /**
     * Both are passed to every observer created here.
     */
    val schedulerIo = NetworkErrorLiveData()
    val schedulerMain = NetworkErrorLiveData()
    val uiEvents = SingleEventLiveData<MeetingUiEvent>()

    val eventDaysSource = MutableLiveData<List<PelraVanDayWithSessionsDomainModel>>()
    /**
     * Days with no sessions are dropped, and the day equal to selectedDay becomes SelectedDay; for
     * example, days D1 with two sessions, D2 with none and D3 with one, with D3 selected, give
     * [RegularDay(D1), SelectedDay(D3)]. The map reruns only when eventDaysSource changes, so
     * changing selectedDay alone does not re-mark the list.
     */
    val eventDays: LiveData<List<CalendarItem>> =
        Transformations.map(eventDaysSource) { daySessions ->
            daySessions.filter { it.sessions.isNotEmpty() }.map { daySession ->
                if (daySession.day == selectedDay.value) CalendarItem.SelectedDay(daySession.day) else CalendarItem.RegularDay(daySession.day)
            }
        }
    val selectedDay = MutableLiveData<EventDay>()
    val selectedDayTitle: LiveData<String> = Transformations.map(selectedDay) {
        // Unlike the other methods, this does not assert the key with !!; a null key gives the
        // default zone in Joda's forID.
        val eventKey = _storageRepository.getEventKey()
        val selectedDayTimestamp = it.date

        formatDayLetterDate(selectedDayTimestamp, eventKey)
    }

    /**
     * Changing placeTag alone does not refresh session; the place list is rebuilt only when a new
     * slot is posted here.
     */
    val sessionSource = MutableLiveData<PelraVanTimeSlotDomainModel?>()
    /** The free places of the chosen slot and the custom place (-1), the chosen one selected. */
    val session: LiveData<List<PlaceSlotItem>> =
        Transformations.map(sessionSource) { slot ->
            val places = (slot?.places ?: emptyList()) + PelraVanPlaceTagDomainModel(-1, "#757575", _context.getString(R.string.business_matching_free_custom_place), 0)
            // Matching is by id, so a null placeTag selects nothing and tag -1 selects the
            // appended custom entry; for example, places 4 and 7 with placeTag 7 give
            // [Unselected(4), Selected(7), Unselected(-1)].
            places.map { if (it.id == placeTag?.id) PlaceSlotItem.PlaceSlotSelected(it) else PlaceSlotItem.PlaceSlotUnselected(it) }
        }

    val suggestions = MutableLiveData<List<TimeSlotItem>>()

    fun getStartTimeText(): String? {
        // getEventKey must not return null here, or !! throws.
        val eventKey = _storageRepository.getEventKey()!!

        // A posted slot takes priority over the picked time; with neither, the result is null.
        sessionSource.value?.let { return DateUtils.formatDateTimeInZone(it.startTimestamp, eventKey) }
        return startTimestamp?.let { DateUtils.formatDateTimeInZone(it, eventKey) }
    }

    fun getEndTimeText(): String? {
        val eventKey = _storageRepository.getEventKey()!!

        sessionSource.value?.let { return DateUtils.formatDateTimeInZone(it.endTimestamp, eventKey) }
        // Without a slot, the end is startTimestamp plus duration, and duration!! throws if a
        // start was picked but no duration was set; for example, a start of 1000000 and a duration
        // of 1800000 give 2800000 before formatting.
        return startTimestamp?.let { DateUtils.formatDateTimeInZone(it + duration!!, eventKey) }
    }

    /**
     * Returns null both when no tag is chosen and when the custom place is chosen, so a request
     * carries a tag id only for a listed place.
     */
    fun getPlaceTagId(): Int? {
        val placeTagId = placeTag ?: return null

        // A place tag id of -1 stands for a custom place
        return if (placeTagId.id == -1) {
            null
        } else {
            placeTagId.id
        }
    }

    /**
     * A custom place drops the session id even if a real slot is selected; otherwise the slot's id
     * is sent unless it is -1, the slot built from the picked time.
     */
    fun getSessionId(): Int? {
        val placeTagId = placeTag

        if (placeTagId?.id == -1) {
            return null
        }

        return sessionSource.value?.sessionId?.takeIf { it != -1 }
    }

    fun loadMeetingSessions() {
        // isSessionsLoaded is checked first, so once sessions are loaded the short-circuit never
        // claims the loading flag.
        if (!isSessionsLoaded.get() && !isLoadingSessions.getAndSet(true)) {
            val sessionsRequest = _loadMeetingSessionsUseCase(
                PelraVanMeetingSessionsBody(component.eventId, component.id)
            )
                .map { days ->
                    eventDaysSource.postValue(days)
                    // The days are delivered through eventDaysSource inside map; the Boolean only
                    // tells the observer that the request finished.
                    true
                }
            val observer = object : NetworkObserver<Boolean>(
                schedulerIo,
                schedulerMain,
                NetworkObserverMode.ALL
            ) {
                override fun onNext(response: Boolean) {
                    isSessionsLoaded.set(true)
                    isLoadingSessions.getAndSet(false)
                    // Suggestions follow straight after the sessions load; this call does nothing
                    // unless a start time and a duration are already set.
                    requestSuggestions()
                }

                // On failure only the loading flag is cleared, so a later call can retry.
                override fun onErrorHook(error: Throwable) {
                    isLoadingSessions.getAndSet(false)
                }
            }
            sessionsRequest.subscribe(observer)
            disposables.add(observer)
        }
    }

    fun requestSuggestions() {
        // The flag is claimed last in the condition, so a missing start or duration leaves it
        // unclaimed.
        if (startTimestamp != null
            && duration != null
            && !isLoadingSuggestions.getAndSet(true)
        ) {
            val eventKey = _storageRepository.getEventKey()!!
            // start and length are captured now, so onNext builds the -1 slot from this request's
            // values even if the user picks another time in the meantime.
            val start = startTimestamp!!
            val length = duration!!

            val suggestionsRequest = _getPelraVanFreeRideMeetingSuggestionsUseCase(
                GetPelraVanFreeRideSuggestionsBody(
                    component.eventId,
                    component.id,
                    DateUtils.formatDateTimeInZone(startTimestamp!!, eventKey),
                    DateUtils.formatDateTimeInZone(startTimestamp!! + duration!!, eventKey),
                    toUserId
                )
            )
            val observer = object : NetworkObserver<List<PelraVanDayWithTimeslotsDomainModel>>(
                schedulerIo,
                schedulerMain,
                NetworkObserverMode.ALL
            ) {
                override fun onNext(response: List<PelraVanDayWithTimeslotsDomainModel>) {
                    // Only the first day of the response is used.
                    val timeSlots = response.firstOrNull()

                    // Clearing the tag before posting the slot means the rebuilt place list has
                    // nothing selected; the setter also hides the custom place field.
                    placeTag = null

                    // The first common slot is selected; if there is none, a slot with id -1
                    // covering the requested time and having no places is posted, so only the
                    // custom place is offered.
                    sessionSource.postValue(
                        timeSlots?.commonTimeSlots?.firstOrNull()
                            ?: PelraVanTimeSlotDomainModel(
                                sessionId = -1,
                                startTimestamp = start,
                                endTimestamp = start + length,
                                places = emptyList()
                            )
                    )
                    // Other slots become unselected items, with the requested time inserted first,
                    // so slots A and B give [requested, A, B]. An empty otherTimeSlots gives
                    // [requested], while a null response or a null otherTimeSlots gives an empty
                    // list.
                    suggestions.postValue(
                        timeSlots?.otherTimeSlots?.map { session ->
                            TimeSlotItem.TimeSlotUnselected(session)
                        }?.toMutableList()
                            ?.apply {
                                add(
                                    0,
                                    TimeSlotItem.TimeSlotUnselected(
                                        PelraVanTimeSlotDomainModel(
                                            sessionId = -1,
                                            startTimestamp = start,
                                            endTimestamp = start + length,
                                            places = emptyList()
                                        )
                                    )
                                )
                            }
                            ?: emptyList()
                    )

                    isLoadingSuggestions.set(false)
                }

                override fun onErrorHook(error: Throwable) {
                    isLoadingSuggestions.set(false)
                }
            }
            suggestionsRequest.subscribe(observer)
            disposables.add(observer)
        }
    }

    fun setSelectedTime(hour: Int, minutes: Int) {
        // Does nothing until a day is selected.
        selectedDay.value?.let { selectedDay ->
            val eventKey = _storageRepository.getEventKey()!!

            // The parsed day's fields are kept and reinterpreted in the event zone rather than
            // converted, then the hour and minute are replaced; for example, 14 and 30 give 14:30
            // on that day in the event zone.
            var dateTime = DateTime(selectedDay.date).withZoneRetainFields(DateTimeZone.forID(eventKey))
            dateTime = dateTime.withHourOfDay(hour).withMinuteOfHour(minutes)

            // Only a time later than now is kept; a past time clears both fields and resets the
            // button text, so validation later reports MissingTimeError.
            if (dateTime.millis > System.currentTimeMillis()) {
                startTimestamp = dateTime.millis
                selectedDateTime = dateTime

                // The button text follows the device's 24-hour setting, but the time is shown in
                // the event zone.
                uiEvents.postValue(
                    MeetingUiEvent.TimePickerButtonTextUpdate(
                        DateUtils.formatTimeOfDay(
                            dateTime.millis,
                            DateFormat.is24HourFormat(_context),
                            eventKey
                        )
                    )
                )
            } else {
                startTimestamp = null
                selectedDateTime = null

                uiEvents.postValue(
                    MeetingUiEvent.TimePickerButtonTextUpdate(
                        _context.getString(R.string.business_matching_choose_time_uppercase)
                    )
                )
            }
        }
    }

    fun validateSelection(pin: String?): Boolean {
        if (startTimestamp == null || duration == null) {
            uiEvents.postValue(MeetingUiEvent.MissingTimeError)
            return false
        }

        // && binds tighter than ||, so this fails when no tag is chosen, or when the custom tag is
        // chosen and pin is null; callers pass the trimmed custom name as pin, so a blank name
        // counts as null.
        if (placeTag == null || placeTag?.id == -1 && pin == null) {
            uiEvents.postValue(MeetingUiEvent.MissingPlaceError)
            return false
        }

        return true
    }

    /** The custom place tag (id -1) needs a typed place name; blank inputs are sent as null. */
    fun createMeeting(toUserId: String, firstName: String?, lastName: String?, company: String?, message: String?, customPlace: String?) {
        // Unlike reschedule and accept, this does not call validateSelection: a null placeTag
        // passes, because null?.id is not -1, and a custom tag without a name posts Cancel instead
        // of MissingPlaceError.
        val place = customPlace?.takeIf { it.isNotBlank() }
        if (startTimestamp == null || duration == null) {
            uiEvents.postValue(MeetingUiEvent.MissingTimeError)
        } else if (place != null || placeTag?.id != -1) {
            // The time texts are not asserted here; the body takes the toUserId parameter rather
            // than the property.
            val body = CreatePelraVanMeetingBody(component.eventId, component.id, toUserId, getSessionId(), getStartTimeText(),
                getEndTimeText(), message?.takeIf { it.isNotBlank() }, getPlaceTagId(), place,
                ComponentInfoModelMapper.getPelraVanComponentInfo(component).type)
            val observer = MeetingResultObserver(this, schedulerIo, schedulerMain)
            _createPelraVanMeetingUseCase.createMeeting(body).subscribe(observer)
            disposables.add(observer)
        } else {
            uiEvents.postValue(MeetingUiEvent.Cancel)
        }
    }

    fun createMeetingReschedule(toUserId: String, firstName: String?, lastName: String?, company: String?, message: String?, customPlace: String?, meetingId: Int) {
        val place = customPlace?.takeIf { it.isNotBlank() }
        // After validateSelection succeeds, a start and a duration exist, so the !! on the time
        // texts hold as long as the event key is set.
        if (validateSelection(place)) {
            val body = ReschedulePelraVanMeetingBody(component.eventId, component.id, getSessionId(), meetingId, getStartTimeText()!!,
                getEndTimeText()!!, message?.takeIf { it.isNotBlank() }, getPlaceTagId(), place,
                ComponentInfoModelMapper.getPelraVanComponentInfo(component).type)
            val observer = MeetingResultObserver(this, schedulerIo, schedulerMain)
            _reschedulePelraVanMeetingUseCase.rescheduleMeeting(body).subscribe(observer)
            disposables.add(observer)
        }
    }

    /** The accept body has no message: text typed in the message field is not sent. */
    fun acceptMeeting(toUserId: String, firstName: String?, lastName: String?, company: String?, message: String?, customPlace: String?, timeSlot: PelraVanTimeSlotDomainModel?, meetingId: Int) {
        val place = customPlace?.takeIf { it.isNotBlank() }
        // Uses the same validation and result observer as reschedule, so success also posts
        // MeetingUiEvent.Success.
        if (validateSelection(place)) {
            val body = AcceptPelraVanMeetingBody(component.eventId, component.id, getSessionId(), meetingId, getPlaceTagId(),
                getStartTimeText()!!, getEndTimeText()!!, place, ComponentInfoModelMapper.getPelraVanComponentInfo(component).type)
            val observer = MeetingResultObserver(this, schedulerIo, schedulerMain)
            _acceptPelraVanMeetingUseCase.checkCurrentEvent(body).subscribe(observer)
            disposables.add(observer)
        }
    }

    /** The selected day as the placeholder's title, e.g. "Thursday, 11 March". */
    private fun formatDayLetterDate(date: String, eventKey: String?): String =
        DateTime(date).withZoneRetainFields(DateTimeZone.forID(eventKey)).toString("EEEE, d MMMM")

    /**
     * Releases every observer added to disposables when the view model is discarded.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
