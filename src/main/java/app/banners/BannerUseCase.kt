/*
 * Wraps a ComponentRepository and passes the computation and IO schedulers, plus 2, to
 * BaseUseCase; it adds no methods.
 */
package app.banners

import app.repository3.ComponentRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class BannerUseCase(
    val _bannerRepository: ComponentRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
)
