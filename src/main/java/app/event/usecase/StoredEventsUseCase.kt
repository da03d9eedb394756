/*
 * Exposes the event settings store and the event component store through read-only properties.
 * Like its siblings it runs on the computation and IO schedulers, but it passes 3 to BaseUseCase
 * where they pass 2.
 */
package app.event.usecase

import app.repository3.EventComponentRepository
import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class StoredEventsUseCase(
    facade: SchedulerProvider,
    private val _storageRepository: EventSettingsRepository,
    private val _eventsRepository: EventComponentRepository
) : BaseUseCase(
    executionThread = facade.getComputationScheduler(),
    postExecutionThread = facade.getIoScheduler(),
    3
) {
    // The stores under the names that the profile screen reads.
    val storageRepository get() = _storageRepository
    /**
     * Each read of the getter returns the injected repository itself.
     */
    val repository get() = _eventsRepository
}
