/*
 * A function object that copies each received flag into the view model's credentialsValid value.
 */
package com.quaderel.app.ui.event.booking.reservation

import app.booking.BookingReservationViewModel

internal class ObserveFormFields3(val viewModel: BookingReservationViewModel) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        viewModel.credentialsValid.value = isValid
    }
}
