/*
 * Receives the result of the request started in handleReservationRequest and turns it into a
 * BookingReservationState on the view model. A created reservation becomes ReservationCreated. An
 * API request error is matched on the code of its first REST error, and any other error goes to
 * the view model's errorEvent.
 */
package app.booking

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import booking.BookingReservationDomainModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.exceptions.RestApiException

class ReservationResponseCallback(
    val viewModel: BookingReservationViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : NetworkObserver<BookingReservationDomainModel>(networkLiveData, loadingLiveData, mode) {

    override fun onValue(response: BookingReservationDomainModel) {
        viewModel.reservationStateEvent.j(BookingReservationState.ReservationCreated(response))
    }

    override fun onErrorHook(error: Throwable) {
        when (error) {
            is RestApiException.RequestException -> {
                // Only the first error code is read. An empty error list or an unlisted code
                // matches no branch, so nothing is posted, not even to errorEvent.
                when (error.restErrors.firstOrNull()?.code) {
                    "booking.orders.slot_already_reserved" -> viewModel.reservationStateEvent.j(BookingReservationState.SlotAlreadyReserved)
                    "booking.orders.reservation_is_closed", "booking.orders.reservation_limit_reached" -> viewModel.reservationStateEvent.j(BookingReservationState.ReservationUnavailable)
                }
            }
            else -> {
                NetworkErrorLiveData.postAllErrors(viewModel.errorEvent, error)
            }
        }
    }
}
