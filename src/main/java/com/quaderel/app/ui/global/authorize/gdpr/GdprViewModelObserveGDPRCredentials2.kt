/*
 * Works as a function over CredentialsResult and feeds the view model's termsValidationState: each
 * of the five Gdpr results maps to the ValidationResult of the same name (GdprEmpty becomes
 * Empty), and the mapped value is passed to j.
 */
package com.quaderel.app.ui.global.authorize.gdpr

import app.di.repositories.GdprViewModel
import app.di.repositories.ValidationResult
import validation.CredentialsResult

class GdprViewModelObserveGDPRCredentials2(
    private val viewModel: GdprViewModel
) : (CredentialsResult) -> Unit {
    override fun invoke(validationResult: CredentialsResult) {
        // Any case outside the five Gdpr ones, such as a Login result, throws
        // IllegalStateException before j is reached, so the state gets no value for it.
        viewModel.termsValidationState.j(
            when (validationResult) {
                is CredentialsResult.GdprIdle -> ValidationResult.Idle
                is CredentialsResult.GdprLoading -> ValidationResult.Loading
                is CredentialsResult.GdprSuccess -> ValidationResult.Success
                is CredentialsResult.GdprError -> ValidationResult.Error
                is CredentialsResult.GdprEmpty -> ValidationResult.Empty
                else -> throw IllegalStateException("There is a validation that is not handled in this ViewModel!")
            }
        )
    }
}
