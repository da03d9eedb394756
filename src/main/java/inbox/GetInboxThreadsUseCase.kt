/*
 * Hands the query body to the repository's getInboxThreads and returns that Single after the
 * inherited transform.
 */
package inbox

import io.reactivex.Single
import repository.InboxRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class GetInboxThreadsUseCase(
    val repository: InboxRepository,
    schedulers: SchedulerProvider
) : BaseUseCase(
    schedulers.computationScheduler,
    schedulers.ioScheduler,
    2
) {
  /**
   * The Single emits InboxThreadsMetaDomainModel, whose lastThreadId and hasMoreItems a caller can
   * reuse to build the next body.
   */
  fun execute(param: GetInboxThreadsDomainBody): Single<InboxThreadsMetaDomainModel> {
    return transform(repository.getInboxThreads(param))
  }
}
