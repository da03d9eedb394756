package app.friends4

import app.callables.SwitchedCallable
import app.functions.SwitchedFunction
import app.paging.PagedUsersDomainModel
import app.preferences.MyFriendsSharedPreferencesRepository
import app.repository3.UserProfileRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import dr.e_2
import dr.f_2
import io.reactivex.internal.operators.single.SingleFlatMap
import org.joda.time.DateTime
import qq.o_2

class GetMyFriendsUseCase(val friendsRepository: UserProfileRepository, val myFriendsSharedPreferencesRepository: MyFriendsSharedPreferencesRepository, schedulersFacade: SchedulerProvider) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 3) {

    fun getMyFriends(): o_2<PagedUsersDomainModel> {
        // Read when getMyFriends is called, not when the result runs. Calling at millis 1000 and
        // subscribing at 6000 still passes 1000.
        val timestamp = DateTime().millis
        val callableSource = f_2(SwitchedCallable(this, 2))
        // The flat-map is built on the callable source, so it comes after it.
        val map = SingleFlatMap(callableSource, SwitchedFunction(this, 21))
        // The timestamp from above is captured here, so every run of this result reuses it.
        return applySchedulers(e_2(map, TimestampFunction(this, timestamp)))
    }
}
