/*
 * Asks the repository to create a thread for the given user ids and returns that call's Single
 * after passing it through the inherited transform.
 */
package inbox

import io.reactivex.Single
import repository.InboxRepository
import resource.Resource
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class CreateInboxThreadUseCase(
    val repository: InboxRepository,
    schedulers: SchedulerProvider
) : BaseUseCase(
    schedulers.computationScheduler,
    schedulers.ioScheduler,
    2
) {
  /**
   * The caller receives the thread model wrapped in a Resource, not the bare model.
   */
  fun execute(userIds: List<String>): Single<Resource<InboxThreadDomainModel>> {
    return transform(repository.createInboxThread(userIds))
  }
}
