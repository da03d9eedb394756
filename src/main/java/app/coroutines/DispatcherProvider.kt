package app.coroutines

import app.rx.SchedulerProvider
import io.reactivex.Scheduler

class DispatcherProvider : SchedulerProvider {

    /**
     * Both getters read their source on every call; nothing is cached. The use cases take the
     * computation scheduler as the one they run on and the io scheduler as the one they deliver on
     * (BaseUseCase(computationScheduler, ioScheduler)): the work runs on the io pool and its results
     * come back on the main thread, where the view models set them.
     */
    override fun getIoScheduler(): Scheduler = sq.a_2.a()

    override fun getComputationScheduler(): Scheduler = kr.a_2.c
}
