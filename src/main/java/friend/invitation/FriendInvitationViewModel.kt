package friend.invitation

import android.content.Context

import androidx.lifecycle.ViewModel

import app.agenda3.SessionAttendanceConsumer
import com.quaderel.app.extensions.toLiveData
import app.telvidor.LoadStateConsumer
import com.quaderel.app.friends3.AcceptInvitationFromUserUseCase
import com.quaderel.app.friends3.CancelInvitationFromUserUseCase
import com.quaderel.app.friends3.LoadInvitationsForFriendsUseCase
import com.quaderel.app.friends3.ObserveInvitationsForFriendsUseCase
import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import app.ui.events.SingleEventLiveData

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

class FriendInvitationViewModel(
    context: Context,
    observeFriendInvitationsUseCase: ObserveInvitationsForFriendsUseCase,
    private val _loadFriendInvitationsUseCase: LoadInvitationsForFriendsUseCase,
    private val _acceptInvitationFromUserUseCase: AcceptInvitationFromUserUseCase,
    private val _cancelInvitationFromUserUseCase: CancelInvitationFromUserUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val networkObserver = ConnectivityLiveData(context)

    val ioScheduler = NetworkErrorLiveData()
    val mainScheduler = NetworkErrorLiveData()
    val invitationState = SingleEventLiveData<FriendInvitationState>()
    /**
     * Subscribed once at construction with params from the use case's provider. When the observer
     * falls behind, only the newest emission is kept.
     */
    val invitations = observeFriendInvitationsUseCase(
        observeFriendInvitationsUseCase.paramsProvider.provideParams()
    ).toLiveData(BackpressureStrategy.LATEST)

    /**
     * Ends the load subscriptions added by loadInvitations.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call adds another subscription to disposables. paging is passed to both consumers.
     */
    fun loadInvitations(paging: Boolean) {
        disposables.add(
            _loadFriendInvitationsUseCase().subscribe(
                LoadStateConsumer(paging, this, 2),
                SessionAttendanceConsumer(paging, this, 1)
            )
        )
    }
}
