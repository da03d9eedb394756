/*
 * Holds the friend-invitation screen's state: invitations is a live stream of profile fields, and
 * accept, decline and cancel each start a request whose callback writes invitationState. Every
 * subscription goes into disposables, which onCleared disposes, so requests still running when the
 * view model is cleared stop delivering results. ioScheduler and mainScheduler are the two
 * NetworkErrorLiveData holders handed to each callback, and loadInvitations posts its errors to
 * ioScheduler.
 */
package friend.invitation

import android.content.Context

import androidx.lifecycle.ViewModel

import com.quaderel.app.extension.toLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.user.UserDomainModel
import app.friends3.AcceptInvitationUseCase as AcceptInvitationFromUserUseCase
import app.friends3.CancelInvitationUseCase as CancelInvitationFromUserUseCase
import app.friends3.HasFriendsUseCase as LoadInvitationsForFriendsUseCase
import app.friends3.ObserveInvitationsUseCase as ObserveInvitationsForFriendsUseCase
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
    /**
     * Written by the accept and cancel callbacks, and by loadInvitations only when paging is true.
     */
    val invitationState = SingleEventLiveData<FriendInvitationState>()
    /**
     * Built once at construction: the repository's profile fields, passed through the use case's
     * applySchedulers, become LiveData that keeps only the latest item under backpressure.
     */
    val invitations = observeFriendInvitationsUseCase.applySchedulers(
        observeFriendInvitationsUseCase._friendsRepository.getProfileFields()
    ).toLiveData(BackpressureStrategy.LATEST)

    override fun onCleared() {
        disposables.dispose()
    }

    /** Accepts the user's invitation; the state becomes Accepted. */
    fun acceptInvitation(user: UserDomainModel) {
        // The user's id goes to the repository call inside the use case's run block;
        // WITHOUT_OFFLINE is the mode used by all three actions.
        disposables.add(_acceptInvitationFromUserUseCase.run { applySingle(_friendsRepository.isEmailTaken(user.id)) }
            .subscribeWith(AcceptInvitationCallback(this, ioScheduler, mainScheduler, NetworkObserverMode.WITHOUT_OFFLINE)))
    }

    /** Declines the user's invitation; the state becomes Canceled. */
    fun declineInvitation(user: UserDomainModel) {
        disposables.add(_cancelInvitationFromUserUseCase.run { applySingle(_friendsRepository.isUsernameTaken(user.id)) }
            .subscribeWith(CancelInvitationCallback(this, ioScheduler, mainScheduler, NetworkObserverMode.WITHOUT_OFFLINE)))
    }

    /** Cancels my invitation to the user; the state becomes Canceled. */
    fun cancelInvitation(user: UserDomainModel) {
        // Unlike the two calls above, this one passes the whole user rather than only its id.
        disposables.add(_cancelInvitationFromUserUseCase.run { applySingle(_friendsRepository.saveUser(user)) }
            .subscribeWith(CancelInvitationCallback(this, ioScheduler, mainScheduler, NetworkObserverMode.WITHOUT_OFFLINE)))
    }

    /**
     * The value that hasFriends emits is never read; only whether it succeeds or fails matters
     * here.
     */
    fun loadInvitations(paging: Boolean) {
        disposables.add(
            _loadFriendInvitationsUseCase.hasFriends().subscribe(
                // A refresh returns the state to Idle once the invitations are in.
                { if (paging) invitationState.value = FriendInvitationState.Idle },
                // A failed refresh also sets Failure and reports the error in mode ALL; otherwise it
                // is reported without offline mode.
                { error ->
                    if (paging) invitationState.value = FriendInvitationState.Failure
                    ioScheduler.postError(error, if (paging) NetworkObserverMode.ALL else NetworkObserverMode.WITHOUT_OFFLINE)
                }
            )
        )
    }
}
