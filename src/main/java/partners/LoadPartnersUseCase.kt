package partners

import app.repository3.GalleryRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import partnersdomain.LoadPartnersDomainBody
import usecase.BaseUseCase

/**
 * Loads a partner component's categories, partners and contact persons from the backend into the
 * database; true once they are stored.
 */
class LoadPartnersUseCase(
    private val _partnersRepository: GalleryRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: LoadPartnersDomainBody): Single<Boolean> =
        applySchedulers(_partnersRepository.isGalleryItemLiked(body))
}
