/*
 * Sends a white-list request for an event and exposes the Boolean answer, along with loading and
 * error events, to the UI.
 */
package app.whitelist

import androidx.lifecycle.ViewModel
import app.domain.event.EventIdDomainBody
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

    /** The request body is built only from the event id; the answer reaches whiteListStatus. */
    fun sendWhiteListRequest(eventId: Int) {
        // navigationEvent is passed into the loading slot and errorEvent into the error slot.
        val observer = WhiteListStatusObserver(this, navigationEvent, errorEvent)
        sendRequestForWhiteListUseCase.sendWhiteListRequest(EventIdDomainBody(eventId)).subscribe(observer)
        // The observer is stored so that onCleared can end the subscription. add only compiles if
        // the observer is a Disposable.
        disposables.add(observer)
    }

    /**
     * clear() disposes every subscription added so far, and the container can still be used
     * afterwards.
     */
    override fun onCleared() = disposables.clear()
}
