/*
 * Copies each received flag, named isNotEmpty here, into the view model's slotsRequested value.
 */
package com.quaderel.app.ui.event.booking.reservation

import app.booking.BookingReservationViewModel

internal class ObserveFormFields5(val viewModel: BookingReservationViewModel) : (Boolean) -> Unit {
    override fun invoke(isNotEmpty: Boolean) {
        viewModel.slotsRequested.value = isNotEmpty
    }
}
