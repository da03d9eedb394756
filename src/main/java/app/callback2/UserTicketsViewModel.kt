package app.callback2

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.usecase.GetCurrentUserUseCase
import app.network.error.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.user.UserDomainModel
import resource.Resource
import io.reactivex.disposables.CompositeDisposable
import tickets.EventTicketItem
import tickets.LoadUserTicketsUseCase
import tickets.ObserveAgendaSessionTicketsUseCase
import tickets.ObserveEventTicketsUseCase

/**
 * ViewModel to retrieve the tickets related to the current user
 */
class UserTicketsViewModel(
    private val loadCurrentUser: GetCurrentUserUseCase,
    private val loadUserTicketsUseCase: LoadUserTicketsUseCase,
    private val observeEventTicketsUseCase: ObserveEventTicketsUseCase,
    private val observeAgendaSessionTicketsUseCase: ObserveAgendaSessionTicketsUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val refreshTrigger = NetworkErrorLiveData()
    private val ticketsRefreshTrigger = NetworkErrorLiveData()
    val userLiveData = MutableLiveData<UserDomainModel>()

    /**
     * The stored tickets by event, kept up to date while the view model lives.
     */
    val eventTicketsLiveData = MutableLiveData<List<EventTicketItem>?>()

    /**
     * The stored session tickets, from the same store as eventTicketsLiveData, so both update together.
     */
    val agendaTicketsLiveData = MutableLiveData<List<AgendaSessionTicketReservationDomainModel>?>()

    init {
        disposables.add(observeEventTicketsUseCase.execute().subscribe({ eventTicketsLiveData.value = it }, { }))
        disposables.add(observeAgendaSessionTicketsUseCase.execute().subscribe({ agendaTicketsLiveData.value = it }, { }))
    }

    fun loadTickets() {
        // Errors of the user are only logged, so observers keep the last tickets they received.
        disposables.add(loadCurrentUser.buildUserObservable().subscribe({ user ->
            onLoadTicketsSuccess(user)
        }, { error ->
            Log.e("debug_track_error", "onError: ${error}.")
        }))
        // A failed refresh of the tickets goes to refreshTrigger; the stored tickets stay.
        disposables.add(loadUserTicketsUseCase.execute().subscribe({ }, { error ->
            refreshTrigger.postError(error, NetworkObserverMode.WITHOUT_OFFLINE)
        }))
    }

    private fun onLoadTicketsSuccess(user: Resource<UserDomainModel>) {
        // setValue must run on the main thread, so the user observable has to deliver there.
        user.data?.let { userLiveData.value = it }
    }

    /**
     * Disposing stops a pending user load from setting values after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
