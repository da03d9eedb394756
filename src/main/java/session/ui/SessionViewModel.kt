/*
 * Backs the session detail screen. loadSession stores the event, component and session ids in
 * fields, starts loads whose results are ignored, and subscribes to stored data that it pushes
 * into LiveData for the session, speakers, attachments, attendee persons and rating. User actions
 * (join, leave, reminder) run through use cases and report outcomes as one-shot
 * SessionDescriptionUIModel values on events or navigationEvents, with failures going to
 * progressTracker. loadSession has to run first, because the other methods read the id fields it
 * sets.
 */
package session.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.ticket.HandleAgendaSessionSelectionDomainBody
import app.agenda.ticket.HandleAgendaSessionSelectionUseCase
import app.agenda.usecase.AgendaReminderUseCase
import app.agenda5.AgendaSessionModel
import app.agenda5.SessionsAndTicketsUseCase
import app.agenda5.SessionsUseCase
import app.agenda5.SpeakersUseCase
import app.domain.attendee.LoadAttendeesFromAgendaSessionDomainBody
import app.domain.attendee.ObserveAttendeesFromAgendaSessionDomainBody
import app.event.usecase2.GetCurrentEventUseCase
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository
import app.ui.events.SingleEventLiveData
import brarerio.BrareRioLoadUseCase
import brarerio.BrareRioOrderUseCase
import brarerio.BrareRioUpdateUseCase
import attachments.ObserveAttachmentsFromAgendaSessionUseCase
import attendeeusecases.LoadAttendeesFromAgendaSessionUseCase
import attendeeusecases.ObserveAttendeesFromAgendaSessionUseCase
import analytics.AnalyticsEvents
import android.os.Bundle
import app.agenda.rating.LoadMyBrareRioDomainBody
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.ui.event.agenda.session.SessionDescriptionUIModel
import com.quaderel.app.ui.event.agenda.session.rating.SessionRatingUIModel
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.domain.speakers.SpeakerDomainModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import org.joda.time.DateTime
import storage.AgendaSharedPreferencesRepository

