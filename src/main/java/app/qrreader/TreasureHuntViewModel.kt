/*
 * Holds the QR-reader screen's requests and the channels that report their results. checkInUser
 * and checkOutUser each emit a start state into qrCodeResult one second later, and each first
 * cancels its own pending emission. undoCheckIn sends a check-out for the user against
 * checkInSource, and CheckOutUserObserver reports the result to userCheckResult. Each request
 * field keeps only its latest subscription, and onCleared disposes all of them.
 */
package app.qrreader

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.s
import app.checkin2.CheckOutUserBody
import app.deeplink.DeepLinkParser
import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.ui.events.SingleEventLiveData
import checkin.CheckInUseCase
import checkin.CheckOutUseCase
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.Single
import tq.a_2
import treasurehunt.ValidateTreasureHuntQrCodeUseCase
import java.util.concurrent.TimeUnit

class TreasureHuntViewModel(
        context: Context,
        private val _validateTreasureHuntQrCodeUseCase: ValidateTreasureHuntQrCodeUseCase,
        private val _checkInUserUseCase: CheckInUseCase,
        private val _checkOutUserUseCase: CheckOutUseCase
) : ViewModel() {

    /**
     * Holds the subscription from the latest undoCheckIn. It is disposed and replaced on each
     * call, and disposed again in onCleared.
     */
    var currentRequest: NetworkObserver<Any>? = null

    /**
     * Pending delayed start emissions, kept so that a repeat call or onCleared can cancel them.
     */
    var checkInRequest: ConsumerSingleObserver<TreasureHuntState>? = null
    var checkOutRequest: ConsumerSingleObserver<TreasureHuntState>? = null

    private val compositeDisposable = a_2()

    /**
     * Receives CheckInStarted and CheckOutStarted from the delayed Singles and from
     * dismissCheckInUser.
     */
    val qrCodeResult = SingleEventLiveData<TreasureHuntState>()
    /**
     * Receives the user success states sent by the check-in and check-out observers.
     */
    val userCheckResult = SingleEventLiveData<TreasureHuntState>()
    val resourceProvider = ConnectivityLiveData(context)
    val errorHandler = NetworkErrorLiveData()
    /**
     * Passed in the loadingLiveData position when undoCheckIn creates CheckOutUserObserver.
     */
    val completionHandler = NetworkErrorLiveData()
    val treasureHuntState = s<TreasureHuntState>()

    val treasureHuntUseCase get() = _validateTreasureHuntQrCodeUseCase
    val checkInUseCase get() = _checkInUserUseCase

    /** The admin check-in source the screen was opened for; an undo checks out against it. */
    var checkInSource: CheckInUserSourceDomainModel? = null

    /**
     * Disposes every subscription this view model holds, so that no delayed or network callback
     * reaches it after it is cleared.
     */
    override fun onCleared() {
        compositeDisposable.d()
        currentRequest?.dispose()
        checkInRequest?.let { DisposableHelper.dispose(it) }
        checkOutRequest?.let { DisposableHelper.dispose(it) }
    }

    fun checkInUser() {
        // Only a subscription that is not yet disposed is disposed here; a finished one is left as
        // it is.
        checkInRequest?.takeIf { it.isDisposed.not() }
                ?.let { DisposableHelper.dispose(it) }

        val unit = TimeUnit.SECONDS
        // The error callback is empty, so a failure of the delayed Single produces no state.
        val observer = ConsumerSingleObserver<TreasureHuntState>(
                { treasureHuntState -> qrCodeResult.j(treasureHuntState) },
                { }
        )
        // For example, two calls made half a second apart give one CheckInStarted about 1.5 s
        // after the first call, because the second call disposes the first one's pending delay.
        Single.just<TreasureHuntState>(
                TreasureHuntState.CheckInStarted
        ).delay(1, unit)
                .subscribe(observer)
        // Stored after subscribing, so the next call or onCleared can cancel this emission.
        checkInRequest = observer
    }

    fun checkOutUser() {
        // Works the same way as checkInUser, but for CheckOutStarted and its own field.
        checkOutRequest?.takeIf { it.isDisposed.not() }
                ?.let { DisposableHelper.dispose(it) }

        val unit = TimeUnit.SECONDS
        val observer = ConsumerSingleObserver<TreasureHuntState>(
                { treasureHuntState -> qrCodeResult.j(treasureHuntState) },
                { }
        )
        Single.just<TreasureHuntState>(
                TreasureHuntState.CheckOutStarted
        ).delay(1, unit)
                .subscribe(observer)
        checkOutRequest = observer
    }

    /** Hides the checked-in user's frame at once; the scanner resumes. */
    fun dismissCheckInUser() {
        // Cancels any pending delayed CheckOutStarted, so it does not arrive a second time after
        // this immediate one.
        checkOutRequest?.let { DisposableHelper.dispose(it) }
        qrCodeResult.j(TreasureHuntState.CheckOutStarted)
    }

    /**
     * Checks the user out again; the user's QR code is the user link whose segments 1 and 2 are
     * the uuid and hash that the check-in sent.
     */
    fun undoCheckIn(user: UserDomainModel) {
        // Without a source there is nothing to check out against, so the call returns without
        // sending anything.
        val source = checkInSource ?: return
        // qrCode!! and the two segment !! calls throw NullPointerException if the user has no QR
        // code or the path lacks either segment.
        val path = DeepLinkParser.removeEventSegments(user.qrCode!!)
        val body = with(DeepLinkParser.DeepLinkPaths) {
            CheckOutUserBody(source, path.getSegment1()!!, path.getSegment2()!!)
        }
        // The previous request is disposed first, so only the latest undo reports a result.
        currentRequest?.dispose()
        val observer = CheckOutUserObserver(this, errorHandler, completionHandler)
        _checkOutUserUseCase.checkOut(body).subscribe(observer)
        currentRequest = observer
    }
}
