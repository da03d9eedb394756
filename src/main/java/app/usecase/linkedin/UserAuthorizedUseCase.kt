package app.usecase.linkedin

import app.repository3.EventSettingsRepository
import app.repository3.SessionStore
import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Schedulers come from the facade and go to BaseUseCase; the repositories are kept only as private
 * fields.
 */
class UserAuthorizedUseCase(
    schedulersFacade: SchedulerProvider,
    private val _galraToRepository: DomainRepository,
    private val _authorizationRepository: SessionStore,
    private val _storageRepository: EventSettingsRepository
) : BaseUseCase(executionThread = schedulersFacade.computationScheduler,
    postExecutionThread = schedulersFacade.ioScheduler, 3) {

    // The session (isAuthorized: signed in) and the REST repository (isAvailable: delete the
    // account) under the names that the settings' delete action reads.
    val userRepository: SessionStore get() = _authorizationRepository
    val accountRepository: DomainRepository get() = _galraToRepository
}
