/*
 * Holds the event settings repository on the BaseUseCase schedulers; the class declares no methods
 * of its own.
 */
package app.event.usecase2

import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class StorageUseCase constructor(
    facade: SchedulerProvider,
    private val _storageRepository: EventSettingsRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 3)
