/*
 * Reads one partner through GalleryRepository.getGalleryItem on the shared use-case schedulers.
 */
package usecases

import app.partners.PartnerDomainModel
import app.repository3.GalleryRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/** A stored partner by its id (the partner details screen). */
class GetPartnerFromDatabaseUseCase(
    private val _partnersRepository: GalleryRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    /**
     * partnerId is passed on unchanged. What a missing partner yields is up to getGalleryItem's
     * Single.
     */
    fun execute(partnerId: Int): Single<PartnerDomainModel> =
        applySchedulers(_partnersRepository.getGalleryItem(partnerId))
}
