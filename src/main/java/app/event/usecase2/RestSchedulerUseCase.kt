package app.event.usecase2

import app.domain.event.SearchForEventsDomainBody
import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import app.ui.mappers.SearchResult
import io.reactivex.Single
import searchpaging.SearchPageUseCase
import usecase.BaseUseCase

/**
 * Searches the events by text (the search screen's event configs); the backend answers all
 * matches in one page.
 */
class RestSchedulerUseCase constructor(
    schedulersFacade: SchedulerProvider,
    private val _galraToRepository: DomainRepository,
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2),
    SearchPageUseCase<SearchForEventsDomainBody> {

    override fun searchPage(body: SearchForEventsDomainBody, maxId: String?): Single<List<SearchResult>> =
        if (maxId != null) Single.just(emptyList())
        else execute(_galraToRepository.getSessionDetail(body).map { found -> found.events.map { SearchResult.EventResult(it) } })
}