internal class SessionViewModel(
    private val _storageRepository: EventSettingsRepository,
    private val _observeSessionUseCase: SessionsAndTicketsUseCase,
    private val _loadSessionUseCase: SessionsUseCase,
    private val _getSpeakersFromSessionUseCase: SpeakersUseCase,
    private val _loadBrareRioUseCase: BrareRioUpdateUseCase,
    private val _observeBrareRioFromDBUseCase: BrareRioOrderUseCase,
    private val _loadMyBrareRioUseCase: BrareRioLoadUseCase,
    private val _loadAttendeesFromAgendaSessionUseCase: LoadAttendeesFromAgendaSessionUseCase,
    private val _observeAttendeesFromAgendaSessionUseCase: ObserveAttendeesFromAgendaSessionUseCase,
    private val _setReminderForAgendaSessionUseCase: AgendaReminderUseCase,
    private val _getCurrentEventUseCase: GetCurrentEventUseCase,
    private val _observeAttachmentsFromAgendaSessionUseCase: ObserveAttachmentsFromAgendaSessionUseCase,
    private val _handleAgendaSessionSelectionUseCase: HandleAgendaSessionSelectionUseCase,
    private val _agendaSharedPreferencesRepository: AgendaSharedPreferencesRepository
) : ViewModel() {

    /**
     * These stay 0 until loadSession sets them; getReminder, joinSession, leaveSession and
     * selectSession's success path all read them.
     */
    var eventId: Int = 0
    var componentId = 0
    var sessionId = 0
    val disposables = tq.a_2()

    val speakers = MutableLiveData<List<SpeakerDomainModel>>()
    val session = MutableLiveData<AgendaSessionModel>()
    val attendeesCount = MutableLiveData<Int?>()
    val rating = MutableLiveData<SessionRatingUIModel>()
    val persons = MutableLiveData<List<IPerson>>()
    val attachments = MutableLiveData<List<AgendaSessionAttachmentDomainModel>>()
    /**
     * events carries reminder, ticket-limit and login outcomes, and navigationEvents carries the
     * attendee count after each loadAttendees.
     */
    val events = SingleEventLiveData<SessionDescriptionUIModel>()
    val navigationEvents = SingleEventLiveData<SessionDescriptionUIModel>()
    val progressTracker = NetworkErrorLiveData()
    val selectedSessionId = MutableLiveData<Int>()

    /** The current event's time zone, in which the session's times are shown. */
    fun getEventTimezone(): String? = _storageRepository.getEventKey()

    /** The reminder offset stored for the session, in milliseconds; null when none is set. */
    fun getReminder(): Long? = _agendaSharedPreferencesRepository.getAgendaReminderTime(sessionId)

    /**
     * Loads the session of the current event from the backend (with its seats, the attendees and
     * the average rating) and follows what the store holds of it: the session with its speakers,
     * its attachments, its attendees and its rating.
     */
    fun loadSession(componentId: Int, sessionId: Int) {
        // eventId comes from getThemeColor with a non-null assertion, so a null there throws
        // before anything is subscribed.
        eventId = _storageRepository.getThemeColor()!!
        this.componentId = componentId
        this.sessionId = sessionId
        val sessions = _loadSessionUseCase._sessionsRepository
        // Only this load's errors are handled; its success value is dropped, and what the screen
        // shows comes from the observed stream below.
        disposables.add(_loadSessionUseCase.scheduleSingle(io.reactivex.Single.wrap(sessions.isSessionAvailable(eventId, componentId, sessionId)))
            .subscribe({ }, ::handleError))
        // A session whose first ticket is free is in my schedule while I hold one of its tickets,
        // as in the general schedule (ScheduleTicketsUseCase).
        val tickets = _observeSessionUseCase.ticketsRepository
        // combineLatest emits only after both the session and the reservation list have produced a
        // value, then again on each new value of either. Example: a first ticket priced 0 and a
        // reservation whose display id equals the session id set isInMySchedule to true; with no
        // tickets or a paid first ticket, the stored flag passes through unchanged. The session
        // object is modified in place.
        val sessionWithTickets = Observable.combineLatest(Observable.wrap(_observeSessionUseCase._sessionsRepository.observeSession(sessionId)),
            tickets.getReservationList().toObservable(), BiFunction { agendaSession: AgendaSessionModel, reservations: List<AgendaSessionTicketReservationDomainModel> ->
                if (agendaSession.tickets.isNotEmpty() && agendaSession.tickets.first().price == 0) {
                    agendaSession.isInMySchedule = reservations.any { it.agendaSessionDisplayData.id == agendaSession.id }
                }
                agendaSession
            })
        // Each emission replaces session and speakers and may set the rating to Unavailable.
        disposables.add(_observeSessionUseCase.schedule(sessionWithTickets).subscribe(::onSessionLoaded, ::handleError))
        loadTickets()
        disposables.add(_observeAttachmentsFromAgendaSessionUseCase.execute(sessionId).subscribe({ attachments.value = it }, ::handleError))
        val attendees = _observeAttendeesFromAgendaSessionUseCase.attendeesRepository
            .getMeetingRequests(ObserveAttendeesFromAgendaSessionDomainBody(eventId, sessionId, null))
        disposables.add(_observeAttendeesFromAgendaSessionUseCase.schedule(attendees.toObservable())
            .subscribe({ items -> persons.value = items.map { it.person } }, ::handleError))
        // Runs with the eventId set at the top, so it has to stay after that assignment.
        loadAttendees(sessionId)
        disposables.add(_observeBrareRioFromDBUseCase.schedule(_observeBrareRioFromDBUseCase._brareRioRepository.getAgendaItem(sessionId).toObservable())
            .subscribe(::onRatingLoaded, ::handleError))
        // Like the session load, these two only report errors; the rating shown comes from
        // getAgendaItem above.
        disposables.add(_loadBrareRioUseCase.scheduleSingle(io.reactivex.Single.wrap(_loadBrareRioUseCase._brareRioRepository.isSlotAvailable(eventId, componentId, sessionId)))
            .subscribe({ }, ::handleError))
        disposables.add(_loadMyBrareRioUseCase.scheduleSingle(io.reactivex.Single.wrap(_loadMyBrareRioUseCase._brareRioRepository
            .isAgendaItemFavorite(LoadMyBrareRioDomainBody(eventId, componentId, sessionId)))).subscribe({ }, ::handleError))
    }

    /** Loads my tickets into the store (a signed-in user's only). */
    private fun loadTickets() {
        // The success value is dropped; only failures reach handleError.
        disposables.add(_observeSessionUseCase.scheduleSingle(io.reactivex.Single.wrap(_observeSessionUseCase.ticketsRepository.isReservationOpen()))
            .subscribe({ }, ::handleError))
    }

    /** The session as stored, with its speakers; its rating opens once it has started. */
    private fun onSessionLoaded(agendaSession: AgendaSessionModel) {
        session.value = agendaSession
        speakers.value = agendaSession.speakers
        // A start in the future, for example one hour from now, sets Unavailable with that
        // timestamp; a past or current start leaves the rating as onRatingLoaded set it.
        if (agendaSession.dateStartTimestamp > DateTime().millis) {
            rating.value = SessionRatingUIModel.Unavailable(agendaSession.dateStartTimestamp)
        }
    }

    private fun onRatingLoaded(averageRating: ratingmodel.AverageRating) {
        // If no session has arrived yet, started defaults to true and the rating is shown; a later
        // session with a future start then replaces it with Unavailable. While a future-start
        // session is held, incoming ratings are skipped.
        val started = session.value?.let { it.dateStartTimestamp <= DateTime().millis } ?: true
        if (started) rating.value = SessionRatingUIModel.Rated(averageRating)
    }

    /** Not-authenticated failures are dropped; others go to progressTracker. */
    fun handleError(throwable: Throwable) {
        if (throwable !is RestApiException.NotAuthenticatedException) {
            progressTracker.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE)
        }
    }

    /**
     * Both pass the eventId field, so they depend on loadSession having run.
     */
    fun joinSession(session: AgendaSessionModel) = selectSession(eventId, session, true)

    fun leaveSession(session: AgendaSessionModel) = selectSession(eventId, session, false)

    /**
     * Sets the session's reminder offset milliseconds before it starts, or deletes it when the
     * offset is null.
     */
    fun setReminder(offset: Long?) {
        // Called before any session has arrived, this returns without doing anything.
        val agendaSession = session.value ?: return
        disposables.add(_setReminderForAgendaSessionUseCase.execute(agendaSession, offset).subscribe({
            // Example: offset 900000 posts ReminderScheduled once the use case succeeds, and null
            // posts ReminderDeleted.
            events.value = if (offset == null) SessionDescriptionUIModel.ReminderDeleted else SessionDescriptionUIModel.ReminderScheduled
        }, ::handleError))
    }

    /**
     * On success, the logged event name follows selected, attendees are reloaded for the sessionId
     * field, and tickets are reloaded only for a session that has tickets. Failures go to
     * onSelectionError, not handleError.
     */
    fun selectSession(eventId: Int, session: AgendaSessionModel, selected: Boolean) {
        disposables.add(
            _handleAgendaSessionSelectionUseCase.handleSessionSelection(
                HandleAgendaSessionSelectionDomainBody(
                    eventId = eventId,
                    componentId = session.agendaComponentId,
                    session = session,
                    isSelected = selected
                )
            ).subscribe({
                // The attend or leave is logged with the component and session ids, then the
                // attendees are loaded again.
                val bundle = Bundle()
                bundle.putInt("component_id", session.agendaComponentId)
                bundle.putInt("agenda_session_id", session.id)
                AnalyticsEvents._firebaseAnalytics.logEvent(if (selected) "attend_agenda_session" else "leave_agenda_session", bundle)
                loadAttendees(sessionId)
                if (session.tickets.isNotEmpty()) loadTickets()
            }, ::onSelectionError)
        )
    }

    /**
     * A session whose places are taken is told as TicketLimitExceeded, and a ticket already held
     * is ignored; a session with tickets needs a signed-in user (LoginRequired).
     */
    private fun onSelectionError(throwable: Throwable) {
        // Each rest error is checked on its own: the limit code sets TicketLimitExceeded, the
        // already-held code is skipped, and any other code posts all of the exception's errors
        // through postAllErrors.
        when (throwable) {
            is RestApiException.RequestException -> throwable.restErrors.forEach { error ->
                if (error.code == "buy_ticket.session_limit_places_exceeded") {
                    events.value = SessionDescriptionUIModel.TicketLimitExceeded
                } else if (error.code != "buy_ticket.you_have_ticket_for_this_session") {
                    NetworkErrorLiveData.postAllErrors(progressTracker, throwable)
                }
            }
            is IllegalStateException -> events.value = SessionDescriptionUIModel.LoginRequired
            else -> NetworkErrorLiveData.postAllErrors(progressTracker, throwable)
        }
    }

    /**
     * Asks for the first 5 attendees of the session, using the eventId field; their number is
     * told as AttendeesCountUpdated.
     */
    fun loadAttendees(agendaSessionId: Int) {
        // The result's allItems becomes the posted count, and each call posts one navigation
        // event.
        disposables.add(
            _loadAttendeesFromAgendaSessionUseCase.execute(
                LoadAttendeesFromAgendaSessionDomainBody(
                    eventId = eventId,
                    agendaSessionId = agendaSessionId,
                    limit = 5,
                    lastAttendeeId = null
                )
            ).subscribe(
                { navigationEvents.value = SessionDescriptionUIModel.AttendeesCountUpdated(it.allItems) },
                ::handleError
            )
        )
    }

    override fun onCleared() {
        // The lifecycle calls this when the ViewModel is cleared; every subscription made here was
        // added to disposables.
        disposables.d()
    }
}
