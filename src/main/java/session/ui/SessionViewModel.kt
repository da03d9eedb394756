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
import app.event.usecase2.GetCurrentEventUseCase
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository
import app.ui.events.SingleEventLiveData
import brarerio.BrareRioLoadUseCase
import brarerio.BrareRioOrderUseCase
import brarerio.BrareRioUpdateUseCase
import attachments.ObserveAttachmentsFromAgendaSessionUseCase
import attendees.LoadAttendeesFromAgendaSessionUseCase
import attendees.ObserveAttendeesFromAgendaSessionUseCase
import colors.EventColorsUiModel
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.speakers.SpeakerDomainModel
import preferences.AgendaSharedPreferencesRepository

/**
 * Holds the session screen's state; every result the screen needs is exposed through the LiveData
 * fields below.
 */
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

    private var eventId: Int = 0
    var componentId = 0
    val disposables = tq.a_2()

    /**
     * Each piece of screen state has its own LiveData, so observers can update parts of the screen
     * independently.
     */
    val speakers = MutableLiveData<List<SpeakerDomainModel>>()
    val session = MutableLiveData<AgendaSessionModel>()
    val attendeesCount = MutableLiveData<Int?>()
    val eventColors = MutableLiveData<EventColorsUiModel>()
    val persons = MutableLiveData<List<IPerson>>()
    val attachments = MutableLiveData<List<AgendaSessionAttachmentDomainModel>>()
    val events = SingleEventLiveData<SessionEvent>()
    val navigationEvents = SingleEventLiveData<SessionEvent>()
    val progressTracker = NetworkErrorLiveData()

    /**
     * eventId comes from the parameter rather than the field, and componentId comes from the
     * session rather than this view model's componentId.
     */
    fun selectSession(eventId: Int, session: AgendaSessionModel, selected: Boolean) {
        disposables.a(
            _handleAgendaSessionSelectionUseCase.handleSessionSelection(
                domainBody = HandleAgendaSessionSelectionDomainBody(
                    eventId = eventId,
                    componentId = session.agendaComponentId,
                    session = session,
                    selected = selected
                )
            ).o(
                SessionAttendConsumer(selected, session, this),
                SessionRequestConsumer(this, 3)
            )
        )
    }

    /**
     * Asks for the first 5 attendees of the session with no sort order, using the eventId field
     * instead of a parameter.
     */
    fun loadAttendees(agendaSessionId: Int) {
        disposables.a(
            _loadAttendeesFromAgendaSessionUseCase.execute(
                LoadAttendeesFromAgendaSessionDomainBody(
                    eventId = eventId,
                    agendaSessionId = agendaSessionId,
                    limit = 5,
                    sort = null
                )
            ).o(
                SessionErrorConsumer(this, 1),
                SessionRequestConsumer(this, 1)
            )
        )
    }

    override fun onCleared() {
        disposables.d()
    }
}
