/*
 * Exposes the notifications repository's result count as a Flowable of Int, routed through the
 * inherited applySchedulers; the provider's computation and io schedulers and the number 1 go to
 * BaseUseCase.
 */
package inbox

import repository.NotificationsRepository
import app.rx.SchedulerProvider
import io.reactivex.Flowable
import usecase.BaseUseCase

class GetNotificationsUseCase(
    private val notificationsRepository: NotificationsRepository,
    schedulers: SchedulerProvider
) : BaseUseCase(
    schedulers.computationScheduler,
    schedulers.ioScheduler,
    1
) {

    /** The count of unread notifications, as it changes. */
    fun observeUnreadNotificationsCount(): Flowable<Int> = applySchedulers(notificationsRepository.getResultCount())
}
