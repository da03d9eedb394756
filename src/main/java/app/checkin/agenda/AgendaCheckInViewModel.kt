package app.checkin.agenda

import app.agenda5.EventDay
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.quaderel.domain.component.model.CalviTiaModel
import io.reactivex.disposables.CompositeDisposable
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository
import resource.Resource
import app.schedule.GeneralScheduleUseCase
import app.schedule.ScheduleAvailabilityUseCase
import app.schedule.ScheduleTicketsUseCase
import app.event.usecase.ComponentVisibilityUseCase

class AgendaCheckInViewModel(
    val _storageRepository: EventSettingsRepository,
    val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase,
    val _loadAgendaComponentUseCase: ScheduleAvailabilityUseCase,
    val _observeAgendaSessionsUseCase: ScheduleTicketsUseCase,
    val _observeAgendaComponentsUseCase: GeneralScheduleUseCase
) : ViewModel() {

    /**
     * Shared with AgendaCheckInSpinnerListener, which adds its subscriptions here.
     */
    val disposables = CompositeDisposable()

    val componentsEvent = NetworkErrorLiveData()
    val sessionsEvent = NetworkErrorLiveData()

    val componentIdLiveData = MutableLiveData<Int>()

    /**
     * Stays empty until an id is set; each new id swaps to a new repository source.
     */
    val components = componentIdLiveData.switchMap { id ->
        _storageRepository.components(id)
    }

    val selectedComponent = MutableLiveData<CalviTiaModel>()

    /**
     * Switching the selection drops the previous component's sessions source.
     */
    val selectedComponentSessions = selectedComponent.switchMap { component ->
        _observeAgendaSessionsUseCase.sessions(component.id)
    }

    val agendaRequest = MutableLiveData<Resource<EventDay>>()

    /**
     * agenda and agendaSessions are both derived from the same request value.
     */
    val agenda = agendaRequest.map { resource ->
        _observeAgendaComponentsUseCase.buildAgenda(resource)
    }

    val agendaSessions = agendaRequest.map { resource ->
        _observeAgendaComponentsUseCase.listSessions(resource)
    }

    /**
     * Returns the instance held in the current list, and null when the list is not loaded or no id
     * matches.
     */
    fun findSelectedComponent(): CalviTiaModel? = components
        .value
        ?.find { it.id == selectedComponent.value?.id }

    /**
     * Also ends the subscriptions the spinner listener added.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
