package partners

import app.partners.PartnerDomainModel
import app.repository3.GalleryRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * The search of the partners of a component (PartnersSearchConfig) that SearchViewModel holds.
 */
class SearchPartnersFromComponentUseCase(
    private val _partnersRepository: GalleryRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2) {

    /** The component's stored partners whose name holds the query. */
    fun search(searchQuery: String, componentId: Int): Single<List<PartnerDomainModel>> =
        applySchedulers(_partnersRepository.searchPartners(searchQuery, componentId))
}
