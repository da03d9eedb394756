/*
 * Use case with no methods of its own; it keeps friendsRepository and gives BaseUseCase the
 * computation and I/O schedulers.
 */
package app.friends4

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class FriendsRestUseCase(schedulersFacade: SchedulerProvider,
                         val friendsRepository: DomainRepository) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2)
