package privario

import app.repository3.SessionRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/** Posts an uploaded attachment as a photo of a photo-booth component (repository.isSessionRated). */
class AddPhotoUseCase(
    @JvmField val repository: SessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler)
