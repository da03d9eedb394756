package app.rx

/**
 * Callers get schedulers through this interface rather than creating them, so any implementation
 * can be supplied.
 */
interface SchedulerProvider {
    fun getIoScheduler(): qq.n_2
    fun getComputationScheduler(): qq.n_2
}
