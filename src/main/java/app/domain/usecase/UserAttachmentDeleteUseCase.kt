package app.domain.usecase

import app.repository3.UserRepository
import app.rx.SchedulerProvider
import attachment.AttachmentRestUseCase
import base.BaseUseCase

/**
 * Declares no methods. Both dependencies are public vals, and the trailing 2 is passed to
 * BaseUseCase as is.
 */
class UserAttachmentDeleteUseCase(
    val _userRepository: UserRepository,
    val _deleteAttachmentUseCase: AttachmentRestUseCase,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    computingThreadScheduler = schedulersFacade.getComputationScheduler(),
    ioThreadScheduler = schedulersFacade.getIoScheduler(),
    2
)
