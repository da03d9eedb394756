/*
 * Holds the LiveData a user inbox screen observes: a user list, one-shot thread results, and
 * loading and error events. Its two use cases are only stored here.
 */
package app.functions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.usecase.GetUserByKeyUseCase
import app.network.error.NetworkErrorLiveData
import app.ui.events.SingleEventLiveData
import com.quaderel.domain.user.UserDomainModel
import disposables.DisposableBag
import inbox.CreateInboxThreadUseCase

class UserInboxViewModel(
    val getUserUseCase: GetUserByKeyUseCase,
    val getInboxThreadUseCase: CreateInboxThreadUseCase
) : ViewModel() {

    val disposables = DisposableBag()

    val users = MutableLiveData<List<UserDomainModel>>()

    val inboxThreadEvents = SingleEventLiveData<InboxThreadResult>()
    val loadingEvents = NetworkErrorLiveData()
    val errorEvents = NetworkErrorLiveData()

    /**
     * Disposes every subscription added to the bag when the view model ends.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
