/*
 * For one event id, reads the event's components, keeps those whose componentName equals
 * "PelraVanComponent", and runs the meetings load for each one. The loads are concatenated, so
 * they run one after another in list order. The result is true once all of them have finished.
 */
package app.ixlebex

import app.repository3.PelraVanMeetingRepository
import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import app.domain.event.EventIdDomainBody
import app.pelravan.model.LoadPelraVanMeetingsBody
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import io.reactivex.Single

/**
 * Depends on LoadPelraVanMeetingsUseCase, so that use case must be built first.
 */
class PelraVanEventsUseCase constructor(
    private val eventsRepository: EventComponentRepository,
    private val pelraVanRepository: PelraVanMeetingRepository,
    private val loadPelraVanMeetingsUseCase: LoadPelraVanMeetingsUseCase,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {
    /** Loads the meetings of each of the event's business-matching components. */
    fun execute(eventId: Int): Single<Boolean> =
        applySchedulers(Single.wrap(eventsRepository.getComponentsForEvent(EventIdDomainBody(eventId))).flatMap { components ->
            Single.concat(components.filter { it.componentName == "PelraVanComponent" }.map {
                // Each body carries the event id, the component id and the type that
                // ComponentInfoModelMapper reads from the component. If no component matches,
                // concat is empty, toList yields an empty list and the method still emits true. A
                // failing load stops the loads after it and fails the result.
                loadPelraVanMeetingsUseCase.execute(
                    LoadPelraVanMeetingsBody(eventId, it.id, ComponentInfoModelMapper.getPelraVanComponentInfo(it).type)
                )
            }).toList().map { true }
        })
}
