/*
 * Passes each phone validation result into the view model's phoneResults value, so anything
 * observing that value gets the latest result.
 */
package com.quaderel.app.ui.event.booking.reservation

import app.booking.BookingReservationViewModel
import com.quaderel.domain.validation.PhoneNumberValidationResult as ValidationResult

internal class ObserveFormFields1(val viewModel: BookingReservationViewModel) : (ValidationResult) -> Unit {
    override fun invoke(phoneResult: ValidationResult) {
        viewModel.phoneResults.value = phoneResult
    }
}
