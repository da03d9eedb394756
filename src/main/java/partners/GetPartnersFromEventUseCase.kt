package partners

import app.domain.event.EventIdDomainBody
import app.partners.PartnerDomainModel
import app.repository3.EventComponentRepository
import app.repository3.GalleryRepository
import app.rx.SchedulerProvider
import gm.GalleryAlbumsDomainBody
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * The partners of all of an event's components, as stored in the database: the worker preloads
 * their logos.
 */
class GetPartnersFromEventUseCase(
    schedulersFacade: SchedulerProvider,
    @JvmField val repository: EventComponentRepository,
    @JvmField val partnersRepository: GalleryRepository
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: EventIdDomainBody): Single<List<PartnerDomainModel>> =
        wrap(repository.getComponentsByEvent(body).flatMap {
            partnersRepository.getGalleryAlbums(GalleryAlbumsDomainBody(it))
        })
}
