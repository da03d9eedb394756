package app.whitelist

import androidx.lifecycle.ViewModel
import app.event.usecase2.RestRepositoryUseCase
import app.network.error.NetworkErrorLiveData
import app.ui.events.SingleEventLiveData
import io.reactivex.disposables.CompositeDisposable

class WhiteListViewModel(
    private val sendRequestForWhiteListUseCase: RestRepositoryUseCase
) : ViewModel() {
    val whiteListStatus = SingleEventLiveData<Boolean>()
    val navigationEvent = NetworkErrorLiveData()
    val errorEvent = NetworkErrorLiveData()
    private val disposables = CompositeDisposable()

    /**
     * clear() disposes every subscription added to disposables, so none outlives this ViewModel.
     */
    override fun onCleared() = disposables.clear()
}
