/*
 * Fetches the banner list for a BannersRequest: getComponentsByType on the component repository
 * yields a Single, which applySingle from BaseUseCase wraps before returning it. execute forwards
 * to getBanners, so both entry points return the same wrapped Single.
 */
package app.banners

import app.repository3.ComponentRepository
import app.rx.SchedulerProvider
import bannerdomain.BannerDomainModel
import bannerdomain.BannersRequest
import io.reactivex.Single
import usecase.BaseUseCase

class GetBannersUseCase(
    val _bannerRepository: ComponentRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

    fun getBanners(request: BannersRequest): Single<List<BannerDomainModel>> {
        return applySingle(_bannerRepository.getComponentsByType(request))
    }

    fun execute(request: BannersRequest): Single<List<BannerDomainModel>> = getBanners(request)
}
