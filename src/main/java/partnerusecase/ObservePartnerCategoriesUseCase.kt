/*
 * Turns the repository's stream of a component's stored partner categories into LiveData for the
 * screens.
 */
package partnerusecase

import androidx.lifecycle.LiveData
import app.partners.PartnersCategoryDomainModel
import app.repository3.GalleryRepository
import app.rx.SchedulerProvider
import com.quaderel.app.extension.toLiveData
import gm.GalleryItemsDomainBody
import io.reactivex.BackpressureStrategy
import usecase.BaseUseCase

/** A partners component's stored categories with their partners, again on each change. */
class ObservePartnerCategoriesUseCase(
    private val partnersRepository: GalleryRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    /**
     * LATEST keeps only the newest list when the LiveData side falls behind, so older emissions
     * are dropped.
     */
    fun observePartnerCategories(componentId: Int): LiveData<List<PartnersCategoryDomainModel>> =
        applySchedulers(partnersRepository.getGalleryItems(GalleryItemsDomainBody(componentId)))
            .toLiveData(BackpressureStrategy.LATEST)
}
