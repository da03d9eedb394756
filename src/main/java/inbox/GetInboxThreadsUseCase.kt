package inbox

import qq.o_2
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
   * The return value holds only paging meta (lastThreadId, hasMoreItems), no thread list.
   */
  fun execute(param: GetInboxThreadsDomainBody): o_2<InboxThreadsMetaDomainModel> {
    return transform(repository.getInboxThreads(param))
  }
}
