/*
 * Loads one page of a friend search by sending the body, with the page cursor set, to the
 * repository. Each returned person is wrapped as a person search result, and the base use case's
 * execute runs the chain.
 */
package friends

import app.domain.repository.DomainRepository
import app.friends4.SearchFriendsDomainBody
import app.rx.SchedulerProvider
import app.ui.mappers.SearchResult
import io.reactivex.Single
import searchpaging.SearchPageUseCase
import usecase.BaseUseCase

/** Searches the signed-in user's friends, a page at a time. */
class SearchFriendsUseCase(
    val repository: DomainRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2),
    SearchPageUseCase<SearchFriendsDomainBody> {

    /**
     * maxId is set on a copy, so the caller's body keeps its own value, and a null maxId is passed
     * on as null.
     */
    override fun searchPage(body: SearchFriendsDomainBody, maxId: String?): Single<List<SearchResult>> =
        execute(repository.loadQuestion(body.copy(maxId = maxId)).map { page -> page.persons.map { SearchResult.PersonResult(it) } })
}
