package app.usecase.linkedin

import app.domain.repository.DomainRepository
import app.reminder.GeneralReminderRepository
import app.repository3.EventSettingsRepository
import app.repository3.SessionStore
import app.rx.SchedulerProvider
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
    ioScheduler = schedulersFacade.ioScheduler, 3)
