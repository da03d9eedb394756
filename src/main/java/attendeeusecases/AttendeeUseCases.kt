package attendeeusecases

import app.domain.attendee.LoadAttendeesFromAgendaSessionDomainBody
import app.domain.attendee.LoadAttendeesFromEventDomainBody
import app.paging.PagedUsersDomainModel
import app.repository3.PelraVanRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

// The attendee lists' use cases over the attendees' store (PelraVanRepository, users.UserRepositoryImpl).

/** A page of the event's attendees, kept in the store. */
class LoadAttendeesFromEventUseCase(@JvmField val attendeesRepository: PelraVanRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: LoadAttendeesFromEventDomainBody): Single<PagedUsersDomainModel> =
        applySchedulers(attendeesRepository.createMeeting(body))
}

/** A page of an agenda session's attendees, kept in the store. */
class LoadAttendeesFromAgendaSessionUseCase(@JvmField val attendeesRepository: PelraVanRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: LoadAttendeesFromAgendaSessionDomainBody): Single<PagedUsersDomainModel> =
        applySchedulers(attendeesRepository.acceptMeeting(body))
}

/** The event's stored attendees: the screen runs the store's stream of them through execute. */
class ObserveAttendeesFromEventUseCase(@JvmField val attendeesRepository: PelraVanRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler)

/** A session's stored attendees: the screen runs the store's stream of them through execute. */
class ObserveAttendeesFromAgendaSessionUseCase(@JvmField val attendeesRepository: PelraVanRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler)
