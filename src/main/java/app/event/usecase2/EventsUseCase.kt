/*
 * Reads the events once and answers only their ids.
 */
package app.event.usecase2

import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * The ids of the events kept in the store.
 */
class EventsUseCase constructor(
    schedulers: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
) : BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler, 3) {

    /**
     * firstOrError takes just the first emitted list, so later changes are ignored. A stream that
     * completes without emitting ends in an error rather than an empty list.
     */
    fun execute(): Single<List<Int>> =
        execute(_eventsRepository.observeEvents().firstOrError().map { events -> events.map { it.id } })
}
