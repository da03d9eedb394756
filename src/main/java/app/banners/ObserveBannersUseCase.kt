/*
 * Streams banner lists for a BannersQuery as a Flowable from the repository's searchComponents,
 * wrapped by applyFlow. Unlike the other banner use cases shown, it passes 0 rather than 2 to
 * BaseUseCase.
 */
package app.banners

import app.repository3.ComponentRepository
import app.rx.SchedulerProvider
import bannerdomain.BannerDomainModel
import bannerdomain.BannersQuery
import io.reactivex.Flowable
import usecase.BaseUseCase

class ObserveBannersUseCase(
    val _bannerRepository: ComponentRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    0
) {

    fun observeBanners(query: BannersQuery): Flowable<List<BannerDomainModel>> {
        return applyFlow(_bannerRepository.searchComponents(query))
    }
}
