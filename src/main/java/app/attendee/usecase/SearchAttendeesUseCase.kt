package app.attendee.usecase

import app.domain.attendee.SearchAttendeesDomainBody
import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import app.ui.mappers.SearchResult
import io.reactivex.Single
import searchpaging.SearchPageUseCase
import usecase.BaseUseCase

/** Searches the attendees of an event, or of one of its sessions, a page at a time. */
class SearchAttendeesUseCase(
    val repository: DomainRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2),
    SearchPageUseCase<SearchAttendeesDomainBody> {

    override fun searchPage(body: SearchAttendeesDomainBody, maxId: String?): Single<List<SearchResult>> =
        execute(repository.loadSession(body.copy(maxId = maxId)).map { page -> page.persons.map { SearchResult.PersonResult(it) } })
}
