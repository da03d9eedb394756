package app.coroutines

import app.rx.SchedulerProvider
import qq.n_2

class DispatcherProvider : SchedulerProvider {

    /**
     * Both getters read their source on every access; nothing is cached.
     */
    override val ioScheduler: n_2
        get() = kr.a_2.c

    override val computationScheduler: n_2
        get() = sq.a_2.a()
}
