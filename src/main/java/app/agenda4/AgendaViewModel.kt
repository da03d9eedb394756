package app.agenda4

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.agenda.ticket.HandleAgendaSessionSelectionUseCase
import app.agenda.usecase.PelraVanSyncUseCase
import app.agenda.usecase.SessionReminderUseCase
import app.agenda5.EventDay
import app.ixlebex.PelraVanDetailsUseCase
import app.ixlebex.PelraVanEventsUseCase
import app.ixlebex.PelraVanReminderUseCase
import app.ixlebex.GalraToSyncUseCase
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository
import app.ui.events.SingleEventLiveData
import app.booking.usecase.CancelBookingReservationUseCase
import app.schedule.model.InboxThreadItem
import resource.Resource
import inbox.CreateInboxThreadUseCase
import io.reactivex.disposables.CompositeDisposable
import com.quaderel.app.model.filter.FilterItem

class AgendaViewModel(
    private val _context: Context,
    private val _loadMyScheduleUseCase: SessionReminderUseCase,
    private val _observeMyScheduleUseCase: PelraVanSyncUseCase,
    private val _handleAgendaSessionSelectionUseCase: HandleAgendaSessionSelectionUseCase,
    private val _storageRepository: EventSettingsRepository,
    private val _deletePelraVanMeetingUseCase: PelraVanReminderUseCase,
    private val _getInboxThreadIfExistsUseCase: CreateInboxThreadUseCase,
    private val _getPelraVanComponentForMeetingUseCase: PelraVanDetailsUseCase,
    private val _loadPelraVanMeetingsFromEventUseCas: PelraVanEventsUseCase,
    _joinPelraVanVideoCallUseCase: GalraToSyncUseCase,
    private val _cancelBookingReservationUseCase: CancelBookingReservationUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val actions = SingleEventLiveData<AgendaEvent>()

    fun updateFiltersState() {
        // An empty list counts as not applied; one checked item is enough to mark filters applied.
        val areFiltersApplied = agendaFilters.isNotEmpty() && agendaFilters.any { it.checked }
        filtersState.value = AgendaEvent.FiltersStateUpdate(areFiltersApplied)
    }

    val filtersState = MutableLiveData<AgendaEvent.FiltersStateUpdate>()

    val showFilterPopupState = MutableLiveData<AgendaEvent.ShowFilterPopup>()

    val connectivityEvents = NetworkErrorLiveData()

    val networkModeEvents = NetworkErrorLiveData()

    private val inboxThreads = MutableLiveData<List<InboxThreadItem>>()
    /**
     * The mapper gets this ViewModel; it reruns on each inboxThreads change, and only while the
     * result is observed.
     */
    val inboxThreadsLiveData = Transformations.map(inboxThreads, InboxThreadsMapper(this))

    /**
     * Starts empty, so filters read as not applied until items are assigned.
     */
    var agendaFilters = listOf<FilterItem>()

    /**
     * The !! relies on the state always holding a value. It starts as Loading, so this holds
     * unless null is assigned later.
     */
    fun getAgendaSessions(): Resource<EventDay> = agendaSessionsState.value!!

    private var agendaSessionsState = MutableLiveData<Resource<EventDay>>().apply {
        value = Resource.Loading<EventDay>(data = null, message = null)
    }

    /**
     * Must stay below agendaSessionsState: initializers run top to bottom, and mapping a not yet
     * initialized source would fail.
     */
    val agendaSessionsLiveData = Transformations.map(agendaSessionsState, DayAgendaMapper(this))

    override fun onCleared() {
        // Ends all subscriptions added to disposables once the ViewModel is cleared.
        disposables.dispose()
    }
}
