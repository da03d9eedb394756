/*
 * Holds a UserRepository and an AttachmentRestUseCase with any type arguments, and builds
 * BaseUseCase with computation and IO schedulers. It declares no methods of its own.
 */
package app.domain.usecase

import app.repository3.UserRepository
import app.rx.SchedulerProvider
import attachment.AttachmentRestUseCase
import usecase.BaseUseCase

class UserAttachmentDeleteUseCase(
    val _userRepository: UserRepository,
    val _deleteAttachmentUseCase: AttachmentRestUseCase<*, *>,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler(),
    2
)
