package app.callback2

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.domain.usecase.GetCurrentUserUseCase
import app.network.error.NetworkErrorLiveData
import com.quaderel.domain.user.UserDomainModel
import rx.DisposableContainer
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

    private val disposables = DisposableContainer()

    val refreshTrigger = NetworkErrorLiveData()
    private val ticketsRefreshTrigger = NetworkErrorLiveData()
    private val userLiveData = MutableLiveData<UserDomainModel>()

    /**
     * Emits nothing until a user is set. It yields null when the user or its tickets are null.
     */
    val eventTicketsLiveData: LiveData<ContextTicketDomainModel?> =
        userLiveData.map { user ->
            user?.tickets?.eventTicket
        }

    /**
     * Derived from the same userLiveData as eventTicketsLiveData, so both update together.
     */
    val agendaTicketsLiveData: LiveData<List<ContextTicketDomainModel>?> =
        userLiveData.map { user ->
            user?.tickets?.agendaTickets
        }

    fun loadTickets() {
        // Errors are only logged, so observers keep the last tickets they received.
        disposables.add(loadCurrentUser.buildUserObservable().subscribe({ user ->
            onLoadTicketsSuccess(user)
        }, { error ->
            Log.e("debug_track_error", "onError: ${error}.")
        }))
    }

    private fun onLoadTicketsSuccess(user: UserDomainModel) {
        // setValue must run on the main thread, so the user observable has to deliver there.
        userLiveData.value = user
    }

    /**
     * Disposing stops a pending user load from setting values after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
