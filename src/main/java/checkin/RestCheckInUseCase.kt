/*
 * Pages through a group's users for check-in search, stamping each request with the cursor before
 * asking the domain repository.
 */
package checkin

import app.checkin2.CheckInUsersPageRequest
import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import app.ui.mappers.SearchResult
import io.reactivex.Single
import searchpaging.SearchPageUseCase
import usecase.BaseUseCase

class RestCheckInUseCase(
        private val _galraToRepository: DomainRepository,
        schedulersFacade: SchedulerProvider,
) : BaseUseCase(
        schedulersFacade.getComputationScheduler(),
        schedulersFacade.getIoScheduler(),
        2
), SearchPageUseCase<CheckInUsersPageRequest> {

    /** The search of the admin check-in: a page of the users, after the cursor maxId. */
    override fun searchPage(body: CheckInUsersPageRequest, maxId: String?): Single<List<SearchResult>> {
        // Overwrites the caller's request object, so the cursor, null when no maxId is given,
        // stays in it after the call.
        body.cursor = maxId
        // Each user becomes a CheckInUserResult in the same order; an empty list stays empty.
        return execute(_galraToRepository.getUsersForGroup(body).map { users -> users.map { SearchResult.CheckInUserResult(it) } })
    }
}
