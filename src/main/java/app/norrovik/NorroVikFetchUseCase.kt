package app.norrovik

import app.repository3.AttachmentRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/** Finds an interactive map's component (the exhibitor's stand opens it), over the maps' store. */
class NorroVikFetchUseCase(
    val repository: AttachmentRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler())
