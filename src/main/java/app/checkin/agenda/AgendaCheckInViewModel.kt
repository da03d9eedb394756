/*
 * Holds the agenda check-in screen's state as a chain of LiveData: a component id drives the
 * component list, the selected component drives its days with sessions, and the requested day
 * drives both the calendar and the session list. Rx streams become LiveData with the LATEST
 * backpressure strategy. Each sessions load stores days and then re-asks for a day, so the
 * calendar and session maps, which both read days, recompute with the new data.
 */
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
import app.agenda.DayWithAgendaSessionsDomainModel
import app.agenda.model.ObserveAgendaComponentsBody
import app.agenda.model.ObserveAgendaSessionsBody
import app.agenda5.AgendaItem
import calendar.CalendarItem
import io.reactivex.BackpressureStrategy
import rx.toLiveData

class AgendaCheckInViewModel(
    val _storageRepository: EventSettingsRepository,
    val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase,
    val _loadAgendaComponentUseCase: ScheduleAvailabilityUseCase,
    val _observeAgendaSessionsUseCase: ScheduleTicketsUseCase,
    val _observeAgendaComponentsUseCase: GeneralScheduleUseCase
) : ViewModel() {

    val disposables = CompositeDisposable()

    val componentsEvent = NetworkErrorLiveData()
    val sessionsEvent = NetworkErrorLiveData()

    val componentIdLiveData = MutableLiveData<Int>()

    val components = componentIdLiveData.switchMap { id ->
        _observeAgendaComponentsUseCase.execute(ObserveAgendaComponentsBody(id)).toLiveData(BackpressureStrategy.LATEST)
    }

    val selectedComponent = MutableLiveData<CalviTiaModel>()

    /** The days of the selected agenda, with their sessions, as last loaded. */
    var days: List<DayWithAgendaSessionsDomainModel> = emptyList()

    /**
     * Switching the selection drops the previous component's sessions source. The day asked for
     * stays while the agenda has it; else its first day is asked for.
     */
    val selectedComponentSessions = selectedComponent.switchMap { component ->
        _observeAgendaSessionsUseCase.getTicketsWithSchedule(ObserveAgendaSessionsBody(component.id))
            .toLiveData(BackpressureStrategy.LATEST).map { loaded ->
                days = loaded
                // For example, if day 2 was asked and the load has days 1 and 2, day 2 stays
                // asked; with only days 3 and 4, day 3 is asked; an empty load asks for null.
                val asked = agendaRequest.value?.value
                agendaRequest.value = Resource(loaded.firstOrNull { it.day == asked }?.day ?: loaded.firstOrNull()?.day)
                loaded
            }
    }

    val agendaRequest = MutableLiveData<Resource<EventDay>>()

    /**
     * Marks the asked day as selected and every other loaded day as regular, keeping the load
     * order.
     */
    val agenda = agendaRequest.map { resource ->
        days.map { if (it.day == resource.value) CalendarItem.SelectedDay(it.day) else CalendarItem.RegularDay(it.day) }
    }

    val agendaSessions = agendaRequest.map { resource ->
        days.firstOrNull { it.day == resource.value }?.agendaSessions.orEmpty().map { AgendaItem.SessionItem(it) }
    }

    /**
     * Looks up the selected id in the current list, so it returns null when either is unset or the
     * id is no longer listed.
     */
    fun findSelectedComponent(): CalviTiaModel? = components
        .value
        ?.find { it.id == selectedComponent.value?.id }

    override fun onCleared() {
        disposables.clear()
    }
}
