/*
 * Asks the component-list repository whether the list for an agenda body is saved and returns the
 * Boolean through scheduleSingle.
 */
package app.schedule

import app.agenda.model.LoadAgendaComponentBody
import app.repository3.ComponentListRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

class ScheduleAvailabilityUseCase (
    schedulersFacade: SchedulerProvider,
    private val generalScheduleRepository: ComponentListRepository
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {
    fun checkSchedule(body: LoadAgendaComponentBody): Single<Boolean> {
        return scheduleSingle(generalScheduleRepository.isComponentListSaved(body))
    }

    /**
     * Alias of checkSchedule: both make the same repository call, and each call builds and
     * subscribes to its own Single.
     */
    fun execute(body: LoadAgendaComponentBody): Single<Boolean> = checkSchedule(body)
}
