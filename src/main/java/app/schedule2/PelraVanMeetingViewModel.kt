package app.schedule2

import android.content.Context
import android.text.format.DateFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.pelravan.model.PelraVanMeetingSessionsBody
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
import dateformat.DateUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the state for creating a business-matching meeting: the chosen day and start time, the
 * duration, the place tag, and the time slots suggested for them.
 */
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
     * Both must be set before loadMeetingSessions or requestSuggestions runs, because reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var _component: CalviTiaModel
    lateinit var _toUserId: String

    var placeTag: PelraVanPlaceTagDomainModel? = null
    var selectedDateTime: DateTime? = null
    var startTimestamp: Long? = null
    var duration: Long? = null

    private val disposables = tq.a_2()

    /**
     * These flags stop a second call from starting a duplicate request while one is in flight.
     * isSessionsLoaded also stops sessions from loading again after one success.
     */
    private val isLoadingSessions = AtomicBoolean(false)
    private val isSessionsLoaded = AtomicBoolean(false)
    private val isLoadingSuggestions = AtomicBoolean(false)

    val schedulerIo = NetworkErrorLiveData()
    val schedulerMain = NetworkErrorLiveData()
    val uiEvents = SingleEventLiveData<MeetingUiEvent>()

    private val eventDaysSource = MutableLiveData<List<PelraVanDayWithSessionsDomainModel>>()
    /**
     * Days without a start timestamp are dropped. The event key is used as a time zone ID, so each
     * day's date is taken in the event's zone, not the device's.
     */
    val eventDays: LiveData<List<EventDay>> =
        Transformations.a(eventDaysSource) { daySessions ->
            val eventKey = _storageRepository.getEventKey()
            daySessions.mapNotNull { daySession ->
                daySession.startTimestamp?.let {
                    val startDate = DateTime(it).withZone(DateTimeZone.forID(eventKey)).toLocalDate()
                    EventDay(it, startDate, startDate.toString(EventDay.DAY_WEEK_DATE_PATTERN))
                }
            }
        }
    val selectedDay = MutableLiveData<EventDay>()
    val selectedDayTitle: LiveData<String> = Transformations.a(selectedDay) {
        val eventKey = _storageRepository.getEventKey()
        val selectedDayTimestamp = it.date

        formatDayLetterDate(selectedDayTimestamp, eventKey)
    }

    private val sessionSource = MutableLiveData<PelraVanTimeSlotDomainModel>()
    val session: LiveData<PelraVanTimeSlotDomainModel> =
        Transformations.a(sessionSource) { it }

    val suggestions = MutableLiveData<List<TimeSlotItem>>()

    /**
     * A fetched session's start takes precedence over the locally picked time. Returns null when
     * neither exists.
     */
    fun getStartTimeText(): String? {
        val eventKey = _storageRepository.getEventKey()!!

        sessionSource.value?.let { return DateUtils.formatDateTimeInZone(it.startTimestamp, eventKey) }
        return startTimestamp?.let { DateUtils.formatDateTimeInZone(it, eventKey) }
    }

    fun getEndTimeText(): String? {
        val eventKey = _storageRepository.getEventKey()!!

        sessionSource.value?.let { return DateUtils.formatDateTimeInZone(it.endTimestamp, eventKey) }
        // duration must be set whenever startTimestamp is. For example, a 10:00 start plus
        // 1_800_000 ms gives 10:30.
        return startTimestamp?.let { DateUtils.formatDateTimeInZone(it + duration!!, eventKey) }
    }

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
     * A custom place (tag id -1) never carries a session id, even when a session was fetched.
     */
    fun getSessionId(): Int? {
        val placeTagId = placeTag

        if (placeTagId?.id == -1) {
            return null
        }

        return sessionSource.value?.id
    }

    fun loadMeetingSessions() {
        // The loaded flag is checked first, then the loading flag is claimed atomically, so only
        // one caller gets through.
        if (!isSessionsLoaded.get() && !isLoadingSessions.getAndSet(true)) {
            val sessionsRequest = _loadMeetingSessionsUseCase(
                PelraVanMeetingSessionsBody(_component.eventId, _component.id)
            )
                .j { days ->
                    eventDaysSource.j(days)
                    true
                }
            val observer = object : NetworkObserver<Boolean>(
                schedulerIo,
                schedulerMain,
                NetworkObserverMode.ALL
            ) {
                // Suggestions follow a successful sessions load, but they are only sent if a time
                // and a duration are already chosen.
                override fun onNext(response: Boolean) {
                    isSessionsLoaded.set(true)
                    isLoadingSessions.getAndSet(false)
                    requestSuggestions()
                }

                // Only the loading flag is cleared, so a later call can retry after a failure.
                override fun onErrorHook(error: Throwable) {
                    isLoadingSessions.getAndSet(false)
                }
            }
            sessionsRequest.a(observer)
            disposables.a(observer)
        }
    }

    fun requestSuggestions() {
        // Does nothing until both start time and duration are set, or while a suggestion request
        // is still pending.
        if (startTimestamp != null
            && duration != null
            && !isLoadingSuggestions.getAndSet(true)
        ) {
            val eventKey = _storageRepository.getEventKey()!!

            val suggestionsRequest = _getPelraVanFreeRideMeetingSuggestionsUseCase(
                GetPelraVanFreeRideSuggestionsBody(
                    _component.eventId,
                    _component.id,
                    DateUtils.formatDateTimeInZone(startTimestamp!!, eventKey),
                    DateUtils.formatDateTimeInZone(startTimestamp!! + duration!!, eventKey),
                    _toUserId
                )
            )
            val observer = object : NetworkObserver<List<PelraVanDayWithTimeslotsDomainModel>>(
                schedulerIo,
                schedulerMain,
                NetworkObserverMode.ALL
            ) {
                override fun onNext(response: List<PelraVanDayWithTimeslotsDomainModel>) {
                    // Only the first day in the response is used.
                    val timeSlots = response.firstOrNull()

                    // A new slot is chosen below, so any earlier place choice no longer applies.
                    placeTag = null

                    // With no common slot, a placeholder with id -1 spanning the user's own start
                    // and duration is used instead.
                    sessionSource.j(
                        timeSlots?.commonTimeSlots?.firstOrNull()
                            ?: PelraVanTimeSlotDomainModel(
                                id = -1,
                                startTimestamp = startTimestamp!!,
                                endTimestamp = startTimestamp!! + duration!!,
                                sessions = emptyList()
                            )
                    )
                    // The user's own time is put first as id -1, ahead of the other slots. With no
                    // day or no other slots in the response, the list is empty and has no
                    // placeholder.
                    suggestions.j(
                        timeSlots?.otherTimeSlots?.map { session ->
                            TimeSlotItem.TimeSlotUnselected(session)
                        }?.toMutableList()
                            ?.apply {
                                add(
                                    0,
                                    TimeSlotItem.TimeSlotUnselected(
                                        PelraVanTimeSlotDomainModel(
                                            id = -1,
                                            startTimestamp = startTimestamp!!,
                                            endTimestamp = startTimestamp!! + duration!!,
                                            sessions = emptyList()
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
            suggestionsRequest.a(observer)
            disposables.a(observer)
        }
    }

    /**
     * Does nothing when no day is selected.
     */
    fun setSelectedTime(hour: Int, minutes: Int) {
        selectedDay.value?.let { selectedDay ->
            val eventKey = _storageRepository.getEventKey()!!

            var dateTime = DateTime(selectedDay.date).f0(DateTimeZone.forID(eventKey))
            dateTime = dateTime.c0(hour).e0(minutes)

            // A time that is not later than now is rejected. The start is cleared and the button
            // goes back to the choose-time text.
            if (dateTime.millis > System.currentTimeMillis()) {
                startTimestamp = dateTime.millis
                selectedDateTime = dateTime

                uiEvents.j(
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

                uiEvents.j(
                    MeetingUiEvent.TimePickerButtonTextUpdate(
                        _context.getString(R.string.business_matching_choose_time_uppercase)
                    )
                )
            }
        }
    }

    /**
     * Time is checked before place, so each call emits at most one error event.
     */
    fun validateSelection(pin: String?): Boolean {
        if (startTimestamp == null || duration == null) {
            uiEvents.j(MeetingUiEvent.MissingTimeError)
            return false
        }

        // && binds tighter than ||. This fails when there is no tag, or when the tag is the custom
        // place (-1) and pin is null.
        if (placeTag == null || placeTag?.id == -1 && pin == null) {
            uiEvents.j(MeetingUiEvent.MissingPlaceError)
            return false
        }

        return true
    }

    override fun onCleared() {
        disposables.d()
    }
}
