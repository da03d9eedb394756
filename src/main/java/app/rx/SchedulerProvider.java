/*
 * Supplies the computation and io schedulers that use cases hand to BaseUseCase.
 */
package app.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    Scheduler getIoScheduler();
    Scheduler getComputationScheduler();
}
