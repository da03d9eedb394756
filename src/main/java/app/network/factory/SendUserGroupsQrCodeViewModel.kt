package app.network.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.ui.events.SingleEventLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.model.CalviTiaModel
import qrcodemodel.QrCode
import qrcodemodel.QrCodeRequest
import qrcodeusecase.SendUserGroupsQrCodeUseCase

class SendUserGroupsQrCodeViewModel(
    private val sendUserGroupsQrCodeUseCase: SendUserGroupsQrCodeUseCase
) : ViewModel() {

    val loadingEvent = NetworkErrorLiveData()
    val errorEvent = NetworkErrorLiveData()

    val component = MutableLiveData<CalviTiaModel?>()
    val qrCodeResult = SingleEventLiveData<QrCodeResult>()

    private val disposables = tq.a_2()

    /**
     * Each call starts its own request, and earlier requests are not cancelled here.
     */
    fun generateQrCode(text: String) {
        // Without a component there is no event id or component id to send, so no request is made.
        val component = this.component.value ?: return

        val qrCodeSingle = sendUserGroupsQrCodeUseCase.schedule(
            sendUserGroupsQrCodeUseCase.repository.sendUserGroupsQrCode(
                QrCodeRequest(
                    component.eventId,
                    component.id,
                    text
                )
            )
        )
        // Failures reach the UI both through errorEvent and as a QrCodeResult.Error.
        val observer = object : NetworkObserver<QrCode>(
            loadingEvent, errorEvent,
            mode = NetworkObserverMode.ONLY_LOADING
        ) {
            override fun onErrorHook(error: Throwable) {
                qrCodeResult.set(QrCodeResult.Error(error))
            }

            override fun onValue(response: QrCode) {
                qrCodeResult.set(QrCodeResult.Valid(response))
            }
        }
        qrCodeSingle.a(observer)
        // Added to disposables so that disposables.d() in onCleared also covers this request.
        disposables.a(observer)
    }

    override fun onCleared() {
        disposables.d()
    }
}
