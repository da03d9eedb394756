/*
 * Hands a component-loading request straight to LoadEventComponentsUseCase and returns its
 * Single<Boolean> unchanged. No schedulers are applied here, so the delegate decides the threads.
 */
package app.event.usecase

import app.rx.SchedulerProvider
import calvitia.LoadEventComponentsDomainBody
import io.reactivex.Single
import usecase.BaseUseCase
import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase

internal class EventComponentsUseCase(
    facade: SchedulerProvider,
    private val _loadEventComponentsUseCase: LoadEventComponentsUseCase
) : BaseUseCase(
    executionThread = facade.getComputationScheduler(),
    postExecutionThread = facade.getIoScheduler(),
    2
) {

    /** Loads the given components of an event (EventMainViewModel: its default component). */
    fun loadComponents(body: LoadEventComponentsDomainBody): Single<Boolean> =
        _loadEventComponentsUseCase.execute(body)
}
