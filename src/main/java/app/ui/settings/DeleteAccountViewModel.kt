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

    private val deleteAccountUseCase = _deleteAccountUseCase

    private val disposables = a_2()

    val events = SingleEventLiveData<DeleteAccountEvent>()

    val loading = NetworkErrorLiveData()
    val error = NetworkErrorLiveData()

    val networkObserver = UserAuthorizationState(context)

    /**
     * onCleared runs once, when the ViewModel's owner is gone for good, so disposables.d() runs
     * after all use.
     */
    override fun onCleared() {
        disposables.d()
    }
}
