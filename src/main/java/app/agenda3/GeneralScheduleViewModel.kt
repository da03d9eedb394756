/*
 * Holds the general schedule screen's state as LiveData chains, which compute only while observed.
 * A value set in eventIdLiveData feeds the agenda list. While no agenda is chosen, that list puts
 * one into componentData, which then drives both that agenda's days with sessions and its banners.
 * Each sessions emission stores days and picks the day shown in agendaComponentsResult. That in
 * turn rebuilds the calendar items, the filters and the filtered sessions. Rx subscriptions from
 * loadComponent live in disposables until onCleared.
 */
package app.agenda3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.quaderel.app.model.filter.FilterItem
import app.repository3.EventSettingsRepository
import app.agenda5.AgendaPreferencesUseCase
import app.banners.ObserveBannersUseCase
import app.agenda.DayWithAgendaSessionsDomainModel
import app.agenda.model.LoadAgendaComponentBody
import app.agenda.model.ObserveAgendaComponentsBody
import app.agenda.model.ObserveAgendaSessionsBody
import app.agenda.ticket.HandleAgendaSessionSelectionUseCase
import app.event.usecase.ComponentVisibilityUseCase
import app.schedule.GeneralScheduleUseCase
import app.schedule.ScheduleAvailabilityUseCase
import app.schedule.ScheduleTicketsUseCase
import app.ui.events.SingleEventLiveData
import app.network.error.NetworkErrorLiveData
import app.agenda5.AgendaItem
import app.agenda5.EventDay
import bannerdomain.BannerDomainModel
import bannerdomain.BannerPlacement
import bannerdomain.BannersQuery
import calendar.CalendarItem
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import app.dispatch2.ErrorLogger2
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import resource.Resource
import rx.toLiveData
import storage.AgendaSharedPreferencesRepository
import tq.CompositeDisposable

