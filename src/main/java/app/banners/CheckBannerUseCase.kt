/*
 * Turns a BannerVisibilityRequest into a Boolean Single by calling the component repository's
 * updateComponent and passing the result through applySingle from BaseUseCase; execute forwards to
 * isBannerVisible, so both entry points give the same Single.
 */
package app.banners

import app.repository3.ComponentRepository
import app.rx.SchedulerProvider
import bannerdomain.BannerVisibilityRequest
import io.reactivex.Single
import usecase.BaseUseCase

class CheckBannerUseCase(
    val _bannerRepository: ComponentRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

    fun isBannerVisible(body: BannerVisibilityRequest): Single<Boolean> {
        return applySingle(_bannerRepository.updateComponent(body))
    }

    fun execute(body: BannerVisibilityRequest): Single<Boolean> = isBannerVisible(body)
}
