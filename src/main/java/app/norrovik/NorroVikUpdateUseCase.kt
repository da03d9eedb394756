package app.norrovik

import app.repository3.AttachmentRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.Single
import mapdomain.ComponentKey

class NorroVikUpdateUseCase(
    private val _norroVikRepository: AttachmentRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<ComponentKey, Boolean>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler()
)
{
    override fun build(body: ComponentKey): Single<Boolean> {
        // Loads the component's maps from the backend into the database; true once they are stored.
        return _norroVikRepository.isAttachmentDownloaded(body)
    }

    fun execute(body: ComponentKey): Single<Boolean> = applySchedulers(build(body))
}
