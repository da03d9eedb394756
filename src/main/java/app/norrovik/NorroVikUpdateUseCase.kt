package app.norrovik

import app.repository3.AttachmentRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.Completable

class NorroVikUpdateUseCase(
    private val _norroVikRepository: AttachmentRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<kotlin.Unit, kotlin.Unit>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler()
)
{
    override fun build(body: Unit): Completable {
        // Takes no input and yields no value; the Completable reports only completion or an error.
        return _norroVikRepository.update()
    }
}
