/*
 * A function object that copies each received flag into the view model's notEmptyValid value.
 */
package com.quaderel.app.ui.event.booking.reservation

import app.booking.BookingReservationViewModel

internal class ObserveFormFields4(val viewModel: BookingReservationViewModel) : (Boolean) -> Unit {
    override fun invoke(isNotEmpty: Boolean) {
        viewModel.notEmptyValid.value = isNotEmpty
    }
}
