/*
 * Sends the entered text, together with the current component's event id and id, to the use case
 * to get a QR code. It publishes the outcome once, as a QrCodeResult event. component must be set
 * before generateQrCode is called. The observer is held in disposables until onCleared.
 */
package app.network.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.ui.events.SingleEventLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.model.CalviTiaModel
import app.qrcode.QrCode
import qrcode.GetResultByIdDomainBody as QrCodeRequest
import usergroups.SendUserGroupsQrCodeUseCase

class SendUserGroupsQrCodeViewModel(
    private val sendUserGroupsQrCodeUseCase: SendUserGroupsQrCodeUseCase
) : ViewModel() {

    val loadingEvent = NetworkErrorLiveData()
    val errorEvent = NetworkErrorLiveData()

    val component = MutableLiveData<CalviTiaModel?>()
    val qrCodeResult = SingleEventLiveData<QrCodeResult>()

    private val disposables = tq.a_2()

    // The observer below shows and hides loading on errorEvent and posts no error state itself
    // (ONLY_LOADING): the screen's loading overlay follows isBusy, its error handling networkEvent.
    val isBusy get() = errorEvent
    val networkEvent get() = loadingEvent

    fun generateQrCode(text: String) {
        // Without a component the call returns at once, and no result event is posted.
        val component = this.component.value ?: return

        val qrCodeSingle = sendUserGroupsQrCodeUseCase.schedule(
            sendUserGroupsQrCodeUseCase.repository.getResultById(
                QrCodeRequest(
                    component.eventId,
                    component.id,
                    text
                )
            )
        )
        // The observer updates loadingEvent and errorEvent by itself. These two hooks only turn
        // the outcome into a QrCodeResult, so the screen gets a result on error as well as on
        // success.
        val observer = object : NetworkObserver<QrCode>(
            loadingEvent, errorEvent,
            mode = NetworkObserverMode.ONLY_LOADING
        ) {
            override fun onErrorHook(error: Throwable) {
                qrCodeResult.j(QrCodeResult.Error(error))
            }

            override fun onValue(response: QrCode) {
                qrCodeResult.j(QrCodeResult.Valid(response))
            }
        }
        // Each call subscribes a new observer. Earlier requests are not cancelled, so several
        // results can arrive.
        qrCodeSingle.subscribe(observer)
        disposables.a(observer)
    }

    override fun onCleared() {
        disposables.d()
    }
}
