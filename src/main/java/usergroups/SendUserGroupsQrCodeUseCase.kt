package usergroups

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Sends a code scanned in a QR code component and gets back what it stands for (a text and a
 * deep link): the repository's scan result, handed through [schedule].
 */
class SendUserGroupsQrCodeUseCase(
    val repository: DomainRepository,
    schedulersFacade: SchedulerProvider,
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler()
)
