/*
 * Holds what the delete-account flow shares: the use case, an events stream that
 * ConfirmDeleteAccountObserver posts to, separate loading and network-error live data, and the
 * user's authorization state built from the context.
 */
package app.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import app.preferences.UserAuthorizationState
import app.ui.events.SingleEventLiveData
import app.usecase.linkedin.UserAuthorizedUseCase
import tq.a_2

class DeleteAccountViewModel(
    context: Context,
    _deleteAccountUseCase: UserAuthorizedUseCase
) : ViewModel() {

    val deleteAccountUseCase = _deleteAccountUseCase

    val disposables = a_2()

    val events = SingleEventLiveData<DeleteAccountEvent>()

    val loadingState = NetworkErrorLiveData()
    val networkState = NetworkErrorLiveData()

    val isUserLoggedIn = UserAuthorizationState(context)

    /**
     * Called by the framework once the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.d()
    }
}
