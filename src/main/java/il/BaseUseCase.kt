package il

import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Base of the use cases that take an [A] and yield a Single of [R] from [execute]; the caller hands
 * the Single through the schedulers (usecase.BaseUseCase's applySchedulers).
 */
abstract class BaseUseCase<R, A>(
    executeOn: Scheduler,
    postExecutionThread: Scheduler
) : usecase.BaseUseCase(executeOn, postExecutionThread) {

    abstract fun execute(argument: A): Single<R>
}
