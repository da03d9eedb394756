/*
 * Class with no body of its own: exposes an AgendaRepository and hands BaseUseCase the computation
 * scheduler first, then the io scheduler.
 */
package brarerio

import app.repository3.AgendaRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import javax.inject.Inject

class BrareRioUseCase @Inject constructor(
    facade: SchedulerProvider,
    val _brareRioRepository: AgendaRepository
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler)
