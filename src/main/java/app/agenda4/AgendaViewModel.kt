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
import app.repository3.SessionStore
import app.ui.events.SingleEventLiveData
import usecase.CancelBookingReservationUseCase
import calendar.CalendarItem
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
    private val _cancelBookingReservationUseCase: CancelBookingReservationUseCase,
    /** The signed-in user's token and id. */
    val sessionProvider: SessionStore
) : ViewModel() {

    val disposables = CompositeDisposable()

    val userSyncUseCase get() = _loadMyScheduleUseCase
    val myScheduleItemsUseCase get() = _observeMyScheduleUseCase
    val handleAgendaSessionSelectionUseCase get() = _handleAgendaSessionSelectionUseCase
    val deletePelraVanMeetingUseCase get() = _deletePelraVanMeetingUseCase
    val findInboxThreadUseCase get() = _getInboxThreadIfExistsUseCase
    val getPelraVanComponentUseCase get() = _getPelraVanComponentForMeetingUseCase
    val pelraVanMeetingsUseCase get() = _loadPelraVanMeetingsFromEventUseCas
    val cancelBookingReservationUseCase get() = _cancelBookingReservationUseCase
    val storageRepository get() = _storageRepository

    val actions = SingleEventLiveData<AgendaEvent>()

    fun updateFiltersState() {
        // An empty list counts as not applied; one unchecked item is enough to mark filters applied.
        val areFiltersApplied = agendaFilters.isNotEmpty() && agendaFilters.any { !it.checked }
        filtersState.value = AgendaEvent.FiltersStateUpdate(areFiltersApplied)
    }

    val filtersState = MutableLiveData<AgendaEvent.FiltersStateUpdate>()

    val showFilterPopupState = MutableLiveData<AgendaEvent.ShowFilterPopup>()

    val connectivityEvents = NetworkErrorLiveData()

    val networkModeEvents = NetworkErrorLiveData()

    /** My schedule's items by day, as last read from the database. */
    private val inboxThreads = MutableLiveData<List<MyScheduleDay>>()
    val daySelectionTrigger get() = inboxThreads

    /**
     * The days of my schedule, the selected one marked; the day shown stays while my schedule has
     * it, else the first is shown.
     */
    val inboxThreadsLiveData = Transformations.map(inboxThreads) { days ->
        val shown = agendaSessionsState.value?.data
        if (days.none { it.day == shown }) agendaSessionsState.value = Resource(days.firstOrNull()?.day)
        days.map {
            if (it.day == agendaSessionsState.value?.data) CalendarItem.SelectedDay(it.day) else CalendarItem.RegularDay(it.day)
        }
    }

    /**
     * Starts empty, so filters read as not applied until items are assigned.
     */
    var agendaFilters = listOf<FilterItem>()
    var appliedFilters
        get() = agendaFilters
        set(value) { agendaFilters = value }

    /**
     * The !! relies on the state always holding a value. It starts empty, so this holds
     * unless null is assigned later.
     */
    fun getAgendaSessions(): Resource<EventDay> = agendaSessionsState.value!!

    private var agendaSessionsState = MutableLiveData<Resource<EventDay>>().apply {
        value = Resource<EventDay>(data = null)
    }
    val selectedDay get() = agendaSessionsState

    /**
     * Must stay below agendaSessionsState: initializers run top to bottom, and mapping a not yet
     * initialized source would fail. The items of the day shown that the filters let through; the
     * filters are the tracks of the day's sessions, each on as chosen before (a new one on).
     */
    val agendaSessionsLiveData = Transformations.map(agendaSessionsState) { shown ->
        val items = inboxThreads.value.orEmpty().firstOrNull { it.day == shown.data }?.items.orEmpty()
        agendaFilters = items.filterIsInstance<AgendaItem.AgendaSessionItem>().map { it.agendaSession }.distinctBy { it.filterId }
            .map { session -> FilterItem(session.filterId, session.filterName, session.filterColor, agendaFilters.firstOrNull { it.id == session.filterId }?.checked ?: true) }
            .sortedWith(app.agenda3.FilterItemComparator())
        items.filter { item ->
            item !is AgendaItem.AgendaSessionItem || agendaFilters.none { it.id == item.agendaSession.filterId && !it.checked }
        }
    }

    /** My schedule's items as the database gives them; the day shown is filled in again. */
    fun onMyScheduleItems(days: List<MyScheduleDay>) {
        inboxThreads.value = days
        agendaSessionsState.value = agendaSessionsState.value
    }

    override fun onCleared() {
        // Ends all subscriptions added to disposables once the ViewModel is cleared.
        disposables.dispose()
    }
}

/** A day of my schedule with its sessions and meetings in time order. */
data class MyScheduleDay(val day: EventDay, val items: List<AgendaItem>)
