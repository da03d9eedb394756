package usecases

import app.domain.usecase.PersonListItem
import app.repository3.GalleryRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/** The stored contact persons of a partner, as list items (the partner details screen). */
class GetContactPersonsForPartnerUseCase(
    private val _partnersRepository: GalleryRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(partnerId: Int): Single<List<PersonListItem>> =
        applySchedulers(_partnersRepository.getGalleryPhotoUsers(partnerId))
}
