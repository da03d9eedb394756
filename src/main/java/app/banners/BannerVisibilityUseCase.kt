/*
 * Holds three repositories: event settings, components and banner preferences. It passes the
 * computation and IO schedulers, plus 2, to BaseUseCase and declares no methods, so the
 * repositories are reachable only as public properties.
 */
package app.banners

import app.repository3.ComponentRepository
import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import storage.BannerPreferencesRepository
import usecase.BaseUseCase

class BannerVisibilityUseCase(
    val _storageRepository: EventSettingsRepository,
    val _bannerRepository: ComponentRepository,
    val _bannerSharedPreferencesRepository: BannerPreferencesRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
)
