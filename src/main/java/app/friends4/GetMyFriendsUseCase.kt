package app.friends4

import app.paging.PagedUsersDomainModel
import app.preferences.MyFriendsSharedPreferencesRepository
import app.repository3.UserProfileRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import dr.e_2
import dr.f_2
import io.reactivex.internal.operators.single.SingleFlatMap
import org.joda.time.DateTime
import io.reactivex.Single

class GetMyFriendsUseCase(val friendsRepository: UserProfileRepository, val myFriendsSharedPreferencesRepository: MyFriendsSharedPreferencesRepository, schedulersFacade: SchedulerProvider) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 3) {

    fun getMyFriends(): Single<PagedUsersDomainModel> {
        // Read when getMyFriends is called, not when the result runs. Calling at millis 1000 and
        // subscribing at 6000 still passes 1000.
        val timestamp = DateTime().millis
        val callableSource = f_2 { UpdateMyFriendsDomainBody(myFriendsSharedPreferencesRepository.getMyFriendsLastUpdate()) }
        // The flat-map is built on the callable source, so it comes after it.
        val map = SingleFlatMap(callableSource) { body: UpdateMyFriendsDomainBody -> friendsRepository.updateUserProfile(body) }
        // The timestamp from above is captured here, so every run of this result reuses it.
        // Once the update is in, its time is stored for the next one.
        return applySchedulers(e_2(map) { myFriendsSharedPreferencesRepository.setMyFriendsLastUpdate(timestamp) })
    }
}
