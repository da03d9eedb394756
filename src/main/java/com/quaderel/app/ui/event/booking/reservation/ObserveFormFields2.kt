/*
 * A function object that copies each received flag into the view model's phoneNumberValid value.
 */
package com.quaderel.app.ui.event.booking.reservation

import app.booking.BookingReservationViewModel

internal class ObserveFormFields2(val viewModel: BookingReservationViewModel) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        viewModel.phoneNumberValid.value = isValid
    }
}
