/*
 * Deletes, through the attachment repository, the item whose Int id is passed as the body, and
 * returns the resulting Completable. The base class receives the computation and IO schedulers
 * along with the LATEST backpressure strategy.
 */
package app.norrovik

import app.repository3.AttachmentRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable

class NorroVikDeleteUseCase(
    private val _norroVikRepository: AttachmentRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<Int, Unit>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler(),
    backPressureStrategy = BackpressureStrategy.LATEST
)
{
    override fun build(body: Int): Completable {
        return _norroVikRepository.delete(body)
    }
}
