package app.agenda3

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.quaderel.app.model.filter.FilterItem
import app.repository3.EventSettingsRepository
import app.agenda5.AgendaPreferencesUseCase
import app.banners.ObserveBannersUseCase
import app.agenda.ticket.HandleAgendaSessionSelectionUseCase
import app.event.usecase.ComponentVisibilityUseCase
import app.schedule.GeneralScheduleUseCase
import app.schedule.ScheduleAvailabilityUseCase
import app.schedule.ScheduleTicketsUseCase
import app.ui.events.SingleEventLiveData
import app.network.error.NetworkErrorLiveData
import app.callbacks.DispatchingCallback
import app.agenda5.EventDay
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import app.dispatch2.ErrorLogger2
import resource.Resource
import rm.AgendaSharedPreferencesRepository
import tq.CompositeDisposable

class GeneralScheduleViewModel(
  val _storageRepository: EventSettingsRepository,
  val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase,
  val _loadAgendaComponentUseCase: ScheduleAvailabilityUseCase,
  val _observeAgendaSessionsUseCase: ScheduleTicketsUseCase,
  val _observeAgendaComponentsUseCase: GeneralScheduleUseCase,
  val _handleAgendaSessionSelectionUseCase: HandleAgendaSessionSelectionUseCase,
  val _saveAgendaFiltersUseCase: AgendaPreferencesUseCase,
  val _observeBannersFromComponentUseCase: ObserveBannersUseCase,
  val _agendaSharedPreferencesRepository: AgendaSharedPreferencesRepository,
) : ViewModel() {

  /**
   * Holds the loadComponent subscriptions so onCleared ends them with the view model.
   */
  val disposables = CompositeDisposable()
  val events = SingleEventLiveData<GeneralScheduleEvent>()

  val connectivityStatus = NetworkErrorLiveData()
  val connectivityMode = NetworkErrorLiveData()

  val showFilterPopupEvent = MutableLiveData<GeneralScheduleEvent.ShowFilterPopup>()
  val filtersStateEvent = MutableLiveData<GeneralScheduleEvent.FiltersStateUpdate>()
  var filterItems: List<FilterItem> = emptyList()
  val selectedFilterCount = MutableLiveData<Int>()
  /**
   * Each new selectedFilterCount value replaces the source feeding this list.
   */
  val selectedFilterCountLiveData = Transformations.switchMap(
    selectedFilterCount,
    GeneralScheduleSwitchMapFunction(this, 0)
  ) as MediatorLiveData<List<CalviTiaModel>>

  val componentData = MutableLiveData<CalviTiaModel>()
  /**
   * This and componentLiveData both switch on componentData, so one selection change refreshes
   * both.
   */
  val componentDataLiveData = Transformations.switchMap(
    componentData,
    ComponentTransformFunction(this, 0)
  ) as MediatorLiveData<*>

  val agendaComponentsResult = MutableLiveData<Resource<EventDay>>()

  /**
   * Two separate mappings of one source. Each function runs per emission while its own result is
   * observed.
   */
  val sessionsLiveData = Transformations.map(
    agendaComponentsResult,
    ScheduleMapFunction(this, 0)
  ) as MediatorLiveData<*>
  val sessionsImportantUpdateLiveData = Transformations.map(
    agendaComponentsResult,
    SessionsMapFunction(this)
  ) as MediatorLiveData<*>

  val componentLiveData = Transformations.switchMap(
    componentData,
    GeneralScheduleSwitchMapFunction(this, 1)
  ) as MediatorLiveData<*>
  /**
   * Chained on componentLiveData, so banners and sessions update only after it emits.
   */
  val componentBannersLiveData = Transformations.map(
    componentLiveData,
    ComponentTransformFunction(this, 1)
  ) as MediatorLiveData<*>
  val componentSessionsLiveData = Transformations.map(
    componentLiveData,
    ScheduleMapFunction(this, 1)
  ) as MediatorLiveData<*>

  fun hasUnselectedFilter(): Boolean {
    // Returns false for an empty filter list.
    return filterItems.any { !it.checked }
  }

  fun findSelectedComponent(): CalviTiaModel? {
    // Returns null when nothing is selected, the list is not loaded, or the id is absent from it.
    val id = componentData.value?.id ?: return null

    return selectedFilterCountLiveData.value
      ?.firstOrNull { it.id == id }
  }

  fun loadComponent(component: CalviTiaModel) {
    // Errors are only logged. The subscription is kept in disposables so clearing cancels it.
    disposables.add(
      _checkIfComponentDataIsLoadedUseCase
        .checkComponentVisibility(CheckIfComponentDataIsLoadedDomainBody(component))
        .subscribe(DispatchingCallback(this, component, 1), ErrorLogger2.LOG_ERROR)
    )
  }

  public override fun onCleared() {
    // Ends every subscription added through loadComponent.
    disposables.dispose()
  }
}
