package app.agenda.ticket

import app.eventlist.DelegatingCallback
import app.repository3.EventSettingsRepository
import app.repository3.SessionStore
import app.rx.SchedulerProvider
import app.agenda.usecase.SyncAttendancesUseCase
import usecase.BaseUseCase
import io.reactivex.Single

/**
 * This holds the schedule-sync and ticket buy/delete use cases. DelegatingCallback, built with
 * this instance, does the work.
 */
internal class HandleAgendaSessionSelectionUseCase(
    private val _storageRepository: EventSettingsRepository,
    private val _authorizationRepository: SessionStore,
    private val _changeMyScheduleUseCase: SyncAttendancesUseCase,
    private val _buyAgendaSessionTicketUseCase: BuyAgendaSessionTicketUseCase,
    private val _deleteAgendaSessionTicketUseCase: DeleteAgendaSessionTicketUseCase,
    facade: SchedulerProvider
) : BaseUseCase(
    executionThread = facade.getComputationScheduler(),
    postExecutionThread = facade.getIoScheduler(),
    2
) {

    fun execute(body: HandleAgendaSessionSelectionDomainBody): Single<Boolean> {
        // DelegatingCallback runs only when the wrapped Single emits on subscription, so
        // applySchedulers controls its thread.
        return applySchedulers(Single.just(body).flatMap(DelegatingCallback(this, 24)))
    }
}
