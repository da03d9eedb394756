package app.attendee.usecase

import app.domain.attendee.SearchComponentAttendeesDomainBody
import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import app.ui.mappers.SearchResult
import io.reactivex.Single
import searchpaging.SearchPageUseCase
import usecase.BaseUseCase

/** Searches the users with access to a component (the current user left out), a page at a time. */
class SearchComponentAttendeesUseCase(
    val repository: DomainRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2),
    SearchPageUseCase<SearchComponentAttendeesDomainBody> {

    override fun searchPage(body: SearchComponentAttendeesDomainBody, maxId: String?): Single<List<SearchResult>> {
        body.maxId = maxId
        return execute(repository.loadSettings(body).map { page -> page.persons.map { SearchResult.PersonResult(it) } })
    }
}
