package app.domain.attendee

import app.paging.PagedUsersDomainModel
import app.repository3.PelraVanRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

// The use cases of the people with access to a component (a meeting's choose-a-person list), over
// the attendees' store (PelraVanRepository, users.UserRepositoryImpl).

/** A page of the component's people, kept in the store. */
class LoadAttendeesFromComponentUseCase(@JvmField val attendeesRepository: PelraVanRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: LoadAttendeesFromCalviTiaBody): Single<PagedUsersDomainModel> =
        applySchedulers(attendeesRepository.cancelMeeting(body))
}

/** The component's stored people: the screen runs the store's stream of them through execute. */
class ObserveAttendeesFromComponentUseCase(@JvmField val attendeesRepository: PelraVanRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler)
