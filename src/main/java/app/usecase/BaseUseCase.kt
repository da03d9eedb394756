package app.usecase

import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler

/**
 * Base of the use cases that take a body of type [B] and build their stream in [build]: a Single
 * or Observable of [R], or a Completable when [R] is Unit. [backPressureStrategy] is the strategy
 * their Observables are turned into Flowables with. The schedulers are applied as in
 * [usecase.BaseUseCase].
 */
abstract class BaseUseCase<B, R>(
    computeScheduler: Scheduler,
    ioScheduler: Scheduler,
    val backPressureStrategy: BackpressureStrategy = BackpressureStrategy.BUFFER
) : usecase.BaseUseCase(computeScheduler, ioScheduler) {

    abstract fun build(body: B): Any
}
