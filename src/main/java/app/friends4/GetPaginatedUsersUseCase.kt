/*
 * Fetches a page of users by passing the body's limit and lastFriendId to the repository's
 * updateField, then applying BaseUseCase's schedulers to the Single; a null lastFriendId passes
 * through unchanged.
 */
package app.friends4

import app.paging.PagedUsersDomainModel
import app.repository3.UserProfileRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import io.reactivex.Single

class GetPaginatedUsersUseCase(val friendsRepository: UserProfileRepository, schedulersFacade: SchedulerProvider) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2) {

    fun getPaginatedUsers(domainBody: GetPaginatedUsersDomainBody): Single<PagedUsersDomainModel> {
        return applySchedulers(friendsRepository.updateField(domainBody.limit, domainBody.lastFriendId))
    }
}
