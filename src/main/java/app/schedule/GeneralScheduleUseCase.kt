/*
 * Observes the component list that the repository returns for an agenda body and passes that
 * Observable to the inherited execute overload, with no mapping of its own.
 */
package app.schedule

import app.repository3.ComponentListRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import app.agenda.model.ObserveAgendaComponentsBody
import com.quaderel.domain.component.model.CalviTiaModel
import io.reactivex.Observable

/**
 * Unlike the meeting use cases, the constructor takes the SchedulerProvider first and the
 * repository second.
 */
class GeneralScheduleUseCase (
    schedulersFacade: SchedulerProvider,
    private val generalScheduleRepository: ComponentListRepository
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    0
) {
    /** The event's agendas, as they change. */
    fun execute(body: ObserveAgendaComponentsBody): Observable<List<CalviTiaModel>> =
        execute(generalScheduleRepository.getComponentList(body))
}