class GeneralScheduleViewModel(
  val _storageRepository: EventSettingsRepository,
  val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase,
  val _loadAgendaComponentUseCase: ScheduleAvailabilityUseCase,
  val _observeAgendaSessionsUseCase: ScheduleTicketsUseCase,
  val _observeAgendaComponentsUseCase: GeneralScheduleUseCase,
  val sessionSelectionUseCase: HandleAgendaSessionSelectionUseCase,
  val saveFiltersUseCase: AgendaPreferencesUseCase,
  val _observeBannersFromComponentUseCase: ObserveBannersUseCase,
  val _agendaSharedPreferencesRepository: AgendaSharedPreferencesRepository,
) : ViewModel() {

  val disposables = CompositeDisposable()
  /**
   * onSessionSelectionError posts here.
   */
  val events = SingleEventLiveData<GeneralScheduleEvent>()

  /**
   * loadComponent posts here when an agenda's data still reports as not loaded.
   */
  val connectivityStatus = NetworkErrorLiveData()
  val connectivityMode = NetworkErrorLiveData()

  val showFilterPopupEvent = MutableLiveData<GeneralScheduleEvent.ShowFilterPopup>()
  val filtersStateEvent = MutableLiveData<GeneralScheduleEvent.FiltersStateUpdate>()
  /**
   * bannersLiveData rebuilds this list on each change of the day shown. A track's checked state
   * carries over only while each new day still has that track.
   */
  var filters: List<FilterItem> = emptyList()
  /**
   * Every chain in this class starts from a value set here.
   */
  val eventIdLiveData = MutableLiveData<Int>()
  /** The days of the selected agenda, with their sessions, as last loaded. */
  var days: List<DayWithAgendaSessionsDomainModel> = emptyList()

  /**
   * The event's agendas. Each new event id replaces the source feeding this list; the default
   * agenda (else the first) is selected and loaded when none is.
   */
  val selectedFilterCountLiveData = Transformations.switchMap(eventIdLiveData) { eventId ->
    Transformations.map(_observeAgendaComponentsUseCase.execute(ObserveAgendaComponentsBody(eventId))
      .toLiveData(BackpressureStrategy.LATEST)) { components ->
      if (componentData.value == null && components.isNotEmpty()) {
        // Example: agendas A, B (default) and C give B, and with no default they give A. This runs
        // only while componentData is empty, so later emissions leave the chosen agenda alone.
        val default = components.firstOrNull { ComponentInfoModelMapper.getAgendaComponentInfo(it).isDefault } ?: components.first()
        componentData.value = default
        loadComponent(default)
      }
      components
    }
  } as MediatorLiveData<List<CalviTiaModel>>

  /**
   * This is declared after the agenda list that writes it. That works because the switchMap
   * lambdas first run once eventIdLiveData has a value, which is after construction.
   */
  val componentData = MutableLiveData<CalviTiaModel>()
  val componentItemsLiveData = Transformations.switchMap(componentData) { component ->
    Transformations.map(_observeAgendaSessionsUseCase.getTicketsWithSchedule(ObserveAgendaSessionsBody(component.id))
      .toLiveData(BackpressureStrategy.LATEST)) { loaded ->
      days = loaded
      // The day shown stays while the agenda has it; else today's, else the first.
      val shown = agendaComponentsResult.value?.value
      // Today is computed in the zone whose ID getEventKey returns, or UTC when it returns null; a
      // non-null value that is not a zone ID makes DateTimeZone.forID throw. LocalDate.toString
      // gives yyyy-MM-dd text, which is compared with day.date.
      val today = DateTime.now(DateTimeZone.forID(_storageRepository.getEventKey() ?: "UTC")).toLocalDate().toString()
      // Example: if the shown day is still among the loaded days it stays. If not, a day dated
      // today wins, then the first day. An empty list gives a null day.
      val day = loaded.firstOrNull { it.day == shown }?.day ?: loaded.firstOrNull { it.day.date == today }?.day
        ?: loaded.firstOrNull()?.day
      // days was assigned first because this assignment re-runs sessionsLiveData and
      // bannersLiveData, and both read days.
      agendaComponentsResult.value = Resource(day)
      loaded
    }
  } as MediatorLiveData<List<DayWithAgendaSessionsDomainModel>>

  /** The day shown. */
  val agendaComponentsResult = MutableLiveData<Resource<EventDay>>()

  /**
   * The day equal to the shown day becomes SelectedDay. A null shown day selects none.
   */
  val sessionsLiveData = Transformations.map(agendaComponentsResult) { shown ->
    days.map { if (it.day == shown.value) CalendarItem.SelectedDay(it.day) else CalendarItem.RegularDay(it.day) }
  } as MediatorLiveData<List<CalendarItem>>
  /**
   * The sessions of the day shown that the filters let through. The filters are the day's tracks,
   * each on as chosen before, else as last saved.
   */
  val bannersLiveData = Transformations.map(agendaComponentsResult) { shown ->
    val sessions = days.firstOrNull { it.day == shown.value }?.agendaSessions.orEmpty()
    // Inside map, filters still holds the previous list, so a known track keeps its checked state
    // and a new one takes the saved preference. Example: sessions on tracks 1, 1 and 2 give two
    // items, sorted by name.
    filters = sessions.distinctBy { it.filterId }.map { session ->
      FilterItem(session.filterId, session.filterName, session.filterColor,
        filters.firstOrNull { it.id == session.filterId }?.checked ?: _agendaSharedPreferencesRepository.isAgendaFilterEnabled(session.filterId))
    }.sortedWith(FilterItemComparator())
    // A session passes unless its track is unchecked, so with every track checked, all sessions of
    // the day pass.
    sessions.filter { session -> filters.none { it.id == session.filterId && !it.checked } }
      .map { AgendaItem.SessionItem(it) }
  } as MediatorLiveData<List<AgendaItem>>

  /** The banners of the selected agenda: on top of the list and below it. */
  val componentLiveData = Transformations.switchMap(componentData) { component ->
    _observeBannersFromComponentUseCase.observeBanners(BannersQuery(component.id)).toObservable().toLiveData(BackpressureStrategy.LATEST)
  } as MediatorLiveData<List<BannerDomainModel>>
  /**
   * Each placement keeps only its first banner. When there is none, the Resource holds null.
   */
  val componentBannersLiveData = Transformations.map(componentLiveData) { banners -> Resource(banners.firstOrNull { it.placement == BannerPlacement.Top }) }
    as MediatorLiveData<Resource<BannerDomainModel>>
  val componentSessionsLiveData = Transformations.map(componentLiveData) { banners -> Resource(banners.firstOrNull { it.placement == BannerPlacement.Bottom }) }
    as MediatorLiveData<Resource<BannerDomainModel>>

  fun hasUnselectedFilter(): Boolean {
    // With no filters yet, this returns false.
    return filters.any { !it.checked }
  }

  /**
   * Returns null when no agenda is selected, the agenda list has not emitted yet, or the selected
   * id is not in it. Otherwise it returns the list's entry for that id.
   */
  fun findSelectedComponent(): CalviTiaModel? {
    val id = componentData.value?.id ?: return null

    return selectedFilterCountLiveData.value
      ?.firstOrNull { it.id == id }
  }

  /**
   * Loads the agenda's sessions from the backend when they are not stored yet; a failed load
   * posts the network error.
   */
  fun loadComponent(component: CalviTiaModel) {
    // When the agenda's data is already stored, the backend call is skipped. A false result posts
    // to connectivityStatus, while a thrown error only reaches ErrorLogger2.
    disposables.add(
      _checkIfComponentDataIsLoadedUseCase
        .checkComponentVisibility(CheckIfComponentDataIsLoadedDomainBody(component))
        .flatMap { loaded ->
          if (loaded) Single.just(true)
          else _loadAgendaComponentUseCase.execute(LoadAgendaComponentBody(component.eventId, component.id))
        }
        .subscribe({ loaded -> if (!loaded) connectivityStatus.postError(IllegalStateException("Agenda not loaded"), NetworkObserverMode.ALL) },
          ErrorLogger2.LOG_ERROR)
    )
  }

  /** A session that could not be added to my schedule or taken out: a ticket needs signing in. */
  fun onSessionSelectionError(error: Throwable) {
    // An IllegalStateException maps to ResetFilters, and any other error maps to HideFilterPopup.
    events.postValue(if (error is IllegalStateException) GeneralScheduleEvent.ResetFilters else GeneralScheduleEvent.HideFilterPopup)
  }

  public override fun onCleared() {
    // Stops every loadComponent subscription still running.
    disposables.dispose()
  }
}
