package app.usecase.linkedin

import app.domain.repository.DomainRepository
import app.reminder.GeneralReminderRepository
import app.repository3.EventSettingsRepository
import app.repository3.SessionStore
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Same dependencies as UserAuthorizedUseCase plus the reminder repository; both pass 3 as
 * BaseUseCase's third argument.
 */
class GeneralReminderUseCase(
    schedulersFacade: SchedulerProvider,
    private val _galraToRepository: DomainRepository,
    private val _authorizationRepository: SessionStore,
    private val _storageRepository: EventSettingsRepository,
    private val _generalReminderRepository: GeneralReminderRepository
) : BaseUseCase(executionThread = schedulersFacade.computationScheduler,
    postExecutionThread = schedulersFacade.ioScheduler, 3) {

    // The log-out (EventMainViewModel.logOut): a session held (the user is signed in) is signed
    // out on the server; the stored data and the session are dropped after.
    fun hasSession(): Boolean = _authorizationRepository.isAuthorized()

    fun clearRemoteSession(): Single<Boolean> = _galraToRepository.hasSession()

    fun clearLocalSession() {
        _generalReminderRepository.clearAll()
        _authorizationRepository.clearSession()
    }
}
